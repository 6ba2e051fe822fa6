/*
 * Dialog that shows a notice above one input field and can request a verification code. With
 * haveSendBT true the input is numeric and a send button appears; pressing it starts
 * mTimeCountUtil and, depending on sendType, posts a phone or email request whose reply code is
 * stored in verCode. Callers read the entered text through getEt_content and the received code
 * through getVerCode; the SureListener itself receives no arguments. With haveSendBT false the
 * input becomes plain text with an address hint and no send button.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p4.GetVerCodeBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.TimeCountUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

/**
 * 填写信息的dialog，可发送验证码
 */
public class FillInDialog extends Dialog {
    private TextView tv_cancel, tv_sure, tv_content;
    private String notice = "";
    private boolean haveSendBT = false;
    private static final String TAG = "\u2014\u2014\u2014\u2014\u2014FillInDialog\u2014\u2014\u2014\u2014";
    private Button bt_send;
    private SureListener sureListener ;
    /**
     * Starts empty and changes only when a send request succeeds with a non-null reply, so it
     * keeps the previous code after a failed request.
     */
    private String verCode = "";
    private EditText et_fill;
    private TimeCountUtil mTimeCountUtil ;
    /**
     * Only "phone" and "email" trigger a request; the three-argument constructor leaves it empty,
     * so the send button then only starts mTimeCountUtil.
     */
    private String  sendType = "" ;

    public FillInDialog(Context context, String notice, boolean haveSendBT) {
        super(context, R.style.MyDialog);
        this.notice = notice;
        this.haveSendBT = haveSendBT;
        init();
        // Created after init so bt_send is already bound; built before init it would receive null.
        // It is made even when the button is hidden.
        mTimeCountUtil = new TimeCountUtil(bt_send, 90000,1000) ;
    }

    public FillInDialog(Context context, String notice, boolean haveSendBT, String sendType) {
        super(context, R.style.MyDialog);
        this.notice = notice;
        this.haveSendBT = haveSendBT;
        this.sendType = sendType;
        init();
        mTimeCountUtil = new TimeCountUtil(bt_send, 90000,1000) ;
    }

    private void init() {
        setContentView(R.layout.dg_fill_in_infromation);
        tv_cancel = (TextView) findViewById(R.id.tv_dg_fill_in_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_dg_fill_in_sure);
        et_fill = (EditText) findViewById(R.id.et_dg_content_write);
        tv_content = (TextView) findViewById(R.id.tv_dg_notice_content);
        bt_send = (Button) findViewById(R.id.dg_fill_in_bt);
        tv_content.setText(notice);
        if (haveSendBT) {
            et_fill.setInputType(InputType.TYPE_CLASS_NUMBER);
            bt_send.setVisibility(View.VISIBLE);
        }else{
            bt_send.setVisibility(View.GONE);
            et_fill.setInputType(InputType.TYPE_CLASS_TEXT);
            et_fill.setHint("请填写地址");
            findViewById(R.id.dg_view_gone).setVisibility(View.VISIBLE);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FillInDialog.this.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after onSure; the listener decides whether to dismiss.
                if (sureListener != null) {
                    sureListener.onSure() ;
                }
            }
        });
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimeCountUtil != null) {
                    // Starts before the request is sent, whatever sendType holds.
                    mTimeCountUtil.start() ;
                }
                // Calling equals on the literal handles a null sendType and matches
                // case-sensitively.
                if ("phone".equals(sendType)){
                    sendVerCodePhone() ;
                }
                if ("email".equals(sendType)){
                    sendVerCodeEmail();
                }
            }
        });
    }

    public EditText getEt_content() {
        return et_fill;
    }

    /**
     * Updates the field and the shown text together; tv_content exists because init ran in the
     * constructor.
     */
    public void setNotice(String notice) {
        this.notice = notice;
        tv_content.setText(notice);
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public interface SureListener{
        void onSure() ;
    }

    /**
     *  通过手机获取验证码
     */
    private void sendVerCodePhone(){
            // Sends Constant.phone with type retrieve to Http.GET_VERCODE and parses the reply as
            // GetVerCodeBean.
            AjaxParams params = Http.getParams() ;
            params.put("phone",Constant.phone);
            params.put("type","retrieve");
            HttpUtil.post(Http.GET_VERCODE, params, GetVerCodeBean.class, new INetCallBack() {
                @Override
                public void onSuccess(Object obj, String url) {
                    GetVerCodeBean getVerCodeBean = (GetVerCodeBean)obj ;
                    if (getVerCodeBean != null) {
                        // The phone reply carries the code in getVarCode, unlike the email path.
                        setVerCode(getVerCodeBean.getVarCode());
                    }
                }

                // Failure, start and network errors are ignored, leaving verCode unchanged.
                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onNetError(Throwable t, int errorNo, String strMsg) {

                }
            });
    }

    /**
     *  通过邮箱获取验证码
     */
    private void sendVerCodeEmail(){
        AjaxParams params = Http.getParams() ;
        // Sends Constant.email to Http.GET_VERCODE_EMAIL; no type field is added here.
        params.put("emailAddress",Constant.email);
        HttpUtil.post(Http.GET_VERCODE_EMAIL, params, GetVerCodeBean.class, new INetCallBack() {
            @Override
            public void onSuccess(Object obj, String url) {
                GetVerCodeBean getVerCodeBean = (GetVerCodeBean)obj ;
                if (getVerCodeBean != null) {
                    // The email reply carries the code in getValidateCode.
                    setVerCode(getVerCodeBean.getValidateCode());
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }
        });
    }
}
