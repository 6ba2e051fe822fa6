/*
 * An activity that shows a two-row help menu and routes each tap to the feedback screen or to a
 * web page. It also holds the app's shared account and version code. Permission helpers lead to a
 * direct phone call, and the stop and restart hooks record foreground and background changes
 * through Constant and Application. Two logout requests clear the shared Constant user fields and
 * saved credentials, then restart IndexActivity on a fresh task. A version check fetches the
 * server version, compares it with the installed versionName, and offers a browser download.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.FeedBackActivity;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.adapter.p2.SettingAdapter;
import com.garteno.alphay.bean.p1.CheckVerBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.data.p1.MyPersonData;
import com.garteno.alphay.dialog.NoticeDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ApiHelper;
import com.garteno.alphay.pop.util.DataCleanManager;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P1WebActivity;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.SharePreferenceUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**P2
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener{
	
	private ListView lv_act;
	/**
	 * Backing list shared with the adapter; its order sets the row positions that choosePageIntent
	 * switches on.
	 */
	private List<MyPersonData> mList=new ArrayList<MyPersonData>();
	private SettingAdapter adapter;
	/**
	 * Extra keys used in choosePageIntent to pass the page address and title to P1WebActivity.
	 */
	public final static String INTENT_KEY_TYPE_URL = "com.garteno.alphay.webview.url";
	public final static String INTENT_KEY_TYPE_TITLE = "com.garteno.alphay.webview.name";
	private LinearLayout backLinearLayout;
	private TextView titleTextView;
	/**
	 * Request code passed to the permission request for the call, and matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int REQUEST_CALL_PHONE = 0x00;
	
	@Override
	protected void initContentView(Bundle savedInstanceState) {
		// The header views found here, and the list found in initView, are used in initLogic, so
		// both lookups must already have run.
		setContentView(R.layout.activity_setting_layout);
		backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		titleTextView = (TextView) findViewById(R.id.tv_title_name);
		
	}

	@Override
	protected void initView() {
		lv_act = (ListView) findViewById(R.id.fg_my_person_singe_lv);					
	}

	@Override
	protected void initLogic() {
		backLinearLayout.setVisibility(View.VISIBLE);
		backLinearLayout.setOnClickListener(this);
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText("帮助中心");
		// The adapter wraps the same mList instance, so rows added later by setData appear once it
		// is notified.
		adapter = new SettingAdapter(this,mList);
		lv_act.setAdapter(adapter);
		lv_act.setOnItemClickListener(this);
		this.setData();
	}

	/**
	 * The order of insertion defines the positions: 0 is feedback and 1 is usage help. A new row
	 * here also needs a matching case in choosePageIntent.
	 */
	private void setData(){
		MyPersonData data = new MyPersonData();
		data.setImg(R.drawable.logo_feed_back);
		data.setName("我的反馈");
		mList.add(data);
		
		MyPersonData data1 = new MyPersonData();
		data1.setImg(R.drawable.logo_use_help);
		data1.setName("使用帮助");
		mList.add(data1);
	
		// Needed because the rows are added after the adapter was already attached to the list.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		choosePageIntent(position);
	}
	

	/**
	 * Positions other than 0 and 1 fall through the switch and do nothing.
	 */
	private void choosePageIntent(int postition){
		Intent intent;
		switch(postition){				
		case 0:
			startActivity(new Intent(HelpCenterActivity.this,FeedBackActivity.class));
			break;

		case 1:
			// The usage-help row opens P1WebActivity with the help URL from Http and the title
			// from the use_help string resource.
			intent = new Intent(this,P1WebActivity.class);
			intent.putExtra(INTENT_KEY_TYPE_URL,Http.URL_WEB_USING_HELP);
			intent.putExtra(INTENT_KEY_TYPE_TITLE, getResources().getString(R.string.use_help));
			startActivity(intent);
			break;

		}
	}
	
	
	
	
	/**
	 * 打电话
	 */
	private void callPhone(){
		// ACTION_CALL dials straight away rather than opening the dialer. That is why it is
		// reached from onRequestPermissionsResult only after the permission was granted.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:1234567"));
		startActivity(intent);
	}
	
	/**
	 * 检测权限
	 * @param permission
	 * @param requestCode
	 * @return
	 */
	public boolean checkPermission(String permission, int requestCode){
		// Returns true only if the permission is already held. Otherwise it starts a request and
		// returns false, and the outcome arrives later in onRequestPermissionsResult.
		if(!hasPermission(permission)){
			//请求权限
			requestPermission(permission, requestCode);
			return false;
		}
		return true;
	}
	
	/**
	 * 是否有处理权限
	 * @param permission
	 * @return
	 */
	public boolean hasPermission(String permission){
		// When ApiHelper.preM() is true, this answers true without asking the system; otherwise
		// checkSelfPermission decides.
		if(ApiHelper.preM()){
			return true;
		}
		else{
			int readExStorage = checkSelfPermission(permission);
			return (readExStorage == PackageManager.PERMISSION_GRANTED);
		}
	}

	/**
	 * 请求权限
	 * @param permission
	 * @param requestCode
	 */
	public void requestPermission(String permission, int requestCode){
		boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permission);
		// Requests the single permission; the user's answer is delivered asynchronously to
		// onRequestPermissionsResult with the same request code.
		requestPermissions(new String[]{permission}, requestCode);                        
	}

	/**
	 * 回调\内调
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Empty results, which occur when the request is interrupted, are ignored. A grant
                // places the call, and a denial closes this screen.
                if(requestCode == REQUEST_CALL_PHONE && grantResults.length > 0){
                	if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                		callPhone();
                	}
                	else{
                		finish();
                	}
                }                   
        }
	

	
	@Override
	public void onClick(View v) {
		// Only the header back area is handled; clicks from any other view are ignored.
		switch(v.getId()){
		case R.id.ll_title_back:
			finish();
			break;
		}
	}
	
	/**
	 * 获取缓存大小
	 * @return
	 */
	private String getCacheSize(){
		// Falls back to an empty string when DataCleanManager throws, so callers never receive
		// null from here.
		String cacheSize = "";
		try {
			cacheSize = DataCleanManager.getTotalCacheSize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheSize;
	}
	
	/**
	 * 设置状态栏透明
	 */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is touched. OR sets it and AND with the complement
        // clears it, so the other window flags are kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    
    @Override
    protected void onStop() {    	
        super.onStop();
        // When the whole app has gone to the background, a logged-in user gets a record of type
        // "1" and the shared active flag is cleared. onRestart reads that flag back.
        if (Application.isAppRunningBackground()) {
        	if(Application.isLogined){
        		Application.insertLoginRecord("1");
				Log.e("进程", "从前台返回到后台");
        	}
			Constant.setIsActive(false);
        }
    }
    
    @Override
    protected void onRestart() {    	
    	super.onRestart();
    	Log.i("进程", "BaseActivity - onResume");
    	// Because onStop cleared the flag, the "0" record is sent once per return from the
    	// background. Restarts caused only by moving between this app's screens do not send it.
    	if (!Constant.isActive()) {
    		if(Application.isLogined){
    			Application.insertLoginRecord("0");
    			Log.i("进程", "从后台返回到前台");
    		}
    		Constant.setIsActive(true);
    	}
    }

    /**
     * 注销（清除用户信息）
     * @param remark
     */
    public void unsubscribe(String remark){
    	// Sends the user id and remark. Only onSuccess signs the user out; failure and network
    	// errors just close the progress dialog and show a toast, leaving the session intact.
    	AjaxParams params = Http.getParams();
    	params.put("userId", Constant.userId);
    	params.put("Zxremark", remark);
    	HttpUtil.post(Http.UNSUBSCRIBE, params, BaseNetBean.class, 
    				new INetCallBack<BaseNetBean>() {

					@Override
					public void onStart() {
						ShowDialog.showProgressDialog(HelpCenterActivity.this);
					}

					@Override
					public void onSuccess(BaseNetBean t, String strJson) {

						Log.e("QQQQ", "注销");
						Constant.clearUserInfo();
						ShowDialog.cancelProgressDialog();

						Application.isLogined=false;
						
						SharePreferenceUtil.writeString(HelpCenterActivity.this, "loginName", "");
						SharePreferenceUtil.writeString(HelpCenterActivity.this,"password","");
						Intent intent = new Intent(HelpCenterActivity.this,IndexActivity.class);
						// NEW_TASK together with CLEAR_TASK drops every existing activity, so back
						// cannot return to screens of the signed-out user.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						ToastUtil.showShort("注销成功");
					}

					@Override
					public void onFailure(String strMsg) {
						ShowDialog.cancelProgressDialog();
						ToastUtil.showShort(strMsg);
					}

					@Override
					public void onNetError(Throwable error, int errorNo,
							String strMsg) {
						ShowDialog.cancelProgressDialog();
						ToastUtil.showShort("网络错误");
					}
				});
    }
    

    /**
     * 登入登出记录
     * @param type
     */
    public void insertLoginOut(String type){
    	// The local sign-out runs whether the server call succeeds, fails or hits a network error.
    	// The server result therefore never keeps the user logged in.
    	AjaxParams params = Http.getParams();
    	params.put("type", type);
    	HttpUtil.post(Http.LOGIN_RECORD, params, BaseNetBean.class, 
    				new INetCallBack<BaseNetBean>() {

					@Override
					public void onStart() {
						ShowDialog.showProgressDialog(HelpCenterActivity.this);
					}

					@Override
					public void onSuccess(BaseNetBean t, String strJson) {

						Log.e("QQQQ", "离线");
						Constant.clearUserInfo();
						ShowDialog.cancelProgressDialog();
						
						Application.isLogined=false;
						// Beyond clearUserInfo, the success path also blanks each listed Constant
						// field to the empty string by hand.
						Constant.userId="";
						Constant.userType="";
						Constant.userState= "";
						Constant.phone= "";
						Constant.address= "";
						Constant.email= "";
						Constant.userName= "";
						Constant.userSex= "";
						Constant.companyName= "";
						Constant.customerNo= "";
						Constant.imgUrl= "";
						Constant.webImgUrl= "";
						Constant.isSign= "";
						Constant.userImgUrl= "";
						Constant.isLock= "";
						Constant.departmentName= "";
						Constant.nickName= "";
						Constant.points= "";
						Constant.score= "";
						SharePreferenceUtil.writeString(HelpCenterActivity.this, "loginName", "");
						SharePreferenceUtil.writeString(HelpCenterActivity.this,"password","");
						Intent intent = new Intent(HelpCenterActivity.this,IndexActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}

					@Override
					public void onFailure(String strMsg) {
						ShowDialog.cancelProgressDialog();
						
						Constant.clearUserInfo();
						Application.isLogined=false;
						
						SharePreferenceUtil.writeString(HelpCenterActivity.this, "loginName", "");
						SharePreferenceUtil.writeString(HelpCenterActivity.this,"password","");
						Intent intent = new Intent(HelpCenterActivity.this,IndexActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}

					@Override
					public void onNetError(Throwable error, int errorNo,
							String strMsg) {
						ShowDialog.cancelProgressDialog();
						
						Constant.clearUserInfo();
						Application.isLogined=false;
						
						SharePreferenceUtil.writeString(HelpCenterActivity.this, "loginName", "");
						SharePreferenceUtil.writeString(HelpCenterActivity.this,"password","");
						Intent intent = new Intent(HelpCenterActivity.this,IndexActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}
				});
    }
    

    /**
     * 访问网络请求版本号
     */
    private void getVerHttp(){
    	// Silent background check: onStart shows nothing, and a null result bean is ignored
    	// without any message.
    	AjaxParams params = Http.getParams();
		HttpUtil.post(Http.NEW_VER_DOWNLOAD_PATH,params, CheckVerBean.class,
				new INetCallBack<CheckVerBean>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(CheckVerBean t, String strJson) {
						if(t!=null){
							contrastVerCode(t);
						}
					}

					@Override
					public void onFailure(String strMsg) {
						ToastUtil.showShort(strMsg);
					}

					@Override
					public void onNetError(Throwable error, int errorNo,
							String strMsg) {
						ToastUtil.showShort("网络错误");
					}
				});
    }
	
    /**
     * 对比版本
     * @param bean
     */
    private void contrastVerCode(CheckVerBean bean) {
    	// Both the server version and the download path are required. If either is empty, the
    	// method only logs and returns, so the user sees no dialog or toast.
    	final String verCode = bean.getVerCode();
		final String downLoadPath = bean.getDownLoadPath();
		if(StringUtils.isEmpty(verCode)){
			Log.e("版本号获取", "失败");
			return;
		}
		
		if(StringUtils.isEmpty(downLoadPath)){
			Log.e("下载路径获取", "失败");
			return;
		}

    	// getVersion yields an empty string on failure, which ends the check quietly.
    	String currentVerCode = getVersion();
    	if(StringUtils.isEmpty(currentVerCode)){
    		return;
    	}
    	
    	// Versions are compared as three dot-separated integers. For example, "1.2.10" against
    	// "1.2.9" compares 10 > 9 and offers the update. A missing part counts as 0, and only the
    	// leading digits of each part are used, so "1.2" and "1.0.0-beta" are both accepted.
    	String[] srt_verCode = verCode.split("\\.");
		String[] currentVer = currentVerCode.split("\\.");
		int current1 = SettingActivity.verPart(currentVer, 0);
		int current2 = SettingActivity.verPart(currentVer, 1);
		int current3 = SettingActivity.verPart(currentVer, 2);
		int int_verCode1 = SettingActivity.verPart(srt_verCode, 0);
		int int_verCode2 = SettingActivity.verPart(srt_verCode, 1);
		int int_verCode3 = SettingActivity.verPart(srt_verCode, 2);
		
		// The dialog is built before the comparison but shown only when the server version is
		// newer. An outside touch does not dismiss it.
		final NoticeDialog commonDialog = new NoticeDialog(this,currentVerCode,verCode);
		commonDialog.setCanceledOnTouchOutside(false);
		
		// The branches are checked in order. Example: server 1.3.0 against current 1.2.9 fails the
		// first branch, then passes the second because 1>=1 and 3>2, so the dialog shows. Server
		// 1.2.9 against current 1.3.0 fails all three, since 2>3 and 2>=3 are both false, and
		// falls to the toast.
		if(int_verCode1>current1){
			commonDialog.setSureListener(new NoticeDialog.SureListener() {
				@Override
				public void onSure() {
					// Opens the download link before dismissing, so pressing confirm both leaves
					// for the download and closes the dialog.
					goToDownLoad(downLoadPath);
					commonDialog.dismiss();
				}
			});
			commonDialog.show();
		}else if(int_verCode1>=current1&&int_verCode2>current2){
			commonDialog.setSureListener(new NoticeDialog.SureListener() {
				@Override
				public void onSure() {
					goToDownLoad(downLoadPath);
					commonDialog.dismiss();
				}
			});
			commonDialog.show();
		}else if(int_verCode1>=current1&&int_verCode2>=current2&&int_verCode3>current3){
			commonDialog.setSureListener(new NoticeDialog.SureListener() {
				@Override
				public void onSure() {
					goToDownLoad(downLoadPath);
					commonDialog.dismiss();
				}
			});
			commonDialog.show();
		}else{
			// Reached when no part is newer, including when both versions are equal.
			Toast.makeText(this, "当前版本已经是最新版本，版本号为"+currentVerCode, Toast.LENGTH_SHORT).show();
		}
    }

    /**
     * 跳转到浏览器下载路径
     */
    private void goToDownLoad(String url){
    	Intent intent = new Intent();
		// A plain VIEW intent on the server-supplied URL, handed to whichever installed app
		// handles that address, such as a browser.
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
    }
    
    /**获取版本号*/    
    public  String getVersion() {    
        try {    
            PackageManager manager = this.getPackageManager();    
            // Reads versionName, the dotted string compared in contrastVerCode. Any exception
            // yields an empty string instead of propagating.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);    
            String version = info.versionName;  
            return version;    
        } catch (Exception e) {    
            e.printStackTrace();
            return "";
        }        
    }


	
}
