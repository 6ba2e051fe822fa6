/*
 * Lets the user pick one of two payment options and returns the choice to the calling screen.
 * initLogic fires two requests that fill each option's balance label, and the second also stores
 * the text that the confirmation dialog for option 2 shows. curPos holds the selection; setRadio
 * changes it and changeRadio redraws the check icons from it. Pressing pay with an option selected
 * returns result code 1111 with the option number in the "type" extra and closes the screen.
 */
package com.garteno.alphay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.bean.MyBillListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxParams;

public class TrainingPayActivity extends BaseV7Activity {

    private LinearLayout backLinearLayout;
    private TextView titleTextView;
    private LinearLayout right_ll;
    private Button btnPay;
    private LinearLayoutCompat ll1, ll2;
    private ImageView iv1, iv2;
    private TextView tvLabel1, tvLabel2;

    /**
     * -1 means nothing is selected; only 1 and 2 are ever assigned otherwise.
     */
    private int curPos = -1;
    /**
     * Filled from the mall-points response and used as the message of option 2's confirmation
     * dialog, so the dialog shows whatever had been stored by the time the user taps.
     */
    private String tips = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_training_pay);
    }

    @Override
    protected void initView() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        right_ll = (LinearLayout) findViewById(R.id.ll_title_in);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        btnPay = (Button) findViewById(R.id.btn_pay);
        ll1 = (LinearLayoutCompat) findViewById(R.id.ll1);
        ll2 = (LinearLayoutCompat) findViewById(R.id.ll2);
        iv1 = (ImageView) findViewById(R.id.iv_checked1);
        iv2 = (ImageView) findViewById(R.id.iv_checked2);
        tvLabel1 = (TextView) findViewById(R.id.tv_label1);
        tvLabel2 = (TextView) findViewById(R.id.tv_label2);

        backLinearLayout.setVisibility(View.VISIBLE);
        right_ll.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("支付方式");
    }

    @Override
    protected void initLogic() {
        getPoint();
        getEMoney();

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pay is refused with a toast until an option is picked.
                if (curPos == -1) {
                    ToastUtil.showShort("请选择一种支付方式!");
                    return;
                }

                // Both branches differ only in the extra: option 2, for example, yields result
                // code 1111 with type set to 2.
                if (curPos == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    setResult(1111, intent);
                    finish();
                } else if (curPos == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    setResult(1111, intent);
                    finish();
                }

            }
        });

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRadio(1);
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRadio(2);
            }
        });

    }


    /**
     * Tapping the selected option again clears the selection. Option 1 is selected at once, even
     * when option 2 was selected. Option 2 is selected only after the dialog's confirm button, and
     * cancelling leaves curPos as it was.
     */
    private void setRadio(int pos) {
        if (pos == 1) {
            // For example, curPos 1 and a tap on option 1 give -1, while curPos 2 and a tap on
            // option 1 give 1.
            if (curPos == pos) {
                curPos = -1;
            } else {
                curPos = pos;
            }
            changeRadio();
        } else {

            if (curPos == 2) {
                curPos = -1;
                changeRadio();
            } else {

                // the second option must be confirmed in a dialog before it is selected
                MessageDialog dialog = new MessageDialog(this, tips);
                dialog.show();
                dialog.setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                dialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        // Set inside the confirm callback, so the selection changes only after
                        // confirmation, and the icons are redrawn after the dialog closes.
                        curPos = 2;
                        dialog.dismiss();
                        changeRadio();
                    }
                });

            }

        }


    }

    /**
     * Any value other than -1 and 1 shows option 2 as checked.
     */
    private void changeRadio() {

        if (curPos == -1) {

            iv1.setImageResource(R.drawable.multi_unchecked);
            iv2.setImageResource(R.drawable.multi_unchecked);
        } else if (curPos == 1) {

            iv1.setImageResource(R.drawable.multi_checked);
            iv2.setImageResource(R.drawable.multi_unchecked);
        } else {
            iv1.setImageResource(R.drawable.multi_unchecked);
            iv2.setImageResource(R.drawable.multi_checked);
        }

    }


    /**
     * Requests the current user's mall point balances, writes them into option 2's label and saves
     * the dialog text. Every outcome cancels the progress dialog, and a failure shows a toast and
     * leaves both the label and tips unchanged.
     */
    private void getEMoney() {
        ShowDialog.showProgressDialog(this);

        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId + "");
        Log.e("qqq", Http.GET_MALL_POINTS_URL + "?userId=" + Constant.userId);

        HttpUtil.post(Http.GET_MALL_POINTS_URL, params, MyBillListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                MyBillListBean data = (MyBillListBean) o;
                Log.e("qqq", "onSuccess: " + new Gson().toJson(data));

                if (data != null) {

                    tvLabel2.setText("(惠视界:" + data.getMallpionts() + " 知会云:" + data.getZhihuiyun() + ")");
                    tips = data.getTips();
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.showShort(s);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("网络错误");

            }
        });
    }


    /**
     * Requests the first page of 20 bill entries, but uses only the point totals from the response
     * to fill option 1's label.
     */
    private void getPoint() {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId + "");
        params.put("pageSize", "20");
        params.put("pageNum", "1");

        HttpUtil.post(Http.GET_BILL_LIST_URL, params, MyBillListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                MyBillListBean data = (MyBillListBean) o;

                if (data != null) {

                    // For example, points 5 and invest points 10 put both numbers inside the
                    // parentheses after their labels.
                    tvLabel1.setText("(赠送:" + data.getPoints() + " 充值:" + data.getInvestPoints() + ")");
                }

                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.showShort(s);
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
