/*
 * Shows the download history screen: a title bar with a back button, a search box, and an
 * IndexShareFragment placed in the fl_share container. initLogic must run after initView because
 * it configures the views that initView finds. A search sends its keyword as a local broadcast.
 * The onStop and onRestart overrides share Constant's active flag to record moves between
 * background and foreground for a logged-in user.
 */
package com.garteno.alphay.activity.p2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.fragment.p1.IndexShareFragment;
import com.bm.lib.common.activity.BaseFragmentActivity;

public class DownloadHistoryActivity extends BaseFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private TextView titleTextView;
    private LinearLayout backLinearLayout;
    private EditText searchEditText;
    /**
     * Created in initLogic and used by onEditorAction to send the search keyword, so initLogic
     * must run before any search.
     */
    private LocalBroadcastManager manager;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_download_history);
    }

    @Override
    protected void initView() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        searchEditText = (EditText) findViewById(R.id.et_search);
        searchEditText.setOnEditorActionListener(this);
    }

    @Override
    protected void initLogic() {
        Fragment indexShareFragment = new IndexShareFragment();
        Bundle args = new Bundle();
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("下载记录");
        // The page type goes into the arguments bundle, which has to be attached before the
        // fragment is added to the container.
        args.putInt("pageType", 3);
        indexShareFragment.setArguments(args);
        // Adds the fragment only when the container is empty, so a fragment the fragment manager
        // restored after recreation is not joined by a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_share) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_share, indexShareFragment);
            fragmentTransaction.show(indexShareFragment).commit();
        }
        manager = LocalBroadcastManager.getInstance(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Sets the translucent status bar bit with OR when on and clears it with AND NOT when off,
     * leaving the other window flags unchanged.
     */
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


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean dealed = false;
        // Handles only the keyboard's search action; any other action returns false, so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索按钮
            InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // With empty text a toast is shown and nothing is broadcast, but the event still
            // counts as handled.
            if (TextUtils.isEmpty(searchEditText.getText())) {
                Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("keyword", searchEditText.getText().toString());
                intent.setAction("com.alphay.search");
                // The local broadcast goes only to receivers in this process that registered for
                // this action through LocalBroadcastManager.
                manager.sendBroadcast(intent);
            }
            dealed = true;
        }
        return dealed;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the app as a whole has gone to the background, a logged-in user gets a record of
        // type "1", and the active flag is cleared for onRestart to check.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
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
        // 获取是否在活跃状态标志
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
