/*
 * Lets the user bind a new phone number or email address, with the mode taken from the "PAGE_TYPE"
 * intent extra read in initView. The send button checks the input, starts a countdown on the
 * button and requests a code; a successful reply stores the returned code in codeNumber and the
 * target in codeAddress. The save control accepts only when the typed code equals codeNumber and
 * the input field still equals codeAddress, then posts the new value, stores it in Constant and
 * closes. onStop and onRestart record moves between background and foreground through a shared
 * active flag in Constant.
 */
package com.garteno.alphay.activity.p2;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p4.GetVerCodeBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.TimeCountUtil;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.http.AjaxParams;

/**  描述:绑定新手机/邮箱 */
public class BindingNewPhoneActivity extends BaseActivity {
    private LinearLayout backLinearLayout,ll_right;
    private TextView titleTextView, tv_save,tv_phone;
    private EditText et_code,et_phone;
    private String pageType = "";
    public static final String TAG = "BindingNewPhoneActivity";
    private TimeCountUtil mTimeCountUtil;
    private Button bt_send;
    /**
     * Code returned by the last successful send request; it stays null until a send succeeds, so
     * save is rejected before that.
     */
    private String codeNumber = null;
    private String codeAddress = null; // 验证码发往的手机号/邮箱
    @Override
    protected void initContentView(Bundle arg0) {
        setContentView(R.layout.ac_binding_new_phone);
        // API 19 is KITKAT, the level that FLAG_TRANSLUCENT_STATUS in setTranslucentStatus needs.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            setTranslucentStatus(true);
        }
    }

    @Override
    protected void initView() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        ll_right = (LinearLayout) findViewById(R.id.ll_title_in);
        et_code = (EditText) findViewById(R.id.ac_binding_new_code_et);
        et_phone = (EditText) findViewById(R.id.ac_binding_new_phone_et);
        tv_phone = (TextView) findViewById(R.id.ac_binding_new_code_text);
        tv_save = (TextView) findViewById(R.id.tv_title_text);
        bt_send = (Button) findViewById(R.id.ac_binding_send_bt);
        // Expected values are "phone" or "email"; with any other string the title stays unset and
        // neither save branch runs.
        pageType = getIntent().getStringExtra("PAGE_TYPE");

        //获取验证码
        mTimeCountUtil = new TimeCountUtil(bt_send, 90000, 1000);//构造CountDownTimer对象
    }

    @Override
    protected void initLogic() {
        titleTextView.setVisibility(View.VISIBLE);
        backLinearLayout.setVisibility(View.VISIBLE);
        ll_right.setVisibility(View.VISIBLE);
        tv_save.setText("保存");
        showTitleText(pageType);
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tying the code to codeAddress means a correct code no longer passes once the
                // address changes: a code sent to one number is rejected if the field is edited to
                // another number before saving.
                if (codeNumber == null || !codeNumber.equals(et_code.getText().toString().trim()) || !et_phone.getText().toString().trim().equals(codeAddress)){
                    ToastUtil.showShort("验证码不正确");
                    return;
                }

                // These are two separate if blocks, not an else chain; pageType holds one value,
                // so at most one of them runs.
                if (pageType.equals("email")){
                    if (isEmail(et_phone.getText().toString().trim())) {
                        saveNewEmail(et_phone.getText().toString().trim());
                    } else {
                        ToastUtil.showShort("邮箱格式不正确");
                    }

                }
                if (pageType.equals("phone")){
                    // Only the length of exactly 11 characters is checked here; the characters
                    // themselves are not tested for digits.
                    if (11==(et_phone.getText().toString().length())) {
                        saveNewPhone(et_phone.getText().toString().trim());
                    } else {
                        ToastUtil.showShort("手机号不正确");
                    }

                }
            }
        });
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks for empty input first; the mode-specific format checks below run only
                // when the field has text.
                if(!StringUtils.isEmpty(et_phone.getText().toString())) {
                    if (pageType.equals("phone")&&11!=(et_phone.getText().toString().length())){
                        ToastUtil.showShort("手机号不正确");
                        return;
                    }
                    if (pageType.equals("email")&&!isEmail(et_phone.getText().toString().trim())){
                        ToastUtil.showShort("邮箱格式不正确");
                        return;
                    }
                    if (mTimeCountUtil != null) {
                        // The countdown starts before the request is made, whatever its outcome.
                        mTimeCountUtil.start();
                    }
                    // The trimmed text is passed on and becomes codeAddress once the server
                    // replies with success.
                    chooseSendCode(pageType, et_phone.getText().toString().trim());
                }else{
                    ToastUtil.showShort("请填写正确的信息");
                }
            }
        });
        backLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * 判断是否是邮箱号码
     * @param email
     * @return
     */
    public boolean isEmail(String email){
        Matcher matcher = Pattern
                .compile(
                        "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
                .matcher(email);
        return matcher.matches();
    }
    private void showTitleText(String pagetype) {
        // Sets both the field label and the title. Any value other than the two cases changes
        // neither.
        switch (pagetype) {
            case "email":
                tv_phone.setText("邮箱");
                titleTextView.setText("绑定新邮箱");
                break;
            case "phone":
                tv_phone.setText("手机号");
                titleTextView.setText("绑定新手机");
                break;
        }
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Passing true ORs the flag bit into the window flags; passing false clears just that bit
        // with AND NOT, leaving the other flags as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 发送验证码
     */
    private void chooseSendCode(String type, final String number) {
        if ("phone".equals(type)) {
            //发送短信
            AjaxParams params = Http.getParams();
            params.put("phone", number);
            // The phone request sends the fixed type "other" along with the number. The email
            // request below sends only the address.
            params.put("type", "other");
            HttpUtil.post(Http.GET_VERCODE, params, GetVerCodeBean.class, new INetCallBack() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object o, String msg) {
                    GetVerCodeBean bean = (GetVerCodeBean) o;
                    // The phone reply carries the code in the VarCode field, while the email
                    // branch reads ValidateCode instead.
                    codeNumber = bean.getVarCode();
                    codeAddress = number;
                }

                // No change is made on failure, so any code and address from an earlier successful
                // send still apply.
                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onNetError(Throwable t, int errorNo, String strMsg) {
                }
            });
        } else if ("email".equals(type)) {//邮箱验证
            AjaxParams params = Http.getParams();
            params.put("emailAddress", number);
            HttpUtil.post(Http.GET_VERCODE_NEW_EMAIL, params, GetVerCodeBean.class, new INetCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object o, String msg) {
                    GetVerCodeBean bean = (GetVerCodeBean) o;
                    // As in the phone branch, the final parameter number is kept with the code so
                    // that save can compare the field against it.
                    codeNumber = bean.getValidateCode();
                    codeAddress = number;
                }

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onNetError(Throwable t, int errorNo, String strMsg) {

                }
            });
        }
    }

    /**
     * 保存新邮箱
     */
    private void saveNewEmail(final String email) {
        AjaxParams params = Http.getParams();
        params.put("emailAddress", email);
        HttpUtil.post(Http.SAVE_NEW_EMAIL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String msg) {
                // The process-wide value is updated only after the server confirms. The server
                // message is then shown and the screen closes.
                Constant.email = email;
                ToastUtil.showShort(msg);
                finish();
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
            }
        });

    }

    /**
     * 保存新手机号
     */
    private void saveNewPhone(final String phone) {
        AjaxParams params = Http.getParams();
        params.put("phone", phone);
        // A phone change goes through the user-info update endpoint with only the phone parameter
        // added to the common params.
        HttpUtil.post(Http.UPDATE_USER_INFO_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                // As with email, the shared Constant value changes only on success, before this
                // activity closes.
                Constant.phone = phone;
                ToastUtil.showShort(msg);
                finish();
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }
        });

    }
    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app, not just this screen, has gone to the background, a logged-in user
        // gets a "1" record and the shared active flag is cleared.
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
        // The shared flag means only the first activity to restart after a background period
        // records "0" and sets it active again, so a single return is not recorded twice.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
