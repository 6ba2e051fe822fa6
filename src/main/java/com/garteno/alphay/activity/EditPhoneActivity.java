/*
 * Takes a new phone number typed twice and sends it to the server for the current user. On success
 * it logs the user out and restarts the app at IndexActivity. Input flows from the two fields
 * through checkPhone into one POST. Its callbacks always close the progress dialog and report the
 * server's message or error.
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

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.SharePreferenceUtil;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {


    private TextView titleTextView;
    private LinearLayout backLinearLayout;
    private EditText et_phone;
    private EditText et_phoneagain;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_phone);
    }

    @Override
    protected void initView() {
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phoneagain = (EditText) findViewById(R.id.et_phoneagain);
    }

    @Override
    protected void initLogic() {
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("绑定新手机");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The same listener serves the back row and the OK button, and the view id tells them
            // apart.
            case R.id.ll_title_back:
                this.finish();
                break;
            case R.id.btn_ok:
                checkPhone();
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. Empty first
     * field, then empty confirmation, then a mismatch.
     */
    private void checkPhone() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(et_phoneagain.getText().toString())) {
            ToastUtil.showShort("请输入确认手机号");
            return;
        }
        // The comparison is exact with no trimming, so "13800000000 " and "13800000000" count as
        // different.
        if (!et_phone.getText().toString().equals(et_phoneagain.getText().toString())) {
            ToastUtil.showShort("两次输入不一致");
            return;
        }
        // The dialog opens before the request, and each of onSuccess, onFailure and onNetError
        // cancels it. onStart leaves it alone.
        ShowDialog.showProgressDialog(EditPhoneActivity.this);
        AjaxParams params = Http.getParams();
        // The user id comes from the shared Constant holder, so it must already be set when this
        // screen runs.
        params.put("userId", Constant.userId);
        params.put("phone", et_phone.getText().toString());
        HttpUtil.post(Http.URL_SET_PHONE_BY_EMAIL, params, String.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object obj, String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(EditPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Clearing the in-memory flag and the saved login name and password forces a fresh
                // sign-in with the new number.
                Application.isLogined = false;
                SharePreferenceUtil.writeString(EditPhoneActivity.this, "loginName", "");
                SharePreferenceUtil.writeString(EditPhoneActivity.this, "password", "");
                Intent intent = new Intent(EditPhoneActivity.this, IndexActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                // IndexActivity can't reach screens from the old session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                EditPhoneActivity.this.finish();
            }

            @Override
            public void onFailure(String error) {
                ShowDialog.cancelProgressDialog();
                // Only a server-side failure clears both inputs. A network error keeps what was
                // typed so the user can retry.
                et_phone.setText("");
                et_phoneagain.setText("");
                Toast.makeText(EditPhoneActivity.this, error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNetError(Throwable e, int code, String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(EditPhoneActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });


    }
}
