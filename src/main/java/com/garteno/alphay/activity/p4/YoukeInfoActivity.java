/*
 * Registration form for a nickname and password, with an optional phone number confirmed by an SMS
 * code. setListener wires the views. When the nickname field loses focus, the name is checked with
 * the server. The code button requests a code for an 11-character number, and sendHttpCode saves
 * the number and the returned code in phoneBefore and verCode. On OK, the agreement checkbox must
 * be ticked and isRight must pass; isRight compares the typed code and number against those saved
 * values. Only then is the registration posted, and success opens the login screen. The agreement
 * sentence gets two tappable spans that open the matching documents in a web page activity.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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

public class YoukeInfoActivity extends NewBaseActivity {
    EditText editPwd1;
    EditText editPwd2;
    EditText editInputName;
    Button btnGetVerificationCode;
    EditText editInputVerificationCode;
    EditText editInputInvate;
    Button btnOk;
    CheckBox cbPhone;
    TextView mTvXy;
    CheckBox mCheckBox;
    /**
     * Filled in initContentView before generateSp uses them. The normal and pressed values come
     * from the same resources, so a press does not change how the link looks.
     */
    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    private int highlightBgPressedColor;

    /**
     * Built with the code button and 90000 / 1000 ms. start() is called only after a successful
     * code request.
     */
    private TimeCountUtil mTimeCountUtil;
    /**
     * Number that last got a code successfully. It stays empty until then, and isRight rejects an
     * empty value when phone verification is ticked.
     */
    private String phoneBefore = "";
    private String emailBefore = "";
    /**
     * Code returned by the server. It holds "default" until a request succeeds with a non-null
     * bean, and after that it keeps the latest such code.
     */
    private String verCode = "default";

    private String verEmailCode = "default";

    /**
     * Found only in setListener, so isRight, onClick and checkNickName depend on setListener
     * having run.
     */
    private EditText editName;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("注册");
        setOnBack();
        setDel();
        highlightTextNormalColor = ContextCompat.getColor(this, R.color.register_text);
        highlightTextPressedColor = ContextCompat.getColor(this, R.color.register_text);
        highlightBgNormalColor = QMUIResHelper.getAttrColor(this, R.attr.actionBarDivider);
        highlightBgPressedColor = QMUIResHelper.getAttrColor(this, R.attr.actionBarDivider);
        mTimeCountUtil = new TimeCountUtil(btnGetVerificationCode, 90000, 1000);
        // LinkMovementMethod passes taps inside the text to its click-handling spans; the spans
        // set by generateSp rely on it.
        mTvXy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvXy.setText(generateSp("我已阅读并同意《惠视界用户协议》和《惠视界隐私政策》"));
    }

    /**
     * Marks every occurrence of each of the two document titles with its own tappable span.
     * Example: the 26-character sentence passed in gets spans over [8,15) and [18,25).
     */
    private SpannableString generateSp(String content) {
        SpannableString sp = new SpannableString(content);

        int searchStartIndex = 0;

        while (true) {
            int keywordStartIndex = content.indexOf("惠视界用户协议", searchStartIndex);
            if (keywordStartIndex > -1) {
                // 7 is the character count of the keyword, so changing the keyword text means
                // changing this number too.
                int keywordEndIndex = keywordStartIndex + 7;
                // Moving the search past this match lets the next indexOf find a later occurrence.
                // The loop ends when indexOf returns -1.
                searchStartIndex = keywordEndIndex;

                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                        highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The URL and title go to P2WebActivity as Intent extras under these exact
                        // keys.
                        String url = Http.URL_YHXY;
                        Intent intent = new Intent(YoukeInfoActivity.this, P2WebActivity.class);
                        intent.putExtra("com.garteno.alphay.webview.url", url);
                        intent.putExtra("com.garteno.alphay.webview.name", "惠视界用户协议");
                        startActivity(intent);
                    }
                }, keywordStartIndex, keywordEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }

        // Reset so the second keyword is searched from the start of the text, independent of where
        // the first search stopped.
        searchStartIndex = 0;

        while (true) {
            int keywordStartIndex = content.indexOf("惠视界隐私政策", searchStartIndex);
            if (keywordStartIndex > -1) {
                int keywordEndIndex = keywordStartIndex + 7;
                searchStartIndex = keywordEndIndex;

                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                        highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        String url = Http.URL_WEB_YSZC;
                        Intent intent = new Intent(YoukeInfoActivity.this, P2WebActivity.class);
                        intent.putExtra("com.garteno.alphay.webview.url", url);
                        intent.putExtra("com.garteno.alphay.webview.name", "惠视界隐私政策");
                        startActivity(intent);
                    }
                }, keywordStartIndex, keywordEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }

        return sp;
    }

    private boolean flag_check_name = false;
    @Override
    protected void setView() {
        setContentView(R.layout.activity_register_youke);
    }

    @Override
    public void setListener() {
        cbPhone = (CheckBox) findViewById(R.id.cb_phone);
        editName = (EditText) findViewById(R.id.edit_name);
        // The nickname is checked only when focus leaves the field and it is not empty, so a name
        // typed with the keyboard still focused on it is not checked yet.
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("qqq", "onFocusChange: " + hasFocus );
                if (!hasFocus && !YoukeInfoActivity.this.editName.getText().toString().isEmpty()){
                    checkNickName();
                }
            }
        });

        editInputVerificationCode = (EditText) findViewById(R.id.edit_input_verification_code);
        btnGetVerificationCode = (Button) findViewById(R.id.btn_get_verification_code);
        // Starts in text mode to match the code button listener attached just below. The checkbox
        // handler switches between this mode and TYPE_NULL.
        editInputVerificationCode.setInputType(InputType.TYPE_CLASS_TEXT);
        // Only an input of exactly 11 characters sends a request. Empty or other lengths show the
        // same toast.
        btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(editInputName.getText().toString())) {
                    ToastUtil.showShort("请填写正确的手机号");
                } else if (editInputName.getText().toString().length() == 11) {
                    sendHttpCode(editInputName.getText().toString());
                } else {
                    ToastUtil.showShort("请填写正确的手机号");

                }
            }
        });

        // Ticking re-attaches the same code-request listener. Unticking sets the code field to
        // TYPE_NULL and removes the button's listener, so no code can be requested until it is
        // ticked again.
        cbPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPhone.isChecked()) {
                    editInputVerificationCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEmpty(editInputName.getText().toString())) {
                                ToastUtil.showShort("请填写正确的手机号");
                            } else if (editInputName.getText().toString().length() == 11) {
                                sendHttpCode(editInputName.getText().toString());
                            } else {
                                ToastUtil.showShort("请填写正确的手机号");

                            }
                        }
                    });
                } else {
                    editInputVerificationCode.setInputType(InputType.TYPE_NULL);
                    btnGetVerificationCode.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Only the failure callback acts: it shows a dialog and clears the nickname so it must be
     * retyped. Success and network errors are silent, so a network failure leaves the name
     * unchecked.
     */
    private void checkNickName() {
        AjaxParams params = new AjaxParams();
        params.put("nickName",editName.getText().toString());
        HttpUtil.post(Http.CHECK_NICK_NAME, params, BaseNetBean.class, new INetCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object, String message) {

            }

            @Override
            public void onFailure(String message) {
                final MessageDialog dialog = new MessageDialog(YoukeInfoActivity.this, "昵称已存在，请您重新填写");
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                editName.setText("");
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }
        });
    }

    /**
     * Checks run in order and stop at the first failure. Passwords are compared without trimming.
     * The code and the phone checks apply only while cbPhone is ticked.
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
        // Compared against the code saved by sendHttpCode. Before any successful request that
        // saved code is "default".
        if (cbPhone.isChecked() && !verCode.equals(editInputVerificationCode.getText().toString())) {
            ToastUtil.showShort("请填写正确的验证码");
            return false;
        }
        // The number must have received a code, must still equal the typed number and must be 11
        // characters long. Example: a code is requested for one number, then the field is edited
        // to another; phoneBefore no longer matches and registration is refused.
        if ((cbPhone.isChecked() && (TextUtils.isEmpty(phoneBefore) || !phoneBefore.equals(editInputName.getText().toString()) || editInputName.getText().toString().length() != 11))) {
            ToastUtil.showShort("手机号错误");
            return false;
        }
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:

                // The agreement checkbox is tested before isRight, so an unticked box stops the
                // click even when every field is valid.
                if (!mCheckBox.isChecked()){
                    ToastUtil.showShort("请确认阅读并勾选同意协议后再次注册！");
                    return;
                }
                if (!isRight()) return;
                // The phone field's text is sent even when cbPhone is unticked, in which case it
                // was never checked.
                sendHttpRegister(editName.getText().toString(), editPwd1.getText().toString(), editInputName.getText().toString());
                break;

            default:
                break;
        }
    }

    public boolean isEmail(String strEmail) {
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    //注册
    private void sendHttpRegister(String nickName,String passWord,String phone) {
        // Device token saved under "um_device_token", or "" when nothing has been saved.
        String equNo = (String) SharedPreferencesUtil.getParam(this, "um_device_token", "");
        AjaxParams params = new AjaxParams();
        params.put("nickName", nickName);
        params.put("passWord", passWord);
        // markPwd repeats passWord; isRight has already confirmed that the two fields are equal.
        params.put("markPwd", passWord);
        params.put("phone", phone);
        params.put("equNo", equNo);
        HttpUtil.post(Http.REGISTER_TOURIST_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(YoukeInfoActivity.this);
            }

            @Override
            public void onSuccess(Object object, String message) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort(message);
                // This screen is not finished, so Back from the login screen returns to the filled
                // form.
                startActivity(new Intent(YoukeInfoActivity.this, LoginActivity.class));
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
                // The server message is shown with an "error " prefix.
                ToastUtil.showShort("error " + message);
            }

            @Override
            public void onNetError(Throwable arg0, int arg1, String strMsg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("网络错误");
            }
        });
    }
    //获取验证码
    private void sendHttpCode(final String phone) {
        AjaxParams params = new AjaxParams();
        params.put("phone", phone);
        // The "register" type is sent with the phone number, and no progress dialog is shown while
        // the request runs.
        params.put("type", "register");

        Log.e("qqq", "sendHttpCode: " + Http.GET_VERCODE + "?" + params.toString() );
        HttpUtil.post(Http.GET_VERCODE, params, GetVerCodeBean.class, new INetCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object, String message) {
                // The countdown starts only on success. phoneBefore is saved even when the bean is
                // null, and in that case verCode keeps its previous value.
                mTimeCountUtil.start();
                GetVerCodeBean bean = (GetVerCodeBean) object;
                phoneBefore = phone;
                if (bean != null) {
                    verCode = bean.getVarCode();
                }
            }

            @Override
            public void onFailure(String message) {
                // The server's failure message is shown in a dialog. The countdown is not started,
                // so the button stays usable for another try.
                final MessageDialog dialog = new MessageDialog(YoukeInfoActivity.this, message);
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onNetError(Throwable arg0, int arg1, String strMsg) {
                // A network error shows only a toast and changes no state, so the number and code
                // from any earlier success are kept.
                ToastUtil.showShort("网络错误");
            }
        });
    }
}
