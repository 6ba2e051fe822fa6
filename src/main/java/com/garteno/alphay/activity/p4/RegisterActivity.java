/*
 * Runs the sign-up screen: the user enters a nickname, a password twice, a phone number and/or an
 * email, and asks the server for a verification code by SMS or email. The network callbacks store
 * each code the server returns, along with the phone or email it was sent to, in fields that
 * isRight() later checks against the form before sendHttpRegister() posts the account. The two
 * checkboxes decide whether each code field accepts typing and whether each "get code" button does
 * anything. Leaving the nickname field triggers a server check on the nickname, and a successful
 * registration opens LoginActivity.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.NewBaseActivity;
import com.garteno.alphay.bean.p4.GetVerCodeBean;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.QMUIResHelper;
import com.garteno.alphay.pop.util.QMUITouchableSpan;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.pop.util.TimeCountUtil;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.http.AjaxParams;

/**
 * 注册
 */
public class RegisterActivity extends NewBaseActivity {

    /**
     * Despite its name, this field holds the phone number: it is checked for 11 characters and
     * sent as "phone".
     */
    @BindView(R.id.edit_input_name)
    EditText editInputName;
    @BindView(R.id.edit_input_email)
    EditText editInputEmail;
    /**
     * Toggling this box switches the phone code field and its button on or off (see setListener).
     */
    @BindView(R.id.cb_phone)
    CheckBox cbPhone;
    @BindView(R.id.cb_email)
    CheckBox cbEmail;
    @BindView(R.id.edit_input_verification_code)
    EditText editInputVerificationCode;
    @BindView(R.id.edit_input_verification_emailcode)
    EditText editInputVerificationEmailCode;
    @BindView(R.id.edit_input_recommend)
    EditText editInputInvate;
    @BindView(R.id.btn_get_verification_code)
    Button btnGetVerificationCode;
    @BindView(R.id.btn_get_verification_emailcode)
    Button btnGetVerificationEmailCode;
    /**
     * Not bound by ButterKnife; setListener() looks it up. It is the nickname read by
     * checkNickName(), isRight() and the registration request.
     */
    private EditText editName;
    @BindView(R.id.edit_pwd1)
    EditText editPwd1;
    @BindView(R.id.edit_pwd2)
    EditText editPwd2;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.cb_view)
    CheckBox mCheckBox;
    @BindView(R.id.tv_xy)
    TextView mTvXy;
    /**
     * The phone countdown starts only after a code request succeeds. The email one
     * (mTimeCountUtil2) starts on the click, before the email request is sent.
     */
    private TimeCountUtil mTimeCountUtil;
    private TimeCountUtil mTimeCountUtil2;
    private String phoneBefore = "";  //记录获取验证码时的手机号
    private String emailBefore = "";  //记录获取验证码时的邮箱
    /**
     * A single space until an incoming "userId" extra replaces it; it is sent unchanged as the
     * registration "userId".
     */
    private String userIdTmp = " "; //临时用户ID
    /**
     * Both codes stay null until the server answers, and String.equals(null) is false, so neither
     * code field can pass isRight() before a code has been requested.
     */
    private String verCode = null;
    private String verEmailCode = null;

    /**
     * 点击切换色：文字默认
     */
    private int highlightTextNormalColor;
    /**
     * 点击切换色：文字按下
     */
    private int highlightTextPressedColor;
    /**
     * 点击切换色：背景默认
     */
    private int highlightBgNormalColor;
    /**
     * 点击切换色：背景按下
     */
    private int highlightBgPressedColor;

    private boolean flag_check_name = false;


    @Override
    protected void setView() {
        setContentView(R.layout.activity_register_layout);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("注册");
        setOnBack();
        setDel();
        // The same resource supplies both the normal and the pressed value, for the text colours
        // and for the background colours.
        highlightTextNormalColor = ContextCompat.getColor(this, R.color.register_text);
        highlightTextPressedColor = ContextCompat.getColor(this, R.color.register_text);
        highlightBgNormalColor = QMUIResHelper.getAttrColor(this, R.attr.actionBarDivider);
        highlightBgPressedColor = QMUIResHelper.getAttrColor(this, R.attr.actionBarDivider);
        // Each countdown is tied to the button whose text it drives; both get the same arguments,
        // 90000 and 1000.
        mTimeCountUtil = new TimeCountUtil(btnGetVerificationCode, 90000, 1000);
        mTimeCountUtil2 = new TimeCountUtil(btnGetVerificationEmailCode, 90000, 1000);
        if (getIntent().hasExtra("userId"))
            userIdTmp = getIntent().getStringExtra("userId");
        // Without LinkMovementMethod, the TextView would not pass taps to the clickable spans
        // built below.
        mTvXy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvXy.setText(generateSp("我已阅读并同意《惠视界用户协议》和《惠视界隐私政策》"));
    }

    /**
     * Finds every occurrence of each of the two bracketed phrases and puts a touchable span over
     * it that opens P2WebActivity with a URL and a title. The 7 is the length of each phrase. For
     * the text passed in, the first phrase starts at index 8, giving span [8,15), and the second
     * at index 18, giving span [18,25).
     */
    private SpannableString generateSp(String str) {
        SpannableString sp = new SpannableString(str);
        int start = 0;
        while ((start = str.indexOf("惠视界用户协议", start)) > -1) {
            sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                    highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View view) {
                    String url = Http.URL_YHXY;
                    Intent intent = new Intent(RegisterActivity.this, P2WebActivity.class);
                    intent.putExtra("com.garteno.alphay.webview.url", url);
                    intent.putExtra("com.garteno.alphay.webview.name", "惠视界用户协议");
                    startActivity(intent);
                }
            }, start, start + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = start + 7;
        }
        // Reset so the second phrase is searched from the start of the text.
        start = 0;
        while ((start = str.indexOf("惠视界隐私政策", start)) > -1) {
            sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                    highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View view) {
                    // Same as the first span, but with the policy URL and title.
                    String url = Http.URL_WEB_YSZC;
                    Intent intent = new Intent(RegisterActivity.this, P2WebActivity.class);
                    intent.putExtra("com.garteno.alphay.webview.url", url);
                    intent.putExtra("com.garteno.alphay.webview.name", "惠视界隐私政策");
                    startActivity(intent);
                }
            }, start, start + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = start + 7;
        }
        return sp;
    }

    @Override
    public void setListener() {
        cbPhone = findViewById(R.id.cb_phone);
        cbEmail = findViewById(R.id.cb_email);

        editName = findViewById(R.id.edit_name);
        // The nickname is checked only when the field loses focus and is not empty, so an empty
        // name never reaches the server.
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("qqq", "onFocusChange: " + hasFocus);
                if (!hasFocus) {
                    if (!editName.getText().toString().isEmpty()) {
                        checkNickName();
                    }
                }
            }
        });

        editInputVerificationCode = findViewById(R.id.edit_input_verification_code);
        editInputVerificationEmailCode = findViewById(R.id.edit_input_verification_emailcode);
        btnGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        btnGetVerificationEmailCode = findViewById(R.id.btn_get_verification_emailcode);

        // At first, the email code field takes no keyboard input and the phone code field does,
        // until a checkbox click changes this.
        editInputVerificationEmailCode.setInputType(InputType.TYPE_NULL);
        editInputVerificationCode.setInputType(InputType.TYPE_CLASS_TEXT);

        // First listener on the phone button. cbPhone installs an identical one again when it is
        // re-checked. The email button has no listener until cbEmail is checked.
        btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness and a length of exactly 11 are tested, so "1380000000" (10
                // characters) is rejected, while any 11 characters pass.
                if (StringUtils.isEmpty(editInputName.getText().toString()) || editInputName.getText().toString().length() != 11) {
                    ToastUtil.showShort("请填写正确的手机号");
                } else {
                    sendHttpCode(editInputName.getText().toString());
                }
            }
        });

        // Unchecking makes the phone code field take no typing and removes the button's listener,
        // so the button does nothing. Checking again restores both.
        cbPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPhone.isChecked()) {
                    editInputVerificationCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEmpty(editInputName.getText().toString()) || editInputName.getText().toString().length() != 11) {
                                ToastUtil.showShort("请填写正确的手机号");
                            } else {
                                sendHttpCode(editInputName.getText().toString());
                            }
                        }
                    });
                } else {
                    editInputVerificationCode.setInputType(InputType.TYPE_NULL);
                    btnGetVerificationCode.setOnClickListener(null);
                }
            }
        });

        // Mirrors cbPhone for email, except that a valid address starts the countdown before the
        // request is sent, whatever the server answers.
        cbEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbEmail.isChecked()) {
                    editInputVerificationEmailCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    btnGetVerificationEmailCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isEmail(editInputEmail.getText().toString())) {
                                ToastUtil.showShort("请填写正确的邮箱");
                            } else {
                                mTimeCountUtil2.start();
                                sendHttpEmai(editInputEmail.getText().toString());
                            }
                        }
                    });
                } else {
                    editInputVerificationEmailCode.setInputType(InputType.TYPE_NULL);
                    btnGetVerificationEmailCode.setOnClickListener(null);
                }
            }
        });
    }


    /**
     * 检测该昵称是否已存在
     */
    private void checkNickName() {
        // Any onFailure from this call is taken to mean the nickname is taken; onSuccess and
        // onNetError do nothing.
        AjaxParams params = new AjaxParams();
        params.put("nickName", editName.getText().toString());
        HttpUtil.post(Http.CHECK_NICK_NAME, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String i) {

            }

            @Override
            public void onFailure(String strMsg) {


                final MessageDialog dialog = new MessageDialog(RegisterActivity.this, "昵称已存在，请您重新填写");
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                // Clearing the name makes isRight() reject the form until a new nickname is typed.
                editName.setText("");
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {

            }
        });
    }


    /**
     * Runs the checks in order and stops at the first one that fails, showing a toast and
     * returning false. It compares the entered codes with the values the server returned earlier,
     * not with a new request.
     */
    private boolean isRight() {
        if (StringUtils.isEmpty(editName.getText().toString())) {
            ToastUtil.showShort("请填写用户名");
            return false;
        }
        if (StringUtils.isEmpty(editPwd1.getText().toString())) {
            ToastUtil.showShort("请填写密码");
            return false;
        }
        if (StringUtils.isEmpty(editPwd2.getText().toString())) {
            ToastUtil.showShort("请填写密码");
            return false;
        }
        if (!editPwd1.getText().toString().equals(editPwd2.getText().toString())) {
            ToastUtil.showShort("两次密码不统一");
            return false;
        }
        // Passes if either code matches. For example, a correct phone code with an empty email
        // code field gets past this step.
        if (!editInputVerificationCode.getText().toString().equals(verCode) && !editInputVerificationEmailCode.getText().toString().equals(verEmailCode)) {
            ToastUtil.showShort("请填写正确的验证码");
            return false;
        }

        if ((cbEmail.isChecked() || editInputVerificationEmailCode.getText().toString().equals(verEmailCode)) && (TextUtils.isEmpty(emailBefore) || !emailBefore.equals(editInputEmail.getText().toString()))) {
            ToastUtil.showShort("邮箱错误");
            return false;
        }
        // Same rule for the phone, with the 11-character length also enforced at submit time.
        if ((cbPhone.isChecked() || editInputVerificationCode.getText().toString().equals(verCode)) && (TextUtils.isEmpty(phoneBefore) || !phoneBefore.equals(editInputName.getText().toString()) || editInputName.getText().toString().length() != 11)) {
            ToastUtil.showShort("手机号错误");
            return false;
        }


        return true;
    }

    /**
     * The agreement box must be ticked before validation runs. Registration is sent only after
     * isRight() passes.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (!mCheckBox.isChecked()) {
                    ToastUtil.showShort("请确认阅读并勾选同意协议后再次注册！");
                    return;
                }
                if (!isRight()) {
                    return;
                }
                //注册
                sendHttpRegister(userIdTmp, editName.getText().toString(), editPwd1.getText().toString(), editInputName.getText().toString());
                break;
        }
    }

    public boolean isEmail(String strEmail) {
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    private void sendHttpRegister(String userId, String nickName, String password, String mPhone) {
        // The device token is read from shared preferences under "um_device_token"; if it is
        // absent, "" is sent as equNo.
        String equNo = (String) SharedPreferencesUtil.getParam(this, "um_device_token", "");
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        params.put("nickName", nickName);
        params.put("passWord", password);
        // The same password value goes under both "passWord" and "markPwd".
        params.put("markPwd", password);
        params.put("phone", mPhone);
        // The email is sent as typed, possibly empty when only the phone was verified.
        params.put("email", editInputEmail.getText().toString());
        params.put("equNo", equNo);
        // The progress dialog opens in onStart and is closed in each of the three outcomes. On
        // success the server message is shown and LoginActivity is started; this activity is not
        // finished.
        HttpUtil.post(Http.REGISTER_USER_INFO_URL, params, BaseNetBean.class, new INetCallBack() {

            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(RegisterActivity.this);
            }

            @Override
            public void onSuccess(Object o, String msg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort(msg);
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("error " + msg);
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("网络错误");
            }
        });
    }


    /**
     * 获取验证码
     */
    private void sendHttpCode(final String phone) {
        // Requests an SMS code of type "register". On success it starts the countdown, remembers
        // the phone for isRight(), and stores the returned code. Server errors appear in a dialog,
        // and network errors in a toast.
        AjaxParams params = new AjaxParams();
        params.put("phone", phone);
        params.put("type", "register");

        Log.e("qqq", "sendHttpCode: " + Http.GET_VERCODE + "?" + params.toString());

        HttpUtil.post(Http.GET_VERCODE, params, GetVerCodeBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String msg) {
                mTimeCountUtil.start();
                GetVerCodeBean bean = (GetVerCodeBean) o;
                // Set even if the bean is null, so the phone is recorded while verCode keeps its
                // previous value.
                phoneBefore = phone;
                if (bean != null) {
                    verCode = bean.getVarCode();
                }
            }

            @Override
            public void onFailure(String msg) {
                final MessageDialog dialog = new MessageDialog(RegisterActivity.this, msg);
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

    /**
     * Requests an email code. Unlike the phone flow, emailBefore is updated only when a bean comes
     * back, and the code is read with getValidateCode() rather than getVarCode().
     */
    private void sendHttpEmai(final String email) {
        AjaxParams params = new AjaxParams();
        params.put("emailAddress", email);
        HttpUtil.post(Http.GET_EMAILVERCODE, params, GetVerCodeBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String msg) {
                GetVerCodeBean bean = (GetVerCodeBean) o;
                if (bean != null) {
                    verEmailCode = bean.getValidateCode();
                    emailBefore = email;
                }
            }

            @Override
            public void onFailure(String msg) {
                final MessageDialog dialog = new MessageDialog(RegisterActivity.this, msg);
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

}
