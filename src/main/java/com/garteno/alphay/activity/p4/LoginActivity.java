/*
 * Runs the login screen. Tapping the login button first has judge() check the fields, then checks
 * the network, the static Application.isLogined flag and the agreement checkbox, and only then
 * calls sendLoginPost(). When the server accepts the login, its user data is copied into the
 * static fields of Constant and into Application. The credentials and device token are then saved,
 * and IndexActivity replaces the whole task. generateSp() turns the agreement sentence into text
 * where each title opens its page in P2WebActivity.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.NewBaseActivity;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.bean.p4.LoginBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.QMUIResHelper;
import com.garteno.alphay.pop.util.QMUITouchableSpan;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.util.NetUtil;
import com.bm.lib.common.util.SharePreferenceUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

public class LoginActivity extends NewBaseActivity {

    /**
     * Key string held as a constant.
     */
    private static final String USER_INFO = "USER_INFO";
    EditText editName;
    EditText editPwd;
    Button btnLogin;
    TextView tvForget;
    TextView tvRegister;
    LinearLayout iconBack;
    TextView tvName;
    ImageView iconDel;
    ImageView mImgIvBack;
    TextView mTvXy;
    CheckBox mCheckBox;
    private String name;
    private String pwd;

    /**
     * Colours handed to every clickable span that generateSp() builds; initContentView fills them
     * in.
     */
    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    private int highlightBgPressedColor;
    private int mNormalBackgroundColor;

    @Override
    protected void initContentView(Bundle bundle) {
        super.initContentView(bundle);
        ButterKnife.bind(this);
        setTitle("登录");
        setOnBack();
        setDel();

        // Set these before generateSp() runs, because each span reads the four fields when it is
        // constructed; any field not yet set is still 0 at that point. The normal and pressed
        // values come from the same resource and attribute, so they are equal.
        highlightTextNormalColor = ContextCompat.getColor(this, R.color.register_text);
        highlightTextPressedColor = ContextCompat.getColor(this, R.color.register_text);
        highlightBgNormalColor = QMUIResHelper.getAttrColor(this, R.attr.actionBarDivider);
        highlightBgPressedColor = QMUIResHelper.getAttrColor(this, R.attr.actionBarDivider);
        // A TextView needs a movement method such as LinkMovementMethod before clickable spans in
        // its text react to taps.
        mTvXy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvXy.setText(generateSp("我已阅读并同意《惠视界用户协议》和《惠视界隐私政策》"));
    }

    @Override
    protected void setView() {
        setContentView(R.layout.login_layout);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
    }

    /**
     * Trims both inputs and stores them in name and pwd, which onClick() then passes to
     * sendLoginPost(). Trimming first means input made only of spaces becomes an empty string. The
     * method stops at the first empty field, shows one toast for it and returns false.
     */
    private boolean judge() {
        name = editName.getText().toString().trim();
        pwd = editPwd.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if (StringUtils.isEmpty(pwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Called by LoginActivity_ViewBinding's debounced listeners for the three clickable views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (!judge()) {
                    return;
                }
                // The checks run in this order: input, network, login flag, agreement. Each
                // failure shows a toast and sends no request.
                if (!new NetUtil().isNetworkConnected(LoginActivity.this)) {
                    ToastUtil.show(LoginActivity.this,
                            getString(R.string.common_internet_message), Toast.LENGTH_LONG);
                    return;
                }
                // Application.isLogined is static and only becomes true in onSuccess(), so later
                // taps after a successful login get the repeat-login toast instead of a second
                // request.
                if (!Application.isLogined) {
                    if (mCheckBox.isChecked()) {
                        sendLoginPost(name, pwd);
                    } else {
                        ToastUtil.showShort("请确认阅读并勾选同意协议后再次登录！");
                    }
                } else {
                    ToastUtil.showShort("重复登录");
                }
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
        }
    }

    /**
     * 把字符处理成可点击的
     */
    private SpannableString generateSp(String textStr) {
        // The spans are attached to this single SpannableString, which is both returned and later
        // set on mTvXy.
        SpannableString sp = new SpannableString(textStr);

        // Search start for the first title. Each pass resumes at the end of the previous match, so
        // every occurrence gets its own span and none overlap.
        int xieyi = 0;
        while (true)
        {
            // For the text passed in from initContentView, the title comes after 8 characters, so
            // start = 8 and end = 8 + 7 = 15. The next search then begins at 15 and finds nothing,
            // so the loop stops.
            int start = textStr.indexOf("惠视界用户协议", xieyi);
            if (start > -1) {
                int end = start + "惠视界用户协议".length();
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                        highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The URL and the display title are passed under the extra keys used to
                        // start P2WebActivity.
                        String url = Http.URL_YHXY;
                        Intent intent = new Intent(LoginActivity.this, P2WebActivity.class);
                        intent.putExtra("com.garteno.alphay.webview.url", url);
                        intent.putExtra("com.garteno.alphay.webview.name", "惠视界用户协议");
                        startActivity(intent);
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The title is not empty, so end is always greater than the old search start, and
                // the loop is sure to finish.
                xieyi = end;
            } else {
                break;
            }
        }
        // The same scan for the second title. In the same text, "》和《" takes up indices 15–17, so
        // this title covers 18 to 25.
        int yinsi = 0;
        while (true)
        {
            int start = textStr.indexOf("惠视界隐私政策",yinsi);
            if (start > -1) {
                int end = start + "惠视界隐私政策".length();
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                        highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        String url = Http.URL_WEB_YSZC;
                        Intent intent = new Intent(LoginActivity.this, P2WebActivity.class);
                        intent.putExtra("com.garteno.alphay.webview.url", url);
                        intent.putExtra("com.garteno.alphay.webview.name", "惠视界隐私政策");
                        startActivity(intent);
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                yinsi = end;
            } else {
                break;
            }
        }

        return sp;
    }

    private void sendLoginPost(final String loginName, final String password) {
        // Starts from the shared parameters in Http.getParams(), then adds the credentials, the
        // platform string and the device token as equNo.
        AjaxParams ajaxParams = Http.getParams();
        ajaxParams.put("loginName", loginName);
        ajaxParams.put("password", password);
        ajaxParams.put("phoneType", "android");
        // The token is read under the key um_device_token, and its result is cast to String.
        String um_deviceToken = (String) SharedPreferencesUtil.getParam(this, "um_device_token", "deviceToken");
        ajaxParams.put("equNo", um_deviceToken);
        // HttpUtil parses the response into a LoginBean. onStart opens a progress dialog, and each
        // of the three closing callbacks cancels it.
        HttpUtil.post(Http.URL_LOGIN, ajaxParams, LoginBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(LoginActivity.this);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                // Every user field comes from loginBean.getaUsers(). Only score and courseTime
                // come from the top level of the bean.
                Application.isLogined = true;
                ToastUtil.showShort(msg);
                LoginBean loginBean = (LoginBean) data;
                com.garteno.alphay.constent.Constant.userId = loginBean.getaUsers().getId();
                com.garteno.alphay.constent.Constant.userType = loginBean.getaUsers().getUserType();
                com.garteno.alphay.constent.Constant.userState = loginBean.getaUsers().getUserState();
                com.garteno.alphay.constent.Constant.phone = loginBean.getaUsers().getPhone();
                com.garteno.alphay.constent.Constant.address = loginBean.getaUsers().getAddress();
                com.garteno.alphay.constent.Constant.email = loginBean.getaUsers().getEmail();
                com.garteno.alphay.constent.Constant.userName = loginBean.getaUsers().getUserName();
                com.garteno.alphay.constent.Constant.userSex = loginBean.getaUsers().getUserSex();
                com.garteno.alphay.constent.Constant.companyName = loginBean.getaUsers().getCompanyName();
                com.garteno.alphay.constent.Constant.customerNo = loginBean.getaUsers().getCustomerNo();
                com.garteno.alphay.constent.Constant.imgUrl = loginBean.getaUsers().getImgUrl();
                com.garteno.alphay.constent.Constant.isSign = loginBean.getaUsers().getIsSign();
                com.garteno.alphay.constent.Constant.webImgUrl = loginBean.getaUsers().getWebImgUrl();
                com.garteno.alphay.constent.Constant.userImgUrl = loginBean.getaUsers().getUserImgUrl();
                com.garteno.alphay.constent.Constant.departmentName = loginBean.getaUsers().getDepartmentName();
                com.garteno.alphay.constent.Constant.nickName = loginBean.getaUsers().getNickName();
                com.garteno.alphay.constent.Constant.isLock = loginBean.getaUsers().getIsLock();
                com.garteno.alphay.constent.Constant.points = loginBean.getaUsers().getPoints();
                com.garteno.alphay.constent.Constant.score = loginBean.getScore();
                com.garteno.alphay.constent.Constant.courseTime = loginBean.getCourseTime();

                // Stores the whole bean in Application and records the login, passing "0".
                Application.setLoginBean(loginBean);
                Application.isLogined = true;
                Application.insertLoginRecord("0");

                // Saves loginName, password and the same device token through SharePreferenceUtil,
                // which is a different helper class from the one used to read the token.
                String um_deviceToken = (String) SharedPreferencesUtil.getParam(LoginActivity.this, "um_device_token", "deviceToken");
                SharePreferenceUtil.writeString(LoginActivity.this, "loginName", loginName);
                SharePreferenceUtil.writeString(LoginActivity.this, "password", password);
                SharePreferenceUtil.writeString(LoginActivity.this, "equNo", um_deviceToken);

                Log.d("222 loginName = ", loginName);
                Log.d("222 equNo = ", um_deviceToken);

                // Cancel the dialog before leaving. FLAG_ACTIVITY_NEW_TASK with
                // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so IndexActivity becomes its
                // root and Back does not return to this screen.
                ShowDialog.cancelProgressDialog();
                Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(msg);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();
            }
        });
    }

}
