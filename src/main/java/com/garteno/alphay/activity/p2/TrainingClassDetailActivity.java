/*
 * Shows one training class, fetched by the ID extra, and runs a sign-up flow from the bottom
 * button. The "type" extra picks which pair of endpoints is used, both for the detail fetch and
 * for the sign-up post. parseDetailData stores the points total, the contact fields and the flags
 * isChecked, needAddress and canClick, which the button's click path reads. That path goes through
 * an optional notice dialog, an optional address dialog and the points-tip dialog. It then either
 * signs up directly with pay type 1 or opens TrainingPayActivity, whose result supplies the pay
 * type.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.TrainingPayActivity;
import com.garteno.alphay.bean.p2.TrainingClassDetailBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.dialog.CommonUnderLineDialog;
import com.garteno.alphay.dialog.EditAddressDialog;
import com.garteno.alphay.dialog.RechargeNoticeDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import net.tsz.afinal.http.AjaxParams;

public class TrainingClassDetailActivity extends BaseActivity {
    public static final String TAG = "TrainingClassDetailActivity";
    /**
     * Intent extra key for the class ID, prefixed with TAG so it cannot clash with other screens'
     * extras.
     */
    public static final String ID = TAG + ".ID";
    public static final String BOTTOM_BUTTON_STATE = TAG + ".BOTTOM_BUTTON_STATE";

    private String id;
    private WebView et_content;
    private WebView et_content2;

    private TextView ac_training_class_title;
    private TextView ac_training_class_time;
    private TextView ac_training_class_address;
    private TextView ac_training_class_close_date;
    private TextView ac_training_class_points;
    private TextView ac_training_class_points_left;
    private TextView ac_training_class_close_msg;
    /**
     * Sum of czPoint and zsPoint from the detail response; it stays 0 when the fetch fails or
     * neither field parses, and a value <= 0 makes sign-up skip the pay screen.
     */
    private double totalPoints;
    private TextView tv_title;
    private LinearLayout backLinearLayout;
    private RelativeLayout rl_commit;
    /**
     * Cleared by parseDetailData for every sign status except "3" and the default case; the click
     * listener returns early when false, in addition to the button being set unclickable.
     */
    private boolean canClick = true;
    private LinearLayout ll_point;

    private TextView tv_commit;
    /**
     * The contact fields name, phone and address are prefilled from the detail response, replaced
     * by whatever the user confirms in EditAddressDialog, and then posted by signHttp.
     */
    private String phone;
    private String name;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private String address;
    /**
     * Points tip text from the detail response, shown in the CommonUnderLineDialog that every
     * sign-up attempt passes through.
     */
    private String dg_des;
    /**
     * Starts false when enrollShow is "1", so the first click shows RechargeNoticeDialog; any
     * other enrollShow value sets it true and the notice is skipped.
     */
    private boolean isChecked = false;
    /**
     * Set from addressFlag "1"; when true, doCommit asks for name, phone and address before the
     * points tip, and status "2" shows the saved contact block.
     */
    private boolean needAddress = false;
    private LinearLayout ll_adddress;
    private LinearLayout ll_follow;
    /**
     * Value of the "type" extra, -1 when absent; only 0 selects the alternate endpoints, the
     * confirm-registration label and the closed message for status "5".
     */
    private int type ;



    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_training_class_detail);
    }

    @Override
    protected void initView() {
        ll_follow = (LinearLayout)findViewById(R.id.ll_follow);
        ll_adddress = (LinearLayout)findViewById(R.id.ll_address);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        tv_address= (TextView)findViewById(R.id.tv_address);
        rl_commit = (RelativeLayout)findViewById(R.id.ac_training_class_bottom_commit);
        tv_commit = (TextView) findViewById(R.id.ac_training_class_bottom_commit_tv);
        et_content = (WebView) findViewById(R.id.ac_experts_detail_info_tv);
        et_content2 =(WebView)findViewById(R.id.ac_experts_detail_info_tv2);
        ac_training_class_title = (TextView) findViewById(R.id.ac_training_class_title);
        ac_training_class_time = (TextView) findViewById(R.id.ac_training_class_time);
        ac_training_class_address = (TextView) findViewById(R.id.ac_training_class_address);
        ac_training_class_close_date = (TextView) findViewById(R.id.ac_training_class_close_date);
        ac_training_class_points = (TextView) findViewById(R.id.ac_training_class_points);
        ac_training_class_points_left = (TextView) findViewById(R.id.ac_training_class_points_left);
        tv_title = (TextView)findViewById(R.id.tv_title_name);
        ac_training_class_close_msg = (TextView)findViewById(R.id.ac_training_class_close_msg);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        ll_point = (LinearLayout)findViewById(R.id.ll_point);
        // Without this extra id stays null, so initLogic skips the detail fetch and the commit
        // button does nothing.
        if (getIntent().hasExtra(ID)) {
            id = getIntent().getStringExtra(ID);
        }
    }

    @Override
    protected void initLogic() {
        // Read before getClassDetail below, which uses it to choose the URL. Example: type 0 gives
        // CLASS_DETAIL_URL2_NEW and TRAINING_CLASS_SIGN2; a missing extra (-1) or any other value
        // gives CLASS_DETAIL_URL and TRAINING_CLASS_SIGN.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0){
            tv_commit.setText("确认报名");
        }
        tv_title.setVisibility(View.VISIBLE);
        backLinearLayout.setVisibility(View.VISIBLE);

        tv_title.setText("培训班介绍");
        rl_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(id)) {
                    return;
                }
                if (!canClick) {
                    return;
                }
                // The notice dialog's checkbox result is stored in isChecked, so a later click
                // skips the notice if it was reported true; doCommit runs whatever the value.
                if (!isChecked){
                    final RechargeNoticeDialog rechargeNoticeDialog = new RechargeNoticeDialog(TrainingClassDetailActivity.this,"2",id);
                    rechargeNoticeDialog.show();
                    rechargeNoticeDialog.setSureListener(new RechargeNoticeDialog.SureListener() {
                        @Override
                        public void onSure(boolean isChecked1) {
                            isChecked = isChecked1;
                            doCommit();
                        }
                    });
                }else{
                    doCommit();
                }


            }
        });

        if (!StringUtils.isEmpty(id)){
            getClassDetail(id);
        }

        backLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}

    /**
     * Both branches end in the same points-tip dialog. The address branch first lets the user edit
     * the contact fields and overwrites them before that dialog opens.
     */
    private void doCommit() {
        if (needAddress){
            final EditAddressDialog editAddressDialog = new EditAddressDialog(this,name,address,phone,this);
            editAddressDialog.show();
            editAddressDialog.setSureListener(new EditAddressDialog.SureListener() {
                @Override
                public void onSure(String name1, String phone1, String address1) {
                    name = name1;
                    phone = phone1;
                    address = address1;
                    final CommonUnderLineDialog commonUnderLineDialog = new CommonUnderLineDialog(TrainingClassDetailActivity.this,dg_des);
                    commonUnderLineDialog.setSureListener(new CommonUnderLineDialog.SureListener() {
                        @Override
                        public void onSure(String content) {
                            commonUnderLineDialog.dismiss();

                            // Example: czPoint "0" and zsPoint "" give 0 + 0 = 0, so sign-up is
                            // posted directly with pay type 1. czPoint "20" gives 20 > 0, so the
                            // pay screen opens with request code 202 and the answer arrives in
                            // onActivityResult.
                            if (totalPoints <= 0){
                                signHttp(1);
                            }else{
                                Intent intent1 = new Intent(TrainingClassDetailActivity.this
                                ,TrainingPayActivity.class);
                                startActivityForResult(intent1,202);
                            }

                        }
                    });
                    commonUnderLineDialog.show();
                }
            });
        }else{
            final CommonUnderLineDialog commonUnderLineDialog = new CommonUnderLineDialog(TrainingClassDetailActivity.this,dg_des);
            commonUnderLineDialog.setSureListener(new CommonUnderLineDialog.SureListener() {
                @Override
                public void onSure(String content) {
                    commonUnderLineDialog.dismiss();
                    if (totalPoints <= 0){
                        signHttp(1);
                    }else{
                        Intent intent1 = new Intent(TrainingClassDetailActivity.this
                                ,TrainingPayActivity.class);
                        startActivityForResult(intent1,202);
                    }
                }
            });
            commonUnderLineDialog.show();
        }

    }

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
     * Posts the class id as pid with the contact fields and payType as a string to the endpoint
     * chosen by type. The progress dialog opened here is cancelled in each of the success, failure
     * and network-error callbacks.
     */
    private void signHttp(int payType) {
        AjaxParams params = Http.getParams();
        params.put("pid", id);
        params.put("username", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("paytype", payType+"");
        ShowDialog.showProgressDialog(this);
        HttpUtil.post(type == 0? Http.TRAINING_CLASS_SIGN2:Http.TRAINING_CLASS_SIGN ,
                params, BaseNetBean.class,
                new INetCallBack() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object obj, String message) {
                        // After a successful post the button shows the under-review label and is
                        // made unclickable, matching what status "4" shows on a later load.
                        tv_commit.setText("审核中");
                        rl_commit.setClickable(false);
                        ToastUtil.showShort(message);
                        ShowDialog.cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(String message) {

                        // A failure message containing the insufficient-points text opens a
                        // confirm dialog that leads to WantRechargeActivity; any other message is
                        // only toasted.
                        if (message.indexOf("积分不足")!=-1){
                            final CommonDialog commonDialog = new CommonDialog(
                                    TrainingClassDetailActivity.this,"积分不足，是否去充值？");
                            commonDialog.setSureListener(new CommonDialog.SureListener() {
                                @Override
                                public void onSure(String content) {
                                    commonDialog.dismiss();
                                    startActivity(new Intent(TrainingClassDetailActivity.this,
                                            WantRechargeActivity.class));
                                }
                            });
                            commonDialog.show();
                        }else{
                            ToastUtil.showShort(message);
                        }
                        ShowDialog.cancelProgressDialog();

                    }

                    @Override
                    public void onNetError(Throwable t, int strMsg, String message) {
                        ToastUtil.showShort("网络错误");
                        ShowDialog.cancelProgressDialog();
                    }
                }
        );
    }

    /**
     * On failure or network error only the progress dialog is closed, so the screen keeps its
     * defaults: canClick true, totalPoints 0, and isChecked and needAddress false.
     */
    private void getClassDetail(String id) {
        AjaxParams params = Http.getParams();
        params.put("id", id);
        Log.e("qqq", "getClassDetail: "+type );
        Log.e("qqq", "getClassDetail: "+Http.CLASS_DETAIL_URL+"?id="+id );
        HttpUtil.post(type == 0?Http.CLASS_DETAIL_URL2_NEW:Http.CLASS_DETAIL_URL, params,TrainingClassDetailBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(TrainingClassDetailActivity.this);
            }

            @Override
            public void onSuccess(Object bean, String message) {
                TrainingClassDetailBean bean1 = (TrainingClassDetailBean) bean;
                if (bean1 != null){
                    parseDetailData(bean1);
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();

            }

            @Override
            public void onNetError(Throwable t, int strMsg, String message) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }


    /**
     * Copies the response into the fields that the click path reads and fills the views. It is
     * only called from a successful detail fetch with a non-null bean.
     */
    private void parseDetailData(TrainingClassDetailBean bean1) {
        String czPoint = bean1.getCzPoint();
        String zsPoint = bean1.getZsPoint();
        Log.e("TAG", "parseDetailData: " + czPoint);
        Log.e("TAG", "parseDetailData: " + zsPoint);
        // Each value falls back to 0 on its own when parsing throws (null, empty or non-numeric),
        // so one bad field does not discard the other.
        double pointtotal1 = 0;
        try {
            pointtotal1 = Double.parseDouble(czPoint);
        }catch (Exception e){

        }
        double pointtotal2 = 0;
        try {
            pointtotal2 = Double.parseDouble(zsPoint);
        }catch (Exception e){

        }
        totalPoints = pointtotal1 + pointtotal2;
        Log.e("qqqq", "parseDetailData: " + totalPoints);
        name = bean1.getUsername();
        phone = bean1.getPhone();
        address = bean1.getAddress();

        if (bean1.getTrainingClass().getFollowActive().equals("0")){
            ll_follow.setVisibility(View.GONE);
        }else{
            ll_follow.setVisibility(View.VISIBLE);
            et_content2.loadDataWithBaseURL(null,
                    bean1.getTrainingClass().getActiveIntroduce(),
                    "text/html", "UTF-8", null);
        }

        if (bean1.getTrainingClass().getEnrollShow().equals("1")) {
            isChecked = false;
        } else {
            isChecked = true;
        }
        // Must be set before the switch below, because case "2" reads needAddress to decide
        // whether to show the saved contact block.
        if (bean1.getAddressFlag().equals("1")){
            needAddress = true;
        }else{
            needAddress = false;
        }
        // The sign status decides whether sign-up is still possible. Every case except "3" and the
        // default disables the button and relabels it. Status "5" shows the closed message only
        // when type is 0; status "6" replaces that message with the rejection text and always
        // shows it.
        switch (bean1.getTrainingClass().getIsSign()) {
            case "1"://名额已满
                canClick = false;
                tv_commit.setText("人数已满");
                rl_commit.setClickable(false);

                break;
            case "2"://已报名
                canClick = false;
                tv_commit.setText("已报名");
                rl_commit.setClickable(false);
                if (needAddress){

                    ll_adddress.setVisibility(View.VISIBLE);
                    tv_name.setText(bean1.getTraining_username());
                    tv_address.setText(bean1.getTraining_address());
                    tv_phone.setText(bean1.getTraining_phone());
                }else{
                    ll_adddress.setVisibility(View.GONE);
                }
                break;
            case "3":
                break;
            case "4"://审核中
                canClick = false;
                tv_commit.setText("审核中");
                rl_commit.setClickable(false);
                break;
            case "5"://已截止
                canClick = false;
                tv_commit.setText("已截止");
                if (type == 0){
                    ac_training_class_close_msg.setVisibility(View.VISIBLE);
                }
                rl_commit.setClickable(false);
                break;
            case "6"://被驳回
                canClick = false;
                tv_commit.setText("被驳回");
                ac_training_class_close_msg.setText("已被驳回，请联系当地分公司");
                ac_training_class_close_msg.setVisibility(View.VISIBLE);
                rl_commit.setClickable(false);
                break;
            default://可报名
                break;
        }

        et_content.loadDataWithBaseURL(null,
                bean1.getTrainingClass().getIntroduce(),
                "text/html", "UTF-8", null);

        ac_training_class_title.setText(bean1.getTrainingClass().getClassName());

        Drawable drawable = getResources().getDrawable(R.drawable.training_class_sign_people_logo);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ac_training_class_time.setText(bean1.getTrainingClass().getTrainingPeriodStr());
        ac_training_class_address.setText(bean1.getTrainingClass().getTrainingAreaName());
        ac_training_class_close_date.setText(bean1.getTrainingClass().getClosingDate());
        // The remaining-points text is only overwritten when non-empty, while the points row's
        // visibility depends only on the minimum-points text.
        if (!StringUtils.isEmpty(bean1.getTrainingClass().getMaxPointsStr())){
            ac_training_class_points_left.setText(bean1.getTrainingClass().getMaxPointsStr());
        }

        if (!StringUtils.isEmpty(bean1.getTrainingClass().getMinPointsStr())){
            ac_training_class_points.setText(bean1.getTrainingClass().getMinPointsStr());
            ll_point.setVisibility(View.VISIBLE);
        }else{
            ll_point.setVisibility(View.GONE);
        }
        dg_des = bean1.getTrainingClass().getPointsTip();

    }

    /**
     * When the whole app goes to the background, a logged-in user gets a "1" login record and the
     * shared active flag is cleared. onRestart checks that flag, so exactly one "0" record follows
     * each such transition.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (Application.isAppRunningBackground()) {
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
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }


    /**
     * The pay screen answers request 202 with result 1111 and a "type" extra (default 1) used as
     * the pay type. The local type shadows the field, so the endpoint is still chosen by the field
     * type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 202){
            if (resultCode == 1111){
                int type = data.getIntExtra("type",1);
                signHttp(type);
            }
        }
    }
}
