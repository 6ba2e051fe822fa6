/*
 * Changes the signed-in user's password. initLogic wires the title back area and the confirm text
 * to the activity's own onClick, which acts by view id. Confirm runs allRight and, if it passes,
 * posts the phone from Constant.phone along with the old, new and repeated passwords. A progress
 * dialog covers the request and is dismissed on success, failure or network error; only success
 * closes the screen. onStop and onRestart track moves between background and foreground through
 * the shared Constant active flag.
 */
package com.garteno.alphay.activity.p2;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import net.tsz.afinal.http.AjaxParams;

/**
 * 描述: 密码修改.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout backLinearLayout,ll_title_in;
    private TextView titleTextView,right_ok;
    private EditText edit_input_old,edit_input_new,edit_input_confirm;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);
    }

    @Override
    protected void initView() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        ll_title_in = (LinearLayout) findViewById(R.id.ll_title_in);
        right_ok = (TextView) findViewById(R.id.tv_title_text);

        edit_input_old = (EditText) findViewById(R.id.edit_input_old);
        edit_input_new = (EditText) findViewById(R.id.edit_input_new);
        edit_input_confirm = (EditText) findViewById(R.id.edit_input_confirm);
    }

    @Override
    protected void initLogic() {
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(ChangePasswordActivity.this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("修改密码");
        ll_title_in.setVisibility(View.VISIBLE);
        right_ok.setText("确认");
        right_ok.setTextColor(getResources().getColor(R.color.white));
        // The listener is set on the text view, not on ll_title_in, so onClick sees the id
        // tv_title_text.
        right_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids are matched against the two views registered in initLogic; any other id falls
        // through and does nothing.
        switch (view.getId()){
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_title_text:
                if (allRight()) {
                    // Constant.phone is the value BindingNewPhoneActivity updates after a
                    // successful phone change; the three passwords are sent untrimmed.
                    updatePassWord(Constant.phone, edit_input_old.getText().toString(), edit_input_new.getText().toString(), edit_input_confirm.getText().toString());
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: old, new and confirm must be
     * non-empty, then confirm must equal new. Example: old "a", new "b1", confirm "b2" passes the
     * empty checks and shows the mismatch message.
     */
    private boolean allRight(){
        if (StringUtils.isEmpty(edit_input_old.getText().toString())){
            ToastUtil.showShort("请填写原密码");
            return false;
        }
        if (StringUtils.isEmpty(edit_input_new.getText().toString())){
            ToastUtil.showShort("请填写新密码");
            return false;
        }
        if (StringUtils.isEmpty(edit_input_confirm.getText().toString())){
            ToastUtil.showShort("请填写确认密码");
            return false;
        }
        // The comparison is exact and case-sensitive, and spaces count.
        if (!edit_input_confirm.getText().toString().equals(edit_input_new.getText().toString())){
            ToastUtil.showShort("两次输入的密码不正确");
            return false;
        }
        return true;
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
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
     * 修改密码
     */
    private void updatePassWord(String phone, String oldPwd, String newPwd, String confirmPwd) {
        // Four fields are put here, with the repeated password sent under markPwd.
        AjaxParams params = new AjaxParams();
        params.put("phone", phone);
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        params.put("markPwd", confirmPwd);

        HttpUtil.post(Http.UPDATE_PASSWORD_URL, params, BaseNetBean.class,
                new INetCallBack() {
                    @Override
                    public void onStart() {
                        // The dialog is tied to this activity and shown before the request, and
                        // each of the three outcome callbacks cancels it.
                        ShowDialog.showProgressDialog(ChangePasswordActivity.this);
                    }
                    @Override
                    public void onSuccess(Object t, String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort(strMsg);
                        finish();
                    }
                    @Override
                    public void onFailure(String strMsg) {
                        // On failure the server message is shown and the screen stays open for
                        // another try.
                        ToastUtil.showShort(strMsg);
                        ShowDialog.cancelProgressDialog();
                    }
                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        ToastUtil.showShort("网络错误");
                        ShowDialog.cancelProgressDialog();
                    }
                });
    }
    @Override
    protected void onStop() {
        super.onStop();
        // When the app has gone to the background, a logged-in user gets record "1" and the shared
        // active flag is cleared.
        if (Application.isAppRunningBackground()) {
            //从前台返回到后台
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
        // Only the first screen to restart after the flag was cleared records "0" and sets the
        // flag again.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
