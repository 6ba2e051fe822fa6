/*
 * Screen for choosing a new password for the user id passed in the launching Intent. A click on OK
 * checks both password fields. If they are non-empty and equal, it posts them with the id to the
 * reset endpoint. A progress dialog stays up while the request runs. On success the app goes to
 * the login screen and this screen closes; failures show a toast and leave the user on the form.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.NewBaseActivity;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import net.tsz.afinal.http.AjaxParams;

public class ResetPassword extends NewBaseActivity {
    /**
     * These three views are filled in by ResetPassword_ViewBinding, which is why they are
     * package-visible and not private.
     */
    EditText editPwd1;
    EditText editPwd2;
    Button btnOk;

    /**
     * User id taken from the "userIdTmp" Intent extra; it is null when the launcher did not supply
     * that extra.
     */
    private String userIdTmp;
    /**
     * Trimmed field contents written by judge; onClick reads them right after judge returns true,
     * so judge must run first.
     */
    private String pwd1;
    private String pwd2;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("重置密码");
        setOnBack();
        setDel();
    }


    @Override
    protected void setView() {
        setContentView(R.layout.activity_reset_password);
        // The id is read here, once, when the layout is set, and is not read again later.
        userIdTmp = getIntent().getStringExtra("userIdTmp");
    }

    @Override
    public void setListener() {

    }

    /**
     * Trims both fields before testing them, so input made only of spaces counts as empty. The
     * first empty field stops the check with its own toast.
     */
    private boolean judge() {
        pwd1 = editPwd1.getText().toString().trim();
        pwd2 = editPwd2.getText().toString().trim();
        if (StringUtils.isEmpty(pwd1)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
            return false;
        }
        if (StringUtils.isEmpty(pwd2)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Example: if both fields hold "abc " after trimming to "abc", the request is sent. With "abc"
     * and "abd" it shows the mismatch toast and makes no request.
     */
    public void onClick() {
        if (!judge()) return;
        if (pwd1.equals(pwd2)) {
            // The confirmation goes out as markPwd and the first entry as passWord; the equals
            // check above makes them the same value.
            sendHttpCode(userIdTmp, pwd2, pwd1);
        } else {
            ToastUtil.show(this, "输入的密码不一致", Toast.LENGTH_LONG);
        }
    }

    /**
     * Sends the user id, both password values and the reset URL in one POST, and reacts through
     * the four callbacks below.
     */
    private void sendHttpCode(String userId, String markPwd, String passWord) {
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        params.put("markPwd", markPwd);
        params.put("passWord", passWord);
        HttpUtil.post(Http.RESET_PASSWORD_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(ResetPassword.this);
            }

            @Override
            public void onSuccess(Object object, String message) {
                ShowDialog.cancelProgressDialog();
                // Success goes to LoginActivity, and finish drops this screen from the back stack
                // so Back cannot return to the reset form.
                startActivity(new Intent(ResetPassword.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFailure(String message) {
                // The server's failure message is shown as it is. The dialog is closed in every
                // end callback so it never stays on screen.
                ToastUtil.showShort(message);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable arg0, int arg1, String strMsg) {
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();
            }
        });
    }
}
