/*
 * Lets the user write text and post it either as a comment on a live room (type 1) or as feedback
 * (type 2), with the mode taken from the starting intent. initLogic reads the intent and uses the
 * views that initView looks up, so it must run after initView. A tap on submit goes through
 * onClick to saveFeed, which picks the URL and parameters from the same type field. onStop and
 * onRestart share the global active flag in Constant, so a login record is written once when the
 * app goes to the background and once when it returns.
 */
package com.garteno.alphay.activity.p3;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我要发言
 * 
 */
public class SpeakActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the mode read in initLogic; callers pass 1 or 2.
	 */
	public static final String TYPE = "type";

	private EditText inputEditText; // 输入框
	private LinearLayout backLinearLayout;	// 返回按钮
	private TextView titleTextView; 	// 标题名称
	private TextView submitTextView;	// 提交
	private LinearLayout submitLinearLayout;	// 提交按钮

	private String liveId;
	
	private int type;	// 1=发言 2=反馈

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_speak);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void initView() {
		inputEditText = (EditText) findViewById(R.id.et_speak_input);
		backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		titleTextView = (TextView) findViewById(R.id.tv_title_name);
		submitTextView = (TextView) findViewById(R.id.tv_title_text);
		submitLinearLayout = (LinearLayout) findViewById(R.id.ll_title_in);
	}

	@Override
	protected void initLogic() {
		backLinearLayout.setVisibility(View.VISIBLE);
		backLinearLayout.setOnClickListener(this);

		titleTextView.setVisibility(View.VISIBLE);

		// A missing extra yields -1, which still shows the speak title but makes submit do
		// nothing.
		type = getIntent().getIntExtra(TYPE, -1);
		// Read under the key "ID", not TYPE; only the type 1 request sends it, and it is null if
		// the caller omits it.
		liveId = getIntent().getStringExtra("ID");

		chooseShowTitle(type);

		submitTextView.setText("提交");
		submitLinearLayout.setVisibility(View.VISIBLE);
		submitLinearLayout.setOnClickListener(this);

	}
	
	private void chooseShowTitle(int type) {
		// Any value other than 2, including -1, falls through to the speak title.
		switch (type) {
		case 1:
			titleTextView.setText("我要发言");
			break;
		case 2:
			titleTextView.setText("反馈意见");
			break;
		default:
			titleTextView.setText("我要发言");
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_in:
			// Only types 1 and 2 submit, so saveFeed is never reached with an unknown type from
			// here.
			if(type == 1 || type == 2 ){
				String content = inputEditText.getText().toString();
				if (!StringUtils.isEmpty(content)) {
					saveFeed(content);
				} else {
					ToastUtil.showShort("请填写内容");
				}
			}
			break;
		case R.id.ll_title_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 是否使用沉浸式状态
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	
	/**
	 * 判断是否离开程序-防止进入Activity时也会执行
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Records "1" only for a logged-in user but clears the flag either way, so onRestart later
		// knows the app really left the foreground.
		if (Application.isAppRunningBackground()) {
			if(Application.isLogined){
				Application.insertLoginRecord("1");
				Log.e("进程", "从前台返回到后台");
			}
			Constant.setIsActive(false);
		}
	}

	

	/**
	 * 判断是否离开程序-防止进入Activity时也会执行
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("进程", "BaseActivity - onResume");
		// onRestart also runs when coming back from another screen of the app; the flag is still
		// true then, so nothing is recorded.
		if (!Constant.isActive()) {
			if(Application.isLogined){
				Application.insertLoginRecord("0");
				Log.i("进程", "从后台返回到前台");
			}
			Constant.setIsActive(true);
		}
	}

	// 提交发言或意见反馈

	private void saveFeed(String content) {
		AjaxParams params = Http.getParams();
		// Preset so url is never null, even if neither case below matches.
		String url = Http.SAVE_FEED_BACK_URL;
		// Type 1 sends onLiveId and commentContent to the live room comment URL; type 2 sends only
		// content to the feedback URL.
		switch (type) {
		case 1:
			params.put("onLiveId", liveId);
			params.put("commentContent", content);
			url = Http.ADD_COMMENT_LIVING_ROOM_URL;
			break;
		case 2:
			params.put("content", content);
			url = Http.SAVE_FEED_BACK_URL;
			break;

		default:
			break;
		}
		Log.e("ERROR", ""+params.toString());
		Log.e("ERROR", ""+url.toString());
		HttpUtil.post(url, params, BaseNetBean.class, new INetCallBack() {

			@Override
			public void onStart() {
				ShowDialog.showProgressDialog(SpeakActivity.this);

			}

			@Override
			public void onSuccess(Object entity, String strJson) {
				ShowDialog.cancelProgressDialog();
				ToastUtil.showShort(strJson);
				// Hands result code 0 to the starting activity before closing.
				setResult(0);
				finish();
			}

			@Override
			public void onFailure(String errorString) {
				// The screen stays open on failure with the typed text intact, so the user can
				// submit again.
				ToastUtil.showShort(errorString);
				ShowDialog.cancelProgressDialog();
			}

			@Override
			public void onNetError(Throwable arg0, int arg1, String arg2) {
				ToastUtil.showShort("网络错误");
				ShowDialog.cancelProgressDialog();
			}

		});
	}
}
