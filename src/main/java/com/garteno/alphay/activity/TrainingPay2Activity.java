/*
 * Lets the user choose one of four payment options for an order and then submits the order, either
 * directly (options 1 and 2) or after an online payment whose status is polled (options 3 and 4).
 * Order data arrives as intent extras: v1–v9 go into static fields and v11–v14, type and jine into
 * instance fields. Online payment runs getPayBody, then the pay plugin, then the user's
 * confirmation, then a repeating checkPayStatus that ends in saveAddress or saveOrder. The timer,
 * task and count fields are shared between the polling callbacks and onDestroy. Every successful
 * submission ends in paySuccess, which returns result code 1234 and closes the screen.
 */
package com.garteno.alphay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.bean.BaseSimpleBean;
import com.garteno.alphay.bean.MyBillListBean;
import com.garteno.alphay.bean.PayBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.baseBean.SaveGoodsResponse;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpCallBack;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.unionpay.UPPayAssistEx;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UnifyPayListener so the plugin reports back to onResult; initLogic registers this
 * instance as the listener.
 */
public class TrainingPay2Activity extends BaseV7Activity implements UnifyPayListener {


    private LinearLayout backLinearLayout;
    private TextView titleTextView;
    private Button btnPay;
    private LinearLayoutCompat optionLayout1, optionLayout2, optionLayout3, optionLayout4;
    private ImageView checkIcon1, checkIcon2, checkIcon3, checkIcon4;
    /**
     * Selected option: 1–4, or -1 for none. setRadio writes it, changeRadio draws it, the pay
     * button dispatches on it and paySuccess returns it as the "paytype" extra.
     */
    private int curPos = -1;

    /**
     * Static fields are shared by every instance of this activity for the life of the process.
     * initView overwrites v1–v9 from extras, and the pay button then sets v9 to the chosen option
     * before any request that sends it.
     */
    public static String v1 = "";
    public static String v2 = "";
    public static String v3 = "";
    public static String v4 = "";
    public static String v5 = "";
    public static String v6 = "";
    public static String v7 = "";
    public static String v8 = "";
    public static String v9 = "";
    private TextView tvLabel1, tvLabel2;
    private LinearLayout right_ll;
    /**
     * Read from the "type" extra, defaulting to 0. Only 1 sends submissions through saveAddress;
     * any other value uses saveOrder.
     */
    private int type = 0;
    private String username = "";
    private String phone = "";
    private String address = "";
    private String liveId = "";
    /**
     * Amount sent as totalAmount by getPayBody(int). initLogic sets it to "0" when the extra is
     * missing or empty.
     */
    private String jine;
    /**
     * Text for the option 2 confirmation dialog. It stays "" until getEMoney succeeds.
     */
    private String tips = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_training_pay2);
    }

    @Override
    protected void initView() {
        backLinearLayout = findViewById(R.id.ll_title_back);
        right_ll = findViewById(R.id.ll_title_in);
        titleTextView = findViewById(R.id.tv_title_name);
        // getStringExtra returns null for an absent key, so any of these fields can hold null
        // rather than "".
        v1 = getIntent().getStringExtra("v1");
        v2 = getIntent().getStringExtra("v2");
        v3 = getIntent().getStringExtra("v3");
        v4 = getIntent().getStringExtra("v4");
        v5 = getIntent().getStringExtra("v5");
        v6 = getIntent().getStringExtra("v6");
        v7 = getIntent().getStringExtra("v7");
        v8 = getIntent().getStringExtra("v8");
        v9 = getIntent().getStringExtra("v9");
        btnPay = findViewById(R.id.btn_pay);
        optionLayout1 = findViewById(R.id.ll1);
        optionLayout2 = findViewById(R.id.ll2);
        optionLayout3 = findViewById(R.id.ll3);
        optionLayout4 = findViewById(R.id.ll4);
        checkIcon1 = findViewById(R.id.iv_checked1);
        checkIcon2 = findViewById(R.id.iv_checked2);
        checkIcon3 = findViewById(R.id.iv_checked3);
        checkIcon4 = findViewById(R.id.iv_checked4);
        tvLabel1 = findViewById(R.id.tv_label1);
        tvLabel2 = findViewById(R.id.tv_label2);
        backLinearLayout.setVisibility(View.VISIBLE);
        right_ll.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        // Reuses the shared title bar. The back and right areas are made visible because the
        // layout may hide them.
        titleTextView.setText("支付方式");
    }

    /**
     * Only logs the plugin outcome. Payment success is decided by the user's answer in the dialog
     * and by checkPayStatus, not by this callback.
     */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        Log.d("qqq", "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
    }

    @Override
    protected void initLogic() {
        // Unlike initView, these extras go into instance fields. username, phone, address and
        // liveId are used only by saveAddress.
        type = getIntent().getIntExtra("type", 0);
        username = getIntent().getStringExtra("v11");
        phone = getIntent().getStringExtra("v12");
        address = getIntent().getStringExtra("v13");
        liveId = getIntent().getStringExtra("v14");
        jine = getIntent().getStringExtra("jine");
        // TextUtils.isEmpty is true for both null and "", so jine is never null after this.
        if (TextUtils.isEmpty(jine)) {
            jine = "0";
        }
        // Registers this activity for plugin results and initializes the plugin before any
        // sendPayRequest in getPayBody.
        UnifyPayPlugin.getInstance(this).setListener(this);
        UnifyPayPlugin.getInstance(this).initialize("YOUR_WECHAT_APP_ID");
        // The two balance requests start together without waiting for each other. Each fills one
        // label, and getEMoney also loads tips.
        getPoint();
        getEMoney();
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch on curPos. With -1 the user is asked to pick an option. Options 1 and 2
                // submit the order at once. Options 3 and 4 first request a payment body, using
                // channel 1 or 2 and the amount jine. Example: option 4 sets v9 = "4" and calls
                // getPayBody(2), which posts zflx "2" and totalAmount jine.
                if (curPos == -1) {
                    ToastUtil.showShort("请选择一种支付方式!");
                } else if (curPos == 1) {
                    // v9 has to be set before submitting, because saveAddress sends it as payType
                    // and saveOrder sends it as paytype.
                    v9 = "1";
                    //直接下单
                    if (type == 1) {
                        saveAddress();
                    } else {
                        saveOrder("");
                    }
                } else if (curPos == 2) {
                    v9 = "2";
                    //直接下单
                    if (type == 1) {
                        saveAddress();
                    } else {
                        saveOrder("");
                    }
                } else if (curPos == 3) {
                    v9 = "3";
                    getPayBody(1);
                } else if (curPos == 4) {
                    v9 = "4";
                    getPayBody(2);
                }

            }
        });
        // Each option row goes through setRadio, which handles toggling and the extra confirmation
        // that option 2 needs.
        optionLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRadio(1);
            }
        });
        optionLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击的时候判断当前是已选中还是未选中
                setRadio(2);
            }
        });
        optionLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRadio(3);
            }
        });
        optionLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRadio(4);
            }
        });

    }

    /**
     * Opened by saveOrder when the server answers "less". Both choices pay the server-supplied
     * money instead of jine: the first uses channel 1 and the second channel 2. Each choice
     * dismisses the sheet after starting the request.
     */
    private void showBottomDialog(final String money, String message) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.MyDialog);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, null);
        TextView tvChoice1 = bottomView.findViewById(R.id.choose1);
        TextView tvChoice2 = bottomView.findViewById(R.id.choose2);
        TextView tvMessage = bottomView.findViewById(R.id.tv_message);
        TextView tvCancel = bottomView.findViewById(R.id.cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        tvMessage.setText(message);
        tvChoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayBody(1, money);
                bottomSheetDialog.dismiss();
            }
        });
        tvChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayBody(2, money);
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(bottomView);
        bottomSheetDialog.show();
    }


    /**
     * Submission used when type is 1. It posts the recipient fields, liveId, payType v9 and
     * userId. Only a success value of exactly "yes" calls paySuccess; any other value shows the
     * server message and leaves the screen open.
     */
    private void saveAddress() {
        AjaxParams params = Http.getParams();
        params.put("username", username);
        params.put("phone", phone);
        params.put("address", address);
        params.put("liveId", liveId);
        params.put("payType", v9);
        params.put("userId", Constant.userId);
        Log.e("qq", "saveAddress: " + Http.SAVE_GOODS_ORDER_URL);
        Log.e("qq", "saveAddress: " + params);
        HttpUtil.post(Http.SAVE_LIVING_ADDRESS_URL, params, new HttpCallBack() {

            @Override
            public void onStart() {
                // The progress dialog opens here and is closed in every outcome branch below.
                ShowDialog.showProgressDialog(TrainingPay2Activity.this);
            }

            @Override
            public void onSuccess(Object o) {
                // The raw reply is cast to String before Gson parses it into BaseSimpleBean.
                BaseSimpleBean bean = new Gson().fromJson((String) o, BaseSimpleBean.class);
                if (bean.getSuccess().equals("yes")) {
                    paySuccess();
                    ToastUtil.showLong(bean.getMessage());
                    ShowDialog.cancelProgressDialog();
                } else {
                    ToastUtil.showShort(bean.getMessage());
                    ShowDialog.cancelProgressDialog();
                }
                Log.e("qq", "onSuccess: " + new Gson().toJson(o));
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.e("qq", "onFailure: " + strMsg);
                ToastUtil.showShort(strMsg);
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Submission used when type is not 1. v1–v9 are posted under the server's field names. orderId
     * is added only when non-empty, so saveOrder("") omits it and saveOrder("123") sends
     * orderId=123.
     */
    public void saveOrder(String orderId) {
        HttpParams params = new HttpParams();
        params.put("shoppingCartIds", v1, new boolean[0]);
        params.put("userId", v2, new boolean[0]);
        params.put("addressId", v3, new boolean[0]);
        params.put("czFare", v4, new boolean[0]);
        params.put("zsFare", v5, new boolean[0]);
        params.put("remark", v6, new boolean[0]);
        params.put("voucherId", v7, new boolean[0]);
        params.put("selfFlg", v8, new boolean[0]);
        params.put("paytype", v9, new boolean[0]);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId, new boolean[0]);
        }
        // This request has no onStart hook, so the progress dialog is opened before execute.
        // onFinish closes it after the request ends, whatever the outcome.
        ShowDialog.showProgressDialog(this);
        OkGo.<SaveGoodsResponse>post(Http.SAVE_GOODS_ORDER_URL).params(params)
                .execute(new JsonCallback<SaveGoodsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ShowDialog.cancelProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<SaveGoodsResponse> response) {
                        SaveGoodsResponse body = response.body();
                        // "no" shows the server message and stays on screen. "less" offers online
                        // payment of the amount the server returns. Any other value counts as a
                        // successful order.
                        if (body.getSuccess().equals("no")) {
                            ToastUtil.showLong(body.getMessage());
                        } else if (body.getSuccess().equals("less")) {
                            showBottomDialog(body.getMoney(), body.getMessage());
                        } else {
                            ToastUtil.showShort("提交订单成功!");
                            paySuccess();
                        }

                        ShowDialog.cancelProgressDialog();
                    }
                });

    }


    //获取支付信息
    private void getPayBody(int pay_type, final String totalAmount) {
        // Payment for an amount chosen by the server after a "less" reply. It posts userId, zflx
        // (the channel) and totalAmount. On success it shows a confirmation dialog and hands the
        // payment to the plugin. Confirming starts polling with from = 0, so the final saveOrder
        // is sent without an orderId.
        final int channel = pay_type;
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        params.put("zflx", channel + "");
        params.put("totalAmount", totalAmount);
        HttpUtil.post(Http.INIT_PAY_BODY_URL, params, PayBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(TrainingPay2Activity.this);
            }

            @Override
            public void onSuccess(Object o, String s) {
                // A null bean ends handling: no dialog is shown and no payment request is sent.
                final PayBean beanNo = (PayBean) o;
                Log.e("qqq", "onSuccess: " + new Gson().toJson(beanNo));
                if (beanNo == null) {
                    return;
                }
                // The confirmation dialog is shown before the payment request is sent. The user's
                // "paid" answer, not the plugin callback, starts the status polling.
                final MessageDialog dialog = new MessageDialog(TrainingPay2Activity.this, "是否支付成功?", "已支付", "未支付");
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        ShowDialog.showProgressDialog(TrainingPay2Activity.this);
                        // timer and task are kept in fields so the status callbacks and onDestroy
                        // can cancel the polling.
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                //查询支付状态
                                checkPayStatus(0, beanNo.getMerOrderId());
                            }
                        };
                        // Delay 0 and period 1000 ms: the first check runs immediately and then
                        // once a second on the timer thread. Each tick sends a new request without
                        // waiting for the previous reply, until a callback cancels the timer.
                        timer.schedule(task, 0, 1000);
                    }
                });
                dialog.setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                UnifyPayRequest payRequest = new UnifyPayRequest();
                // The plugin receives the server's appPayRequest object re-serialized to JSON by
                // Gson.
                payRequest.payData = new Gson().toJson(beanNo.getAppPayRequest());
                Log.e("xxxx", "onSuccess: " + new Gson().toJson(beanNo.getAppPayRequest()));
                // Channels 1 and 2 differ only in the payChannel code set before the same plugin
                // call.
                if (channel == 1) {
                    payRequest.payChannel = "01";
                    UnifyPayPlugin.getInstance(TrainingPay2Activity.this).sendPayRequest(payRequest);
                } else if (channel == 2) {
                    payRequest.payChannel = "02";
                    UnifyPayPlugin.getInstance(TrainingPay2Activity.this).sendPayRequest(payRequest);

                } else if (channel == 3) {
                    // Channel 3 reads "tn" from the serialized appPayRequest. If the key is
                    // missing, the JSONException is caught, tn keeps its initial text, and
                    // UPPayAssistEx.startPay is still called.
                    String tn = "空";
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(beanNo.getAppPayRequest()));
                        tn = jsonObject.getString("tn");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UPPayAssistEx.startPay(TrainingPay2Activity.this, null, null, tn, "00");
                }
                // The progress dialog is closed right after the payment is handed off, while the
                // confirmation dialog stays open.
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.showShort(s);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                // A network error only closes the progress dialog and shows no message.
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    //获取支付信息
    private void getPayBody(int pay_type) {
        // Same flow as the two-argument overload, but the amount is jine and polling uses from =
        // 1. When type is not 1, the final saveOrder then carries the payment's merOrderId as
        // orderId.
        final int channel = pay_type;
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        params.put("zflx", channel + "");
        params.put("totalAmount", jine);
        HttpUtil.post(Http.INIT_PAY_BODY_URL, params, PayBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(TrainingPay2Activity.this);
            }

            @Override
            public void onSuccess(Object o, String s) {
                final PayBean beanNo = (PayBean) o;
                Log.e("qqq", "onSuccess: " + new Gson().toJson(beanNo));
                if (beanNo == null) {
                    return;
                }
                final MessageDialog dialog = new MessageDialog(TrainingPay2Activity.this, "是否支付成功?", "已支付", "未支付");
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        ShowDialog.showProgressDialog(TrainingPay2Activity.this);
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                //查询支付状态
                                checkPayStatus(1, beanNo.getMerOrderId());
                            }
                        };
                        // Polls once a second from now on. The success and third-failure paths of
                        // checkPayStatus cancel it.
                        timer.schedule(task, 0, 1000);
                    }
                });
                dialog.setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                UnifyPayRequest payRequest = new UnifyPayRequest();
                payRequest.payData = new Gson().toJson(beanNo.getAppPayRequest());
                Log.e("xxxx", "onSuccess: " + new Gson().toJson(beanNo.getAppPayRequest()));
                if (channel == 1) {
                    payRequest.payChannel = "01";
                    UnifyPayPlugin.getInstance(TrainingPay2Activity.this).sendPayRequest(payRequest);
                } else if (channel == 2) {
                    payRequest.payChannel = "02";
                    UnifyPayPlugin.getInstance(TrainingPay2Activity.this).sendPayRequest(payRequest);

                } else if (channel == 3) {
                    String tn = "空";
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(beanNo.getAppPayRequest()));
                        tn = jsonObject.getString("tn");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UPPayAssistEx.startPay(TrainingPay2Activity.this, null, null, tn, "00");
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.showShort(s);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Cancelling the timer stops further status polls once the screen is gone. count is reset so a
     * later poll starts from zero failures.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        count = 0;
        ShowDialog.cancelProgressDialog();
    }

    /**
     * Failed status checks counted across timer ticks. Both failure callbacks increment it, and
     * polling stops when it reaches 3.
     */
    private int count = 0;
    private Timer timer;
    private TimerTask task;

    //查询支付状态
    private void checkPayStatus(final int from, final String orderId) {
        // Posts userId and the payment's order id. The "" + orderId concatenation sends the text
        // "null" if the id is null. Any onSuccess reply is treated as paid and leads to
        // submission. Failures and network errors only count toward the limit of three.
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        params.put("orderId", "" + orderId);
        HttpUtil.post(Http.CHECK_PAY_STATUS_URL, params, PayBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                // The timer is cancelled before submitting so that later ticks stop sending status
                // checks.
                if (timer != null) {
                    timer.cancel();
                }
                // Submission route: type 1 goes to saveAddress. Otherwise from 0 calls
                // saveOrder("") and from 1 calls saveOrder(orderId), which passes the paid order
                // id.
                if (type == 1) {
                    saveAddress();
                } else {
                    if (from == 0) {
                        saveOrder("");
                    } else {
                        saveOrder(orderId);
                    }
                }
                Log.e("qqq", "onSuccess: " + s);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                count++;
                // Example: ticks at 0 s, 1 s and 2 s all fail, so the third failure shows its
                // message, cancels the timer and resets count. Failures 1 and 2 stay silent while
                // polling continues.
                if (count == 3) {
                    ToastUtil.showShort(s);
                    if (timer != null) {
                        timer.cancel();
                    }
                    count = 0;
                    ShowDialog.cancelProgressDialog();
                }

            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                count++;
                if (count == 3) {
                    ToastUtil.showShort(s);
                    if (timer != null) {
                        timer.cancel();
                    }
                    count = 0;
                    ShowDialog.cancelProgressDialog();
                }
            }
        });
    }

    /**
     * Returns result code 1234 with the chosen option in "paytype" and closes the screen. Every
     * successful submission path reaches here.
     */
    private void paySuccess() {
        Intent intent = new Intent();
        intent.putExtra("paytype", curPos);
        setResult(1234, intent);
        finish();
    }

    /**
     * Option 2 works differently. Tapping it while selected clears it. Otherwise a dialog with
     * tips appears, and only its confirm button selects it; cancel leaves curPos unchanged. Other
     * options toggle directly: with curPos 3, tapping 3 sets -1 and tapping 1 sets 1.
     */
    private void setRadio(int i) {
        if (i == 2) {
            if (curPos == 2) {
                curPos = -1;
                changeRadio();
            } else {
                // The dialog shows tips, which is still "" if getEMoney has not succeeded.
                final MessageDialog dialog = new MessageDialog(this, tips);
                dialog.show();
                dialog.setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        curPos = 2;
                        dialog.dismiss();
                        changeRadio();

                    }
                });
            }
        } else {
            if (curPos == i) {
                curPos = -1;
                changeRadio();
            } else {
                curPos = i;
                changeRadio();
            }
        }

    }

    /**
     * Draws the checked icon for curPos and unchecked icons for the other options. -1 clears all
     * four. There is no default case, so any value outside -1..4 leaves the icons unchanged.
     */
    private void changeRadio() {
        switch (curPos) {
            case -1:
                checkIcon1.setImageResource(R.drawable.multi_unchecked);
                checkIcon2.setImageResource(R.drawable.multi_unchecked);
                checkIcon3.setImageResource(R.drawable.multi_unchecked);
                checkIcon4.setImageResource(R.drawable.multi_unchecked);
                break;
            case 1:
                checkIcon1.setImageResource(R.drawable.multi_checked);
                checkIcon2.setImageResource(R.drawable.multi_unchecked);
                checkIcon3.setImageResource(R.drawable.multi_unchecked);
                checkIcon4.setImageResource(R.drawable.multi_unchecked);
                break;
            case 2:
                checkIcon1.setImageResource(R.drawable.multi_unchecked);
                checkIcon2.setImageResource(R.drawable.multi_checked);
                checkIcon3.setImageResource(R.drawable.multi_unchecked);
                checkIcon4.setImageResource(R.drawable.multi_unchecked);
                break;
            case 3:
                checkIcon1.setImageResource(R.drawable.multi_unchecked);
                checkIcon2.setImageResource(R.drawable.multi_unchecked);
                checkIcon3.setImageResource(R.drawable.multi_checked);
                checkIcon4.setImageResource(R.drawable.multi_unchecked);
                break;
            case 4:
                checkIcon1.setImageResource(R.drawable.multi_unchecked);
                checkIcon2.setImageResource(R.drawable.multi_unchecked);
                checkIcon3.setImageResource(R.drawable.multi_unchecked);
                checkIcon4.setImageResource(R.drawable.multi_checked);
                break;
        }
    }


    //获取点数
    private void getEMoney() {
        // Posts userId to the mall points URL. On success it writes two balances into tvLabel2 and
        // stores the server's tips for option 2's dialog. On failure the label and tips keep their
        // earlier values.
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        // "" + Constant.userId sends the id as text whatever its declared type.
        params.put("userId", "" + Constant.userId);
        Log.e("qqq", Http.GET_MALL_POINTS_URL + "?userId=" + Constant.userId);
        // The reply is parsed into MyBillListBean and handed to onSuccess as an Object, hence the
        // cast below.
        HttpUtil.post(Http.GET_MALL_POINTS_URL, params, MyBillListBean.class, new INetCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                MyBillListBean bean = (MyBillListBean) o;
                Log.e("qqq", "onSuccess: " + new Gson().toJson(bean));
                // A null bean leaves the label and tips untouched but still closes the progress
                // dialog.
                if (bean != null) {
                    tvLabel2.setText("(惠视界:" + bean.getMallpionts() + " 知会云:" + bean.getZhihuiyun() + ")");
                    tips = bean.getTips();

                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.showShort(s);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("网络错误");
            }
        });
    }

    //获取点数
    private void getPoint() {
        // Requests the first bill page (pageNum 1, pageSize 20). Only the points and investPoints
        // totals are used, and they fill tvLabel1. The list entries are not read here.
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("userId", "" + Constant.userId);
        params.put("pageSize", "20");
        params.put("pageNum", "1");
        HttpUtil.post(Http.GET_BILL_LIST_URL, params, MyBillListBean.class, new INetCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                MyBillListBean bean = (MyBillListBean) o;
                // A null bean leaves tvLabel1 as it is, and the progress dialog is still closed.
                if (bean != null) {
                    tvLabel1.setText("(赠送:" + bean.getPoints() + " 充值:" + bean.getInvestPoints() + ")");
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.showShort(s);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("网络错误");
            }
        });
    }


}
