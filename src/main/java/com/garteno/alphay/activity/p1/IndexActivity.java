/*
 * Hosts the app's five main pages in a pager driven by a bottom radio group, and at start-up
 * either signs in with saved credentials or shows the home page. initLogic relies on the views
 * found in initView, and builds the fragment list and pager adapter before any tab switch can move
 * the pager. Tab taps go through the listener into changeFragment; some tabs instead open the
 * login screen or a web page and then restore the previous tab through the shared index field.
 * After a sign-in, or when already signed in, getPopData fetches pending messages and shows them
 * in a MessageDialog. Leaving with the back key needs two presses within two seconds.
 */
package com.garteno.alphay.activity.p1;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.CallBack;
import com.garteno.alphay.activity.MyMessageNewActivity;
import com.garteno.alphay.activity.p4.LoginActivity;
import com.garteno.alphay.adapter.MyHomeAdapter;
import com.garteno.alphay.bean.MsgBean;
import com.garteno.alphay.bean.p4.LoginBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.fragment.CloudClassNewFragment;
import com.garteno.alphay.fragment.IndexPersonFragment2;
import com.garteno.alphay.fragment.TrainingClassFragment;
import com.garteno.alphay.fragment.p1.HomepageNewFragment;
import com.garteno.alphay.fragment.p1.Test1Fragment;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.garteno.alphay.pop.util.HsyUtils;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.view.CustomViewPager;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.activity.BaseFragmentActivity;
import com.bm.lib.common.app.BaseApp;
import com.bm.lib.common.util.SharePreferenceUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

/**
 * 主页面
 */
public class IndexActivity extends BaseFragmentActivity implements CallBack {

    /**
     * Bottom tab bar; every checked-change event goes through listener.
     */
    private RadioGroup mHomeRadioGroup;

    private static final int NUM_ITEMS = 2;

    /**
     * Pager pages in tab order, from the home page at position 0 to the personal page at 4;
     * changeFragment and call map tab ids onto these positions.
     */
    private List<Fragment> fragments;

    private int currentTabIndex;

    private CustomViewPager mViewPager;

    /**
     * Set in initLogic; until then changeFragment returns without moving the pager.
     */
    private FragmentManager fragmentManager;

    /**
     * Only the first five are looked up in initView, and resetBtn and call use only those five.
     */
    private RadioButton tab_one, tab_two, tab_three, tab_four, tab_five, tab_center, tab_home, tab_setting;
    private static IndexActivity activity;
    /**
     * Kept separately so that a reset to the home tab can ask it to reload its data.
     */
    private HomepageNewFragment mHomeNewFragment;
    /**
     * Dialog built by getPopData; onActivityResult shows it again with the message still left in
     * list.
     */
    private MessageDialog md;

    /**
     * Messages from the last getPopData response; the two-message branch removes the entry it
     * opens so that the other one can be shown afterwards.
     */
    private List<MsgBean.DataBean> list;

    /**
     * Position of the last tab that actually showed a page (0, 2, 3 or 4); resetBtn checks that
     * tab again whenever a tap opens another screen instead.
     */
    private int index = 0;

    private static int WHITCH_INNER_POS = 0;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.home_main_layout);
    }

    @Override
    protected void initView() {
        mHomeRadioGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        tab_one = (RadioButton) findViewById(R.id.tab_rb_a);
        tab_two = (RadioButton) findViewById(R.id.tab_rb_b);
        tab_three = (RadioButton) findViewById(R.id.tab_rb_c);
        tab_four = (RadioButton) findViewById(R.id.tab_rb_d);
        tab_five = (RadioButton) findViewById(R.id.tab_rb_e);
        mViewPager = (CustomViewPager) findViewById(R.id.vp_home);
        mHomeRadioGroup.setOnCheckedChangeListener(listener);

        // ImmersionBar gives dark status bar icons and keyboard-aware layout; the window calls
        // below then let content draw behind an opaque status bar and paint the navigation bar
        // white.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
        Window window =this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.WHITE);
    }

    @Override
    protected void initLogic() {
        // The order of these adds fixes the pager positions that changeFragment and call rely on.
        fragments = new ArrayList<>();
        mHomeNewFragment = new HomepageNewFragment();
        fragments.add(mHomeNewFragment); // 首页
        fragments.add(new Test1Fragment());
        fragments.add(new CloudClassNewFragment()); // 云课堂
        fragments.add(new TrainingClassFragment());
        fragments.add(new IndexPersonFragment2()); // 我的

        fragmentManager = getSupportFragmentManager();
        mViewPager.setAdapter(new MyHomeAdapter(fragmentManager, fragments));
        // Pages more than one position away from the current one may have their views destroyed
        // and rebuilt when revisited.
        mViewPager.setOffscreenPageLimit(1); // 只缓存相邻页面

        // 未登录时用本地保存的账号自动登录，没有保存的账号则转到首页；已登录则获取弹窗消息
        String username = SharePreferenceUtil.readString(this, "loginName");
        String userpwd = SharePreferenceUtil.readString(this, "password");
        // Read with an empty default and sent as equNo in the login request.
        String device_token = (String) SharedPreferencesUtil.getParam(this, "um_device_token", "");
        // Application.isLogined is a shared static flag, so a sign-in done elsewhere earlier skips
        // the automatic login here.
        if (!Application.isLogined) {
            if (!StringUtils.isEmpty(userpwd) && !StringUtils.isEmpty(username)) {
                sendLoginPost(username, userpwd, device_token);
            } else {
                Application.isLogined = false;
                // Without both saved values the pager shows the home page without asking it to
                // reload (resetToHome is false).
                changeFragment(R.id.tab_rb_a, false);
            }
        } else {
            getPopData();
        }
        Log.e("登录", "" + Application.isLogined);
    }

    /**
     * 获取弹窗消息数据
     */
    private void getPopData() {
        // Constant.userId holds whatever the last sign-in stored.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Constant.userId);

        OkGo.<MsgBean>post(Http.GET_MSG_URL).params(params).execute(new JsonCallback<MsgBean>() {
            @Override
            public void onSuccess(final Response<MsgBean> response) {
                // Only a success value of "yes" is handled; any other value, or a list that is
                // neither one nor two items long, shows no dialog.
                if (response.body().getSuccess().equals("yes")) {
                    list = response.body().getData();
                    // One message: the confirm button opens it; type "1" is reported through
                    // changeMessageState and its detail page opens with the id as query, while
                    // type "0" opens the message list.
                    if (list.size() == 1) {
                        md = new MessageDialog(IndexActivity.this,
                                list.get(0).getMsg(), "立即查看", "关闭");
                        md.show();
                        md.setSureListener(new MessageDialog.SureListener() {
                            @Override
                            public void onSure() {
                                md.dismiss();
                                String type = list.get(0).getType();
                                if (type.equals("1")) {
                                    changeMessageState(response.body().getData().get(0).getId());
                                    Intent intent = new Intent(IndexActivity.this, P2WebActivity.class);
                                    intent.putExtra("com.garteno.alphay.webview.name", "消息详情");
                                    intent.putExtra("com.garteno.alphay.webview.url", Http.URL_WEB_NEWS_DETAIL + "?id=" + response.body().getData().get(0).getId());
                                    Log.e("qqq", "onSuccess: " + Http.URL_WEB_NEWS_DETAIL + "?id=" + response.body().getData().get(0).getId());
                                    startActivity(intent);
                                }
                                if (type.equals("0")) {
                                    startActivity(new Intent(IndexActivity.this, MyMessageNewActivity.class));
                                }
                            }
                        });
                    } else if (response.body().getData().size() == 2) {
                        String msg = "";
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getType().equals("1")) {
                                msg = list.get(i).getMsg();
                            }
                        }
                        md = new MessageDialog(IndexActivity.this, msg, "立即查看", "关闭");
                        md.show();
                        md.setSureListener(new MessageDialog.SureListener() {
                            @Override
                            public void onSure() {
                                // On the first tap the list still holds two items: the type "1"
                                // item is removed, reported and opened with request code 202, so
                                // onActivityResult can show the other message; a later tap sees
                                // one item and opens the message list.
                                if (list.size() == 2) {
                                    String id = "";
                                    // If no item is type "1", i1 stays 0 and the first item is the
                                    // one removed.
                                    int i1 = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getType().equals("1")) {
                                            id = list.get(i).getId();
                                            i1 = i;
                                        }
                                    }
                                    list.remove(i1);
                                    md.dismiss();
                                    changeMessageState(id);
                                    Intent intent = new Intent(IndexActivity.this, P2WebActivity.class);
                                    intent.putExtra("com.garteno.alphay.webview.name", "消息详情");
                                    intent.putExtra("com.garteno.alphay.webview.url", Http.URL_WEB_NEWS_DETAIL + "?id=" + id);
                                    startActivityForResult(intent, 202);
                                } else {
                                    md.dismiss();
                                    startActivity(new Intent(IndexActivity.this, MyMessageNewActivity.class));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posts the message id to CHANGE_MESSAGE_STATE with no result class; success is ignored, and
     * failures only close any progress dialog.
     */
    private void changeMessageState(String messageId) {
        AjaxParams params = new AjaxParams("messageId", messageId);
        HttpUtil.post(Http.CHANGE_MESSAGE_STATE, params, null, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object obj, String strMsg) {
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    // 按当前 index 恢复选中的标签
    private void resetBtn() {

        // Checking a tab fires listener again with that tab's id, so its case reruns and moves the
        // pager back to its page.
        switch (index) {
            case 0:
                tab_one.setChecked(true);
                break;
            case 1:
                tab_two.setChecked(true);
                break;
            case 2:
                tab_three.setChecked(true);
                break;
            case 3:
                tab_four.setChecked(true);
                break;
            case 4:
                tab_five.setChecked(true);
                break;
        }
    }

    /**
     * RadioButton切换
     *
     * @param resetToHome 是否需要重置到首页
     */
    private void changeFragment(int checkedId, boolean resetToHome) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        /** 回到首页并重新加载首页数据 */
        if (resetToHome) {
            // resetToHome ignores checkedId, moves to page 0 and asks the home fragment to reload
            // its data; the automatic sign-in uses this.
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0);
                if (mHomeNewFragment != null) {
                    mHomeNewFragment.getHomeAllData();
                }
            }
        } else {
            // Tab ids a to e map to pages 0 to 4; any other id leaves the pager where it is.
            switch (checkedId) {
                case R.id.tab_rb_a:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.tab_rb_b:
                    mViewPager.setCurrentItem(1);
                    break;
                case R.id.tab_rb_c:
                    mViewPager.setCurrentItem(2);
                    break;
                case R.id.tab_rb_d:
                    mViewPager.setCurrentItem(3);
                    break;
                case R.id.tab_rb_e:
                    mViewPager.setCurrentItem(4);
                    break;
            }
        }
        ft.commit();
    }

    /**
     * 设置状态栏
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only FLAG_TRANSLUCENT_STATUS is set or cleared; the OR and AND-NOT keep all other window
        // flags as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Handles every tab tap; tabs that open another screen call resetBtn so the bar matches the
     * page that is still visible.
     */
    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {
                case R.id.tab_rb_a: // 首页
                    index = 0;
                    changeFragment(checkedId, false);
                    break;
                case R.id.tab_rb_b:
                    // When HsyUtils.isFastDoubleClick reports a fast repeat, the tap is dropped
                    // and the previous tab rechecked.
                    if (HsyUtils.isFastDoubleClick()) {
                        resetBtn();
                        return;
                    }
                    // This tab never shows a pager page: it opens login or the shop page with the
                    // user id appended, then restores the previous tab.
                    if (!Application.isLogined) {
                        startActivity(new Intent(IndexActivity.this, LoginActivity.class));
                        resetBtn();
                    } else {
                        // 去网页商城
                        Intent intent = new Intent(IndexActivity.this, P2WebActivity.class);
                        intent.putExtra("com.garteno.alphay.webview.url", Http.WEB_SHOP_INDEX_URL + "&userId=" + Constant.userId);
                        intent.putExtra("com.garteno.alphay.webview.name", "商城");
                        startActivityForResult(intent, 1234);
                        resetBtn();
                    }
                    break;
                case R.id.tab_rb_c:
                    index = 2;
                    changeFragment(checkedId, false);
                    break;
                case R.id.tab_rb_d:
                    // A userType of "9" gets a toast and the previous tab back, before any
                    // broadcast is sent.
                    if (Constant.userType.equals("9")) {
                        ToastUtil.showLong("游客账户暂时无法使用");
                        resetBtn();
                        return;
                    }
                    // The local broadcast with action "MonthFragment.POINT" goes out on every tap
                    // that passes the userType check, even before the sign-in check.
                    Intent i = new Intent();
                    i.setAction("MonthFragment.POINT");
                    LocalBroadcastManager.getInstance(IndexActivity.this).sendBroadcast(
                            i);
                    if (!Application.isLogined) {
                        startActivity(new Intent(IndexActivity.this, LoginActivity.class));
                        resetBtn();
                    } else {
                        changeFragment(checkedId, false);
                        // index is updated only after switching, so later redirecting taps return
                        // to this page.
                        index = 3;
                    }

                    break;
                case R.id.tab_rb_e:
                    if (!Application.isLogined) {
                        startActivity(new Intent(IndexActivity.this, LoginActivity.class));
                        resetBtn();
                    } else {
                        changeFragment(checkedId, false);
                        index = 4;
                    }

                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 202 comes from the two-message branch; list now holds only the message that was
        // not opened, so the same dialog shows its text, and its next tap opens the message list.
        if (requestCode == 202) {
            if (md != null) {
                md.setMsg(list.get(0).getMsg());
                md.show();
            }
        }
    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long exitTimeCount = 0;

    private void exit() {
        // Presses at t and t+1500 ms close the app; at t and t+2500 ms the second only shows the
        // hint again and restarts the two-second window.
        if (System.currentTimeMillis() - exitTimeCount > 2000) {
            Toast.makeText(this, R.string.com_exit_twice_back, Toast.LENGTH_SHORT).show();
            exitTimeCount = System.currentTimeMillis();
        } else {
            finish();
            BaseApp.clearAllActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs for this
        // activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // On going to the background a signed-in user gets a record with "1", and the active flag
        // is cleared so onRestart can detect the return.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                // 插入前台后台切换记录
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
        // 程序在前台
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                // 插入前台后台切换记录
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

    /**
     * 请求登录-账号密码登录
     */
    private void sendLoginPost(String strUsername, String strPwd, String UMengID) {
        // Sends the saved or typed credentials with the device token and a fixed "android" phone
        // type.
        AjaxParams params = Http.getParams();
        params.put("loginName", strUsername);
        params.put("password", strPwd);
        params.put("equNo", UMengID);
        params.put("phoneType", "android");

        // Passing LoginBean.class is what lets onSuccess cast obj to LoginBean.
        HttpUtil.post(Http.URL_LOGIN, params, LoginBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in every outcome below.
                ShowDialog.showProgressDialog(IndexActivity.this);
            }

            @Override
            public void onSuccess(Object obj, String strMsg) {
                ShowDialog.cancelProgressDialog();
                // 设置用户相关信息
                Application.isLogined = true;
                Application.isRecording = true;
                LoginBean loginBean = (LoginBean) obj;
                Log.d("ERROE IMG", loginBean.getaUsers().getImgUrl() + " ");
                Constant.userId = loginBean.getaUsers().getId();
                Constant.userType = loginBean.getaUsers().getUserType();
                Constant.userState = loginBean.getaUsers().getUserState();
                Constant.phone = loginBean.getaUsers().getPhone();
                Constant.address = loginBean.getaUsers().getAddress();
                Constant.email = loginBean.getaUsers().getEmail();
                Constant.userName = loginBean.getaUsers().getUserName();
                Constant.userSex = loginBean.getaUsers().getUserSex();
                Constant.companyName = loginBean.getaUsers().getCompanyName();
                Constant.customerNo = loginBean.getaUsers().getCustomerNo();
                Constant.imgUrl = loginBean.getaUsers().getImgUrl();
                Constant.isSign = loginBean.getaUsers().getIsSign();
                Constant.webImgUrl = loginBean.getaUsers().getWebImgUrl();
                Constant.userImgUrl = loginBean.getaUsers().getUserImgUrl();
                Constant.departmentName = loginBean.getaUsers().getDepartmentName();
                Constant.nickName = loginBean.getaUsers().getNickName();
                Constant.isLock = loginBean.getaUsers().getIsLock();
                Constant.points = loginBean.getaUsers().getPoints();
                Constant.score = loginBean.getScore();
                Constant.courseTime = loginBean.getCourseTime();
                Application.setLoginBean(loginBean);
                // 保存登录名、密码和设备号于本地
                SharePreferenceUtil.writeString(getApplicationContext(), "loginName", strUsername);
                SharePreferenceUtil.writeString(getApplicationContext(), "password", strPwd);
                SharePreferenceUtil.writeString(getApplicationContext(), "equNo", UMengID);
                // 插入登录记录
                Application.insertLoginRecord("0");
                Log.e("登录2", "" + Application.isLogined);
                // changeFragment is posted to the UI thread because it moves the pager and reloads
                // the home fragment.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        changeFragment(R.id.tab_rb_a, true);
                    }
                });

                // Messages are fetched only once the user id above is set.
                getPopData();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort(msg);
                // The simulated tap runs the tab_rb_d case; with isLogined still false it opens
                // LoginActivity unless userType is "9".
                tab_four.performClick();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                // A network error only shows a toast; the pager stays where it is.
                ToastUtil.showShort("网络错误");
            }
        });

    }

    /**
     * @param bundle 含 which（哪个 fragment）和 which_inner（fragment 的第几个标签）
     */
    @Override
    public void call(Bundle bundle) {
        // which maps "1" to "5" onto tabs 0 to 4; the value read from which_inner is always
        // replaced by the switch below.
        String which = bundle.getString("which");
        int positon = bundle.getInt("which_inner", 0);
        switch (which) {
            case "1": // 首页
                positon = 0;
                break;
            case "2": // 商城
                positon = 1;
                break;
            case "3": // 云课堂
                positon = 2;
                break;
            case "4": // 训练营
                positon = 3;
                break;
            case "5": // 我的
                positon = 4;
                break;
            default:
                positon = -1;
        }
        // performClick checks the tab, so listener applies the same login and type checks as a
        // user tap; any other which does nothing.
        switch (positon) {
            case 0:
                tab_one.performClick();
                break;
            case 1:
                tab_two.performClick();
                break;
            case 2:
                tab_three.performClick();
                break;
            case 3:
                tab_four.performClick();
                break;
            case 4:
                tab_five.performClick();
                break;
            default:
                break;
        }
    }
}
