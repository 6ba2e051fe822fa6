/*
 * Shows a recovery screen that masks the bound phone number or email, requests a verification code
 * for it, and opens the password reset screen once the typed code matches. initView reads the page
 * type, both contact values and the user id from the launching intent. The get-code button goes
 * through onClick to one of two request methods, and their success callbacks store the server's
 * code in verCode. The next-step button compares the typed text with verCode, so it can only
 * succeed after a request has returned.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.NewBaseActivity;
import com.garteno.alphay.bean.p4.GetVerCodeBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.TimeCountUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

/**
 * 手机找回
 */
public class PhoneFindActivity extends NewBaseActivity {

    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_get_verification_code)
    Button btnGetVerificationCode;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    private TimeCountUtil mTimeCountUtil;
    /**
     * Both contact fields are overwritten by intent extras in initView, and the code requests send
     * these unmasked values.
     */
    private String phone_number = "***********";
    private String email_number = "someone@mail.example";
    private String pageType = "";
    private String userIdTmp = "";
    private String verCode = "";

    @Override
    protected void setView() {
        setContentView(R.layout.phone_find_activity);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ButterKnife.bind(this);
        setOnBack();
        setDel();
    }

    @Override
    protected void initView() {
        super.initView();
        mTimeCountUtil = new TimeCountUtil(btnGetVerificationCode, 90000, 1000);
        // Only the exact value "PHONE" selects phone mode, and any other non-null value selects
        // email mode.
        pageType = getIntent().getStringExtra("PAGE_TYPE");
        email_number = getIntent().getStringExtra("userEmailTmp");
        phone_number = getIntent().getStringExtra("userPhoneTmp");
        userIdTmp = getIntent().getStringExtra("userIdTmp");
        if (pageType.equals("PHONE")) {
            setTitle("手机找回");


            String phoneKEY = "";
            // Keeps characters 0–2 and everything from index 7 on, with four stars in between, so
            // an 11-digit number shows its first 3 and last 4 digits. The number needs at least 7
            // characters.
            phoneKEY = phone_number.substring(0, 3);
            String after = phone_number.substring(7, phone_number.length());
            phoneKEY = phoneKEY + "****" + after;
            etContent.setText("请向您绑定的手机" + phoneKEY + "发送验证码");
        } else {
            setTitle("邮箱找回");

            int emailBef = email_number.indexOf("@");
            // The loop runs emailAfterKEY + 1 times, which equals the number of characters after
            // '@'. For example, a 13-character address with '@' at index 6 gives emailAfterKEY 5,
            // then 6 stars, then the 7-character tail starting at '@'. The address needs an '@'
            // and at least 3 characters.
            int emailAfterKEY = email_number.length() - emailBef - 2;
            String emailAfter = email_number.substring(emailBef, email_number.length());
            String emailKeyReplace = "";
            for (int i = 0; i <= emailAfterKEY; i++) {
                emailKeyReplace += "*";
            }
            String emailKey = "";
            emailKey = email_number.substring(0, 3);
            emailKey = emailKey + emailKeyReplace + emailAfter;
            etContent.setText("请向您绑定的邮箱" + emailKey + "发送验证码");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verification_code:
                // The countdown starts before the request is sent, so it also runs when the
                // request later fails.
                mTimeCountUtil.start();
                if (pageType.equals("PHONE")) {
                    sendHttpCode(phone_number);
                } else {
                    sendHttpCodeEmail(email_number);
                }
                break;
            case R.id.btn_next_step:
                // verCode stays empty until a success callback fills it, and the typed text must
                // equal it exactly, with no trimming.
                if (StringUtils.isEmpty(verCode) || !verCode.equals(editName.getText().toString())) {
                    ToastUtil.showShort("验证码不正确");
                } else {
                    Intent intent = new Intent(PhoneFindActivity.this, ResetPassword.class);
                    // Only the user id is forwarded, and the reset screen gets no contact value or
                    // code.
                    intent.putExtra("userIdTmp", userIdTmp);
                    startActivity(intent);
                }
                break;
        }
    }

    private void sendHttpCode(String phone) {
        AjaxParams params = new AjaxParams();
        params.put("phone", phone);
        // This endpoint is shared with registration, which sends "register" as the type instead of
        // "retrieve".
        params.put("type", "retrieve");

        HttpUtil.post(Http.GET_VERCODE, params, GetVerCodeBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String msg) {
                GetVerCodeBean bean = (GetVerCodeBean) o;
                if (bean != null) {
                    // A null bean leaves verCode unchanged, and the failure callbacks only toast,
                    // so a code from an earlier successful request still passes the next-step
                    // check.
                    verCode = bean.getVarCode();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(msg);
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ToastUtil.showShort(strMsg);
            }
        });
    }

    private void sendHttpCodeEmail(String email) {
        AjaxParams params = new AjaxParams();
        params.put("emailAddress", email);
        HttpUtil.post(Http.GET_VERCODE_EMAIL, params, GetVerCodeBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String msg) {
                GetVerCodeBean bean = (GetVerCodeBean) o;
                if (bean != null) {
                    // The email reply is read through getValidateCode, while the phone reply uses
                    // getVarCode on the same bean type.
                    verCode = bean.getValidateCode();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(msg);
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ToastUtil.showShort(strMsg);
            }
        });

    }
}
