/*
 * Takes a nickname or phone number, looks up the matching account on the server, and forwards the
 * account's id, phone and email to FindTheWayActivity. A click reaches onClick, which rejects
 * blank input with a toast and otherwise calls getPhoneInfo. That method posts the input as
 * "condition" and, on success, copies the three values into fields before starting the next
 * screen. The extra keys used here are the ones FindTheWayActivity reads in its setView, so
 * renaming one side needs the other changed too.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.NewBaseActivity;
import com.garteno.alphay.bean.p4.LoginBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

/**
 * 点击忘记密码
 */
public class ForgetPasswordActivity extends NewBaseActivity {

    /**
     * Package-private for the binding class in this package, which assigns it and the button.
     */
    EditText editName;
    Button btnNextStep;
    //手机号或者用户名
    String inputName;

    /**
     * Overwritten by each successful lookup; they start empty and are only read when building the
     * intent.
     */
    private String userIdTmp = "";
    private String userPhoneTmp = "";
    private String userEmailTmp = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("输入账号");
        setOnBack();
        setDel();
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_input_account_number);

    }

    public void onClick() {
        inputName = editName.getText().toString().trim();
        // TextUtils.isEmpty treats the trimmed "" as empty, so input made only of spaces is
        // refused here.
        if(TextUtils.isEmpty(inputName)){
            ToastUtil.show(this,"请输入昵称或者手机号",Toast.LENGTH_LONG);
        }else{

            getPhoneInfo(inputName);
        }

    }

    /**
     * 找回密码
     */
    private void getPhoneInfo(String condition) {
        AjaxParams params = new AjaxParams();
        params.put("condition", condition);

        // The progress dialog opens in onStart and is closed in each of the three result
        // callbacks.
        HttpUtil.post(
                Http.SEARCH_USER_INFO_URL, params,
                LoginBean.class, new INetCallBack() {

                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(ForgetPasswordActivity.this);
                    }

                    @Override
                    public void onSuccess(Object bean, String message) {
                        ShowDialog.cancelProgressDialog();

                        LoginBean loginBean = (LoginBean)bean;
                        // A null result closes the dialog but opens nothing and shows no message.
                        if(loginBean!=null){
                            userIdTmp = loginBean.getaUsers().getId();
                            userPhoneTmp = loginBean.getaUsers().getPhone();
                            userEmailTmp = loginBean.getaUsers().getEmail();

                            Intent intent = new Intent(ForgetPasswordActivity.this,FindTheWayActivity.class);
                            intent.putExtra("userIdTmp",userIdTmp);
                            intent.putExtra("userPhoneTmp",userPhoneTmp);
                            intent.putExtra("userEmailTmp",userEmailTmp);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.showShort(errMsg);
                        ShowDialog.cancelProgressDialog();
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort("网络错误");
                    }
                });
    }
}
