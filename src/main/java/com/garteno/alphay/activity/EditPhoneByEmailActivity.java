/*
 * Verifies the user by email before sending them to EditPhoneActivity. The fields are prefilled
 * from Constant. getYzm posts the email, customer number and phone, then keeps the code the server
 * returns. checkYzm compares the typed code against that kept value on the device. getYzm must
 * succeed before checkYzm can pass, and a match replaces this screen with the phone form.
 */
package com.garteno.alphay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.http.AjaxParams;

public class EditPhoneByEmailActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_khbm;
    private EditText et_phone;
    private EditText et_email;
    private EditText et_yzm;
    private TextView titleTextView;
    private LinearLayout backLinearLayout;
    /**
     * Stays null until a code request succeeds. It is overwritten by each later successful
     * request, so only the newest code matches.
     */
    private String yzm;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_phone_by_email);
    }

    @Override
    protected void initView() {
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        et_khbm = (EditText) findViewById(R.id.et_khbm);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_email = (EditText) findViewById(R.id.et_email);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
    }

    @Override
    protected void initLogic() {
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("邮箱修改手机号");
        et_khbm.setText(Constant.customerNo);
        et_phone.setText(Constant.phone);
        et_email.setText(Constant.email);
        findViewById(R.id.tv_getyzm).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                this.finish();
                break;
            case R.id.tv_getyzm:
                getYzm();
                break;
            case R.id.btn_ok:
                checkYzm();
                break;
            default:
                break;
        }

    }

    private void checkYzm() {
        String code = et_yzm.getText().toString();
        // Null stored code, empty input or a mismatch all give the same toast. Both sides are
        // trimmed, so " 1234" matches "1234".
        if (yzm != null && !TextUtils.isEmpty(code) && yzm.trim().equals(code.trim())) {
            startActivity(new Intent(EditPhoneByEmailActivity.this, EditPhoneActivity.class));
            this.finish();
        } else {
            ToastUtil.showShort("验证码不正确");
        }
    }

    private void getYzm() {
        // Only the email field is checked, because the customer number and phone may be empty and
        // are sent as they are.
        if (TextUtils.isEmpty(et_email.getText().toString())) {
            Toast.makeText(EditPhoneByEmailActivity.this, "请先去绑定邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        ShowDialog.showProgressDialog(EditPhoneByEmailActivity.this);
        AjaxParams params = Http.getParams();
        params.put("emailAddress", et_email.getText().toString());
        params.put("customerNo", et_khbm.getText().toString());
        params.put("phone", et_phone.getText().toString());
        HttpUtil.post(Http.URL_UPDATE_PHONE_BY_EMAIL, params, String.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object obj, String msg) {
                ShowDialog.cancelProgressDialog();
                // The success payload is cast to String, which matches the String.class passed as
                // the result type to post.
                yzm = (String) obj;
                Toast.makeText(EditPhoneByEmailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(EditPhoneByEmailActivity.this, error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNetError(Throwable e, int code, String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(EditPhoneByEmailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证邮箱
     */
    public boolean isEmail(String email) {
        String str = "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
