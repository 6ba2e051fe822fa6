/*
 * Builds the settings screen as a fixed ten-row list and routes each tap by row position to a
 * different action. Those actions include changing the password, checking for a newer version,
 * clearing the cache, opening web pages, logging out, cancelling the account and opening the help
 * centre. The order of rows added in setData must match the position cases in choosePageIntent and
 * the index used to refresh the cache size. Logout and cancellation post through HttpUtil with
 * INetCallBack, then clear Constant user fields and saved credentials and restart IndexActivity in
 * a new, cleared task. The version check splits the server and local version names into three
 * numeric parts with verPart and compares them. onStop and onRestart upload login records when the
 * app moves between background and foreground.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.adapter.p2.SettingAdapter;
import com.garteno.alphay.bean.p1.CheckVerBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.data.p1.MyPersonData;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.dialog.NoticeDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.APKVersionCodeUtils;
import com.garteno.alphay.pop.util.ApiHelper;
import com.garteno.alphay.pop.util.DataCleanManager;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P2WebActivity;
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

/**
 * 设置界面
 *
 */
public class SettingActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Backing list shared with the adapter; its insertion order defines the row positions that
     * choosePageIntent switches on, so reordering rows means updating every case and the index 3
     * used after clearing the cache.
     */
    private List<MyPersonData> mList = new ArrayList<>();
    private SettingAdapter adapter;
    private ListView lv_act;
    /**
     * Request code passed to requestPermission and matched in onRequestPermissionsResult to decide
     * whether to dial.
     */
    private static final int REQUEST_CALL_PHONE = 0;
    private LinearLayout backLinearLayout;
    private TextView titleTextView;

    /**
     * Extra keys read by P2WebActivity; each web row sets a URL under the first key and a page
     * title under the second.
     */
    public static final String INTENT_KEY_TYPE_URL = "com.garteno.alphay.webview.url";
    public static final String INTENT_KEY_TYPE_TITLE = "com.garteno.alphay.webview.name";


    /**
     * Binds the title bar views into fields that initLogic later dereferences, so these lookups
     * must happen before initLogic runs.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_layout);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
    }

    @Override
    protected void initView() {
        lv_act = (ListView) findViewById(R.id.fg_my_person_singe_lv);
    }

    /**
     * The adapter wraps mList while it is still empty; setData then fills the same list and calls
     * notifyDataSetChanged, so the rows appear without building a new adapter.
     */
    @Override
    protected void initLogic() {
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("设置");
        adapter = new SettingAdapter(this, mList);
        lv_act.setAdapter(adapter);
        lv_act.setOnItemClickListener(this);
        setData();
    }

    /**
     * Appends rows in this order, giving positions 0 password, 1 push, 2 version, 3 cache, 4
     * about, 5 logout, 6 cancel account, 7 privacy, 8 user agreement, 9 help. The variable
     * suffixes do not match these positions. Calling it again would append a second copy of every
     * row.
     */
    private void setData() {
        MyPersonData data0 = new MyPersonData();
        data0.setImg(R.drawable.logo_reset_pwd);
        data0.setName("修改密码");
        mList.add(data0);
        MyPersonData data4 = new MyPersonData();
        data4.setImg(R.drawable.logo_message_push);
        data4.setName("信息推送");
        mList.add(data4);
        MyPersonData data6 = new MyPersonData();
        data6.setImg(R.drawable.logo_version_update);
        // The label embeds the current version name, so the version row shows the installed
        // version without a network call.
        data6.setName("版本更新（" + APKVersionCodeUtils.getVerName(this)
                + "）");
        mList.add(data6);
        MyPersonData data1 = new MyPersonData();
        data1.setImg(R.drawable.logo_clear_cache);
        data1.setName("清除缓存");
        // The cache size is measured once here and only recomputed after a confirmed clear in
        // choosePageIntent; it does not change on its own while the screen stays open.
        data1.setCacheSize(getCacheSize());
        mList.add(data1);
        MyPersonData data3 = new MyPersonData();
        data3.setImg(R.drawable.logo_about_us);
        data3.setName("关于我们");
        mList.add(data3);
        MyPersonData data2 = new MyPersonData();
        data2.setImg(R.drawable.logo_exit);
        data2.setName("退出登录");
        mList.add(data2);

        MyPersonData data9 = new MyPersonData();
        data9.setImg(R.drawable.logo_exit);
        data9.setName("注销并删除帐户");
        mList.add(data9);

        MyPersonData data10 = new MyPersonData();
        data10.setImg(R.drawable.logo_about_us);
        data10.setName("隐私政策");
        mList.add(data10);

        MyPersonData data11 = new MyPersonData();
        data11.setImg(R.drawable.logo_about_us);
        data11.setName("用户协议");
        mList.add(data11);


        MyPersonData data8 = new MyPersonData();
        data8.setImg(R.drawable.logo_use_help);
        data8.setName("帮助中心");
        mList.add(data8);
        adapter.notifyDataSetChanged();
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only the position is used; the row id is ignored, so behaviour depends entirely on list
        // order.
        choosePageIntent(position);


    }

    /**
     * 页面跳转
     */
    private void choosePageIntent(int positon) {
        // Cases follow the row order built in setData. Position 1 (the push row) has no case and
        // falls to default, so tapping it does nothing.
        switch (positon) {
            case 0:
                startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));

                break;
            case 2:
                getVerHttp();
                break;

            case 3:
                final CommonDialog dialog = new CommonDialog(
                        SettingActivity.this, "是否清除本地缓存?");
                dialog.setSureListener(new CommonDialog.SureListener() {

                    @Override
                    public void onSure(String cancelReason) {
                        // The cache is cleared first and getCacheSize is called afterwards, so the
                        // row shows the size that remains after deletion.
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        if (mList != null) {
                            // 刷新“清除缓存”条目显示的缓存大小
                            mList.get(3).setCacheSize(getCacheSize());
                            adapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case 4:

                startActivity(new Intent(SettingActivity.this, P2WebActivity.class).putExtra(INTENT_KEY_TYPE_URL, Http.URL_WEB_ABOUT).putExtra(INTENT_KEY_TYPE_TITLE, getResources().getString(R.string.about_us)));

                break;
            case 5:
                final CommonDialog dialog2 = new CommonDialog(
                        SettingActivity.this, "是否退出登录");
                dialog2.setSureListener(new CommonDialog.SureListener() {
                    @Override
                    public void onSure(String cancelReason) {
                        // Type "1" marks a logout record. The dialog is dismissed right after the
                        // request is queued, so the progress dialog from insertLoginOut takes over
                        // while the result is pending.
                        insertLoginOut("1");
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                break;
            case 6:


                // The message is left empty because the title, colour and size are set separately
                // below and the reason input is switched on.
                final CommonDialog dialog3 = new CommonDialog(
                        SettingActivity.this, "");
                //注销原因
                dialog3.setResonVisibility();
                dialog3.setTitle("注销后将清除数据和积分，并且不能登录惠视界，确认注销本账号吗？", Color.RED, 20);
                dialog3.setOkButton("注销并删除账户", Color.RED);
                dialog3.setSureListener(new CommonDialog.SureListener() {
                    @Override
                    public void onSure(String cancelReason) {

                        // Returning here leaves the dialog open, so the user can type a reason and
                        // confirm again; an empty or null reason never reaches the server.
                        if (TextUtils.isEmpty(cancelReason)) {
                            ToastUtil.showShort("请填写注销理由");
                            return;
                        }


                        // The dialog closes as soon as the request starts; success or failure is
                        // reported later by the callbacks in unsubscribe.
                        unsubscribe(cancelReason);
                        dialog3.dismiss();
                    }
                });
                dialog3.show();

                break;
            case 7:
                startActivity(new Intent(SettingActivity.this, P2WebActivity.class).putExtra(INTENT_KEY_TYPE_URL, Http.URL_WEB_YSZC).putExtra(INTENT_KEY_TYPE_TITLE, getResources().getString(R.string.yszc)));

                break;

            case 8:
                startActivity(new Intent(SettingActivity.this, P2WebActivity.class).putExtra(INTENT_KEY_TYPE_URL, Http.URL_YHXY).putExtra(INTENT_KEY_TYPE_TITLE, "用户协议"));

                break;
            case 9:
                startActivity(new Intent(SettingActivity.this, HelpCenterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_CALL dials immediately rather than opening the dialer, so it needs the CALL_PHONE
     * permission; it is only reached from onRequestPermissionsResult after a grant.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:1234567"));
        startActivity(intent);
    }

    /**
     * Returns true at once if the permission is already held. Otherwise it starts a request and
     * returns false, and the outcome arrives asynchronously in onRequestPermissionsResult under
     * the same code.
     */
    public boolean checkPermission(String permission, int morePermissionCode) {
        boolean hasPermission = hasPermission(permission);
        if (!hasPermission) {
            requestPermission(permission, morePermissionCode);
            return false;
        }
        return true;
    }

    /**
     * Before Android M, permissions are granted at install time, so no runtime check is needed and
     * true is returned.
     */
    public boolean hasPermission(String permission) {
        if (ApiHelper.preM()) {
            return true;
        }

        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permission, int morePermissionCode) {
        // The rationale result is not used, so the request is always shown directly.
        shouldShowRequestPermissionRationale(permission);

        requestPermissions(new String[]{permission}, morePermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-phone code is handled. A grant dials and a denial closes the screen. An
        // empty result array, as when the request is interrupted, does neither.
        if (requestCode == REQUEST_CALL_PHONE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Any exception from measuring is swallowed and the row receives an empty string instead of a
     * size.
     */
    private String getCacheSize() {
        String cacheSize = "";
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;

    }

    /**
     * Sets or clears only the translucent-status bit, leaving the other flags intact. OR adds the
     * bit, and AND with its complement removes it. Example: flags 0x0 becomes bits when on, and
     * bits becomes 0x0 when off.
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


    /**
     * 切到后台时 上传退出登录信息
     */
    @Override
    protected void onStop() {
        // An exit record is sent only when the whole app has gone to the background and the user
        // is logged in. The active flag is cleared either way so that onRestart knows a foreground
        // return must be logged.
        super.onStop();
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    /**
     * 回到前台时 上传登陆信息
     */
    @Override
    protected void onRestart() {
        // The login record is sent only if an earlier onStop marked the app inactive. Returning
        // from another screen inside the app keeps the flag true, so no record is sent.
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }


    /**
     * 注销账户
     */
    public void unsubscribe(String cancelReason) {

        // Posts the user id and the typed reason. The progress dialog shown in onStart is closed
        // in every outcome, but user data and credentials are cleared only on success.
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        params.put("Zxremark", cancelReason);
        HttpUtil.post(Http.UNSUBSCRIBE, params, BaseNetBean.class,
                new INetCallBack() {


                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(SettingActivity.this);
                    }

                    @Override
                    public void onSuccess(Object obj, String msg) {

                        Log.e("QQQQ", "注销");
                        // Cancellation succeeded, so the in-memory user, the login flag and the
                        // stored login name and password are all cleared. This keeps IndexActivity
                        // from starting as a logged-in user.
                        Constant.clearUserInfo();
                        ShowDialog.cancelProgressDialog();
                        Application.isLogined = false;
                        SharePreferenceUtil.writeString(SettingActivity.this,
                                "loginName", "");
                        SharePreferenceUtil.writeString(SettingActivity.this,
                                "password", "");
                        Intent i = new Intent(SettingActivity.this,
                                IndexActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                        // FLAG_ACTIVITY_NEW_TASK. Both are set so the existing back stack is
                        // cleared.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        ToastUtil.showShort("注销成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The account stays active here; only the server message is shown and the
                        // user remains on this screen.
                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort(msg);
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort("网络错误");
                    }
                });
    }


    /**
     * 上传登陆日志
     *
     * @param type 登陆日志状态 0登陆/1退出
     */
    public void insertLoginOut(String type) {

        // Posts the login-record type. All three outcomes, success, server failure and network
        // error, end in the same local logout and restart of IndexActivity, so the user is logged
        // out even if the record is never stored.
        AjaxParams params = Http.getParams();
        params.put("type", type); // 0登陆1退出
        HttpUtil.post(Http.LOGIN_RECORD, params, BaseNetBean.class,
                new INetCallBack() {


                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(SettingActivity.this);
                    }

                    @Override
                    public void onSuccess(Object obj, String msg) {

                        Log.e("QQQQ", "离线");
                        // After clearUserInfo, each profile field is also blanked one by one on
                        // this success path; the failure paths rely on clearUserInfo alone.
                        Constant.clearUserInfo();
                        ShowDialog.cancelProgressDialog();
                        Application.isLogined = false;
                        Constant.userId = "";
                        Constant.userType = "";
                        Constant.userState = "";
                        Constant.phone = "";
                        Constant.address = "";
                        Constant.email = "";
                        Constant.userName = "";
                        Constant.userSex = "";
                        Constant.companyName = "";
                        Constant.customerNo = "";
                        Constant.imgUrl = "";
                        Constant.webImgUrl = "";
                        Constant.isSign = "";
                        Constant.userImgUrl = "";
                        Constant.isLock = "";
                        Constant.departmentName = "";
                        Constant.nickName = "";
                        Constant.points = "";
                        Constant.score = "";

                        SharePreferenceUtil.writeString(SettingActivity.this,
                                "loginName", "");
                        SharePreferenceUtil.writeString(SettingActivity.this,
                                "password", "");
                        Intent i = new Intent(SettingActivity.this,
                                IndexActivity.class);
                        // Same task reset as in unsubscribe, so back navigation cannot return to
                        // screens that belonged to the logged-out session.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ShowDialog.cancelProgressDialog();
                        Constant.clearUserInfo();
                        Application.isLogined = false;
                        SharePreferenceUtil.writeString(SettingActivity.this,
                                "loginName", "");
                        SharePreferenceUtil.writeString(SettingActivity.this,
                                "password", "");
                        Intent i = new Intent(SettingActivity.this,
                                IndexActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Constant.clearUserInfo();
                        Application.isLogined = false;
                        SharePreferenceUtil.writeString(SettingActivity.this,
                                "loginName", "");
                        SharePreferenceUtil.writeString(SettingActivity.this,
                                "password", "");
                        Intent i = new Intent(SettingActivity.this,
                                IndexActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                });
    }

    /**
     * 请求接口，获取服务器的版本号
     */

    private void getVerHttp() {
        // Sends only the common parameters. No progress dialog is shown because onStart is empty.
        // A null bean on success is dropped silently, with no toast.
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.NEW_VER_DOWNLOAD_PATH, params, CheckVerBean.class,
                new INetCallBack() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object obj, String msg) {
                        CheckVerBean mBean = (CheckVerBean) obj;
                        if (mBean != null) {
                            contrastVerCode(mBean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showShort(msg);
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        ToastUtil.showShort("网络错误");
                    }
                });
    }


    /**
     * 比较客户端版本号和服务器版本号
     * 客户端：1.0.0
     * 服务器：1.0.1
     */
    private void contrastVerCode(CheckVerBean mBean) {
        // Stops quietly, logging only, if the server version, the download path or the local
        // version is empty, so no dialog appears for partial data.
        String verCode = mBean.getVerCode();
        final String downLoadPath = mBean.getDownLoadPath();
        if (StringUtils.isEmpty(verCode)) {
            Log.e("版本号获取", "失败");
            return;
        }
        if (StringUtils.isEmpty(downLoadPath)) {
            Log.e("下载路径获取", "失败");
            return;
        }
        String localVer = getVersion();
        if (StringUtils.isEmpty(localVer)) {
            return;
        }


        // Splitting on "\\." gives the version parts. A missing part counts as 0, and only the
        // leading digits of each part are used, so "1.2" and "1.0.0-beta" are both accepted.
        String[] verCodeStr = verCode.split("\\.");
        String[] localVerStr = localVer.split("\\.");
        int localInt1 = verPart(localVerStr, 0);
        int localInt2 = verPart(localVerStr, 1);
        int localInt3 = verPart(localVerStr, 2);
        int serverInt1 = verPart(verCodeStr, 0);
        int serverInt2 = verPart(verCodeStr, 1);
        int serverInt3 = verPart(verCodeStr, 2);
        // The dialog is built before the comparison; it is shown only in the three newer-version
        // branches. Each later branch runs only when the earlier parts are equal. Example: local
        // 1.2.3 and server 1.3.0 fail the first test (1 > 1) and pass the second (3 > 2), so the
        // dialog shows. Local 2.0.0 and server 1.5.0 match no branch and give the latest-version
        // toast.
        final NoticeDialog dialog = new NoticeDialog(SettingActivity.this, localVer, verCode);
        dialog.setCanceledOnTouchOutside(false);
        if (serverInt1 > localInt1) {
            dialog.setSureListener(new NoticeDialog.SureListener() {

                @Override
                public void onSure() {
                    goToDownLoad(downLoadPath);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (serverInt1 >= localInt1 && serverInt2 > localInt2) {
            dialog.setSureListener(new NoticeDialog.SureListener() {

                @Override
                public void onSure() {
                    goToDownLoad(downLoadPath);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (serverInt1 >= localInt1 && serverInt2 >= localInt2 && serverInt3 > localInt3) {
            dialog.setSureListener(new NoticeDialog.SureListener() {

                @Override
                public void onSure() {
                    goToDownLoad(downLoadPath);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Also reached when the server version is older, so this toast covers both equal and
            // lower server versions.
            Toast.makeText(this, "当前版本已经是最新版本，版本号为" + localVer, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Reads the leading digits of one version part and returns 0 when the index is past the end,
     * the part has no leading digit, or the number overflows int. Examples: "10-beta" gives 10,
     * "beta" gives 0, index 2 of ["1","2"] gives 0, and "99999999999" throws NumberFormatException
     * and gives 0.
     */
    public static int verPart(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        // Trimming first lets parts with surrounding spaces, such as " 3", parse as 3 instead of
        // 0.
        String p = parts[index].trim();
        int end = 0;
        while (end < p.length() && Character.isDigit(p.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(p.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Hands the download URL to whichever app handles ACTION_VIEW, usually a browser.
     * startActivity throws ActivityNotFoundException if no app can open it.
     */
    private void goToDownLoad(String downLoadPath) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(downLoadPath);
        intent.setData(content_url);
        startActivity(intent);

    }

    /**
     * 得到本地版本 信息
     */
    public String getVersion() {
        // Reads versionName from this package's PackageInfo. Any lookup exception is printed and
        // an empty string is returned, which makes contrastVerCode stop without comparing.
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            version = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

}
