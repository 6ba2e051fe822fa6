/*
 * Shows the signed-in user's profile and lets them change avatar, address and nickname, or start
 * rebinding the phone or email. Each time the screen resumes, the profile is read from static
 * fields on Constant, and phone and email are masked before display. Row clicks go through
 * onClick, which opens input or verification dialogs. Confirmed edits are posted to the server and
 * copied back into Constant and the matching TextView only on success. Avatar changes run a
 * permission check, then PhotoTool's picker and crop, whose completion callback both shows the
 * file and uploads it.
 */
package com.garteno.alphay.activity.p2;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.EditPhoneByEmailActivity;
import com.garteno.alphay.bean.p4.HeadingPhotoImgBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.FillInDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.GlideUtil;
import com.bm.lib.common.util.image.ImageUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.photo.PhotoTool;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我的信息
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "EditInfoActivity"; // log 标记

    private TextView titleTextView;
    private LinearLayout backLinearLayout, right_ll;
    private TextView tv_save;
    //我的信息
    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_no;
    private TextView tv_company;
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_address;
    /**
     * Labels beside the number and company rows; setInfoData rewrites their text depending on the
     * user type.
     */
    private TextView ac_edit_user_name_logo_no;
    private TextView ac_edit_user_company_logo_no;

    private TextView tv_nickname;//昵称

    private RelativeLayout rl_photo;//头像
    private RelativeLayout rl_address;//地址
    private RelativeLayout rl_name;//名字
    private RelativeLayout rl_no;//编号
    private RelativeLayout rl_company;
    private RelativeLayout rl_phone;

    private RelativeLayout rl_email;//邮箱

    private RelativeLayout rl_phonebyemail;//通过邮箱设置手机

    private RelativeLayout rl_nickname;//昵称

    private RelativeLayout rl_intent_info;
    private boolean photoSuccess, addressSuccess = false;
    /**
     * File and path of the most recently cropped avatar, set in the PhotoTool completion callback
     * just before the upload starts.
     */
    private File filePhoto;
    private String filePath;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_edit_info);
    }

    @Override
    protected void initView() {

        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        right_ll = (LinearLayout) findViewById(R.id.ll_title_in);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        ac_edit_user_company_logo_no=findViewById(R.id.ac_edit_user_company_logo_no);
        tv_save = (TextView) findViewById(R.id.tv_title_text);

        iv_photo = (ImageView) findViewById(R.id.ac_edit_user_photo_iv);
        tv_name = (TextView) findViewById (R.id.ac_edit_user_name_tv);
        tv_no = (TextView) findViewById( R.id.ac_edit_user_no_tv);
        tv_company = (TextView) findViewById (R.id.ac_edit_user_company_tv);
        tv_phone = (TextView) findViewById(R.id.ac_edit_user_phone_tv);
        tv_email = (TextView) findViewById (R.id.ac_edit_user_email_tv);
        tv_address = (TextView) findViewById (R.id.ac_edit_user_address_tv);
        tv_nickname = (TextView) findViewById (R.id.ac_edit_user_nickname_tv);
        ac_edit_user_name_logo_no = (TextView) findViewById (R.id.ac_edit_user_name_logo_no);
        rl_photo = (RelativeLayout) findViewById (R.id.ac_edit_info_photo_rl);
        rl_address = (RelativeLayout) findViewById (R.id.ac_edit_info_address_rl);
        rl_name = (RelativeLayout) findViewById (R.id.ac_edit_info_name_rl);
        rl_no = (RelativeLayout) findViewById(R.id.ac_edit_info_no_rl);
        rl_company = (RelativeLayout) findViewById(R.id.ac_edit_info_company_rl);
        rl_phone = (RelativeLayout) findViewById(R.id.ac_edit_info_phone_rl);
        rl_email = (RelativeLayout) findViewById (R.id.ac_edit_info_email_rl);
        rl_phonebyemail = (RelativeLayout) findViewById (R.id.ac_edit_info_phonebyemail_rl);

        rl_nickname = (RelativeLayout) findViewById (R.id.ac_edit_nickname_rl);
        rl_intent_info = (RelativeLayout) findViewById (R.id.ac_my_info);
    }

    @Override
    protected void initLogic() {
        // Title bar setup: back button, title and save text are shown, and the right-hand
        // container is hidden.
        titleTextView.setVisibility(View.VISIBLE);
        backLinearLayout.setVisibility(View.VISIBLE);
        right_ll.setVisibility(View.GONE);
        tv_save.setVisibility(View.VISIBLE);
        titleTextView.setText("我的信息");
        rl_email.setOnClickListener (this);
        rl_photo.setOnClickListener (this);
        rl_address.setOnClickListener (this);
        rl_phonebyemail.setOnClickListener (this);
        rl_name.setOnClickListener (this);
        rl_no.setOnClickListener (this);
        rl_company.setOnClickListener (this);
        rl_phone.setOnClickListener (this);
        backLinearLayout.setOnClickListener (this);
        tv_save.setOnClickListener(this);
        right_ll.setOnClickListener(this);
        rl_intent_info.setOnClickListener (this);
        findViewById(R.id.ac_edit_info_phonebyemail_rl).setOnClickListener(this);
        rl_nickname.setOnClickListener (this);

        // PhotoTool only reports a cropped photo if camera and gallery results are forwarded to it
        // from onActivityResult below, so that forwarding must stay in place for this listener to
        // ever fire.
        photoTool = new PhotoTool(this, 2);
        photoTool.setOnPhotoClipListener(new PhotoTool.onPhotoClipListener() {
            @Override
            public void onComplete(String photoPath) {
                // The cropped file is shown at once, before the upload answers. An empty path
                // still updates the view but skips the upload.
                ImageUtil.loadRoundImageFile(EditInfoActivity.this,photoPath,iv_photo,90);
                filePath = photoPath;
                if(!StringUtils.isEmpty(photoPath))
                {
                    filePhoto = new File(photoPath);
                    saveUserInfoImg(filePhoto,photoPath);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads from Constant on every resume, so changes made to those statics while another
        // screen was on top show when the user comes back.
        setInfoData();
        super.onResume();
    }

    //获取权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request from the avatar row is handled. grantResults follows the order asked
        // for there, so index 0 is CAMERA and index 1 is READ_EXTERNAL_STORAGE, and both must be
        // granted to open the picker.
        if(requestCode == PERMISSION_CODE){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                photoTool.showPopupWindow(iv_photo);
            } else {
                // Any denial shows a help dialog whose settings button opens this app's system
                // details page, where the permissions can be granted by hand.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("帮助");
                builder.setMessage("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限。");
                builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });

                builder.show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static final int PERMISSION_CODE = 1;
    private PhotoTool photoTool;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to PhotoTool first; this is what turns a camera or gallery result into
        // the crop callback set up in initLogic.
        photoTool.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_edit_info_email_rl:
                // With no bound email the user goes straight to binding. Otherwise they must first
                // enter a code sent to the current address.
                String email=Constant.email;
                if (StringUtils.isEmpty(email)){
                    Intent intent = new Intent(this, BindingNewPhoneActivity.class);
                    intent.putExtra("PAGE_TYPE","email");
                    startActivity(intent);
                }else {
                    int h = email.indexOf("@");
                    int g=email.length()-h-2;
                    String j=email.substring(h,email.length());
                    String k="";
                    for (int i=0;i<=g;i++)
                    {
                        k+="*";
                    }

                    if (email.length()>4){
                        email=email.substring(0,3)+k+j;
                    }
                    // The trailing argument tells the dialog which channel to send the code to.
                    // onSure compares the typed text with dialog.getVerCode(); only an exact,
                    // non-empty match continues to the email binding screen.
                    FillInDialog dialog = new FillInDialog(this,"请向您的绑定邮箱"+email+"发送验证码。",true,"email");
                    dialog.setSureListener(new FillInDialog.SureListener() {
                        @Override
                        public void onSure() {
                            String verCode = dialog.getEt_content().getText().toString();
                            if (!StringUtils.isEmpty(verCode) && dialog.getVerCode().equals(verCode)) {
                                dialog.dismiss();

                                Intent intent = new Intent(EditInfoActivity.this, BindingNewPhoneActivity.class);
                                intent.putExtra("PAGE_TYPE", "email");
                                startActivity(intent);
                                dialog.dismiss();
                            } else {
                                ToastUtil.showShort("验证码不正确");
                            }
                        }
                    });
                    dialog.show();
                }

                break;
            case R.id.ac_edit_info_photo_rl://头像
                // The camera and storage read permissions are both needed before PhotoTool's popup
                // opens. Otherwise both are requested together, and the answer arrives in
                // onRequestPermissionsResult under PERMISSION_CODE.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    photoTool.showPopupWindow(iv_photo);
                }else{
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE},PERMISSION_CODE);
                }
                break;
            case R.id.ac_edit_info_address_rl:
                // The dialog closes before its text is read. Blank input is dropped without a
                // message, and the shown address changes only once the server accepts the new one.
                FillInDialog dialog = new FillInDialog(this ,"请输入地址",false);
                dialog.setSureListener(new FillInDialog.SureListener() {
                    @Override
                    public void onSure() {

                        dialog.dismiss();
                        String content  = dialog.getEt_content().getText().toString();
                        if(!StringUtils.isEmpty(content))
                        {
                            saveUserInfo(content);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.ac_my_info:

                getUrl();
                break;
            case R.id.ac_edit_info_phone_rl:
                String phone=Constant.phone;
                // A null phone becomes an empty string. Numbers longer than seven characters keep
                // the first three and everything from index 7 on, so 13812345678 shows as
                // 138****5678; shorter numbers are shown whole.
                String name = phone == null ? "" : phone;
                if (name.length() > 7) name = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                FillInDialog dialogTel = new FillInDialog(this,"请向您的手机号"+name+"发送验证码。",true,"phone");
                dialogTel.setSureListener(new FillInDialog.SureListener() {
                    @Override
                    public void onSure() {

                        String verCode = dialogTel.getEt_content().getText().toString();
                        // Same check as the email row: a non-empty exact match opens phone binding
                        // and then closes the dialog, while a wrong code leaves the dialog open
                        // with a toast.
                        if (!StringUtils.isEmpty(verCode) && dialogTel.getVerCode().equals(verCode)) {
                            Intent intent = new Intent(EditInfoActivity.this, BindingNewPhoneActivity.class);
                            intent.putExtra("PAGE_TYPE", "phone");
                            startActivity(intent);
                            dialogTel.dismiss();
                        } else {
                            ToastUtil.showShort("验证码不正确");
                        }
                    }
                });
                dialogTel.show();
                break;
            case R.id.ac_edit_info_phonebyemail_rl:
                Intent editPhoneByEmail=new Intent(EditInfoActivity.this,EditPhoneByEmailActivity.class);
                startActivity(editPhoneByEmail);
                break;
            case R.id.ac_edit_nickname_rl:
                // Same flow as the address dialog: close, read, ignore blank input, and update the
                // display only after the server succeeds.
                FillInDialog dialog2 = new FillInDialog(this ,"请输入昵称",false);
                dialog2.getEt_content().setHint("请填写昵称");
                dialog2.setSureListener(new FillInDialog.SureListener() {
                    @Override
                    public void onSure() {

                        dialog2.dismiss();
                        String content  = dialog2.getEt_content().getText().toString();
                        if(!StringUtils.isEmpty(content))
                        {
                            saveUserNickName(content);
                        }
                    }
                });
                dialog2.show();
                break;
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    /**
     * Asks the server for the base page URL, then opens it in P2WebActivity with the customer
     * number and fromapp=true added as query parameters. The progress dialog shown first is closed
     * in the success, failure and network-error callbacks. synchronized guards only this call, not
     * the asynchronous reply.
     */
    private synchronized void getUrl() {
        ShowDialog.showProgressDialog(EditInfoActivity.this);
        AjaxParams params = Http.getParams();
        Log.e("qqq", "getUrl: " + Http.GET_CUSTOMER_URL);
        HttpUtil.post(Http.GET_CUSTOMER_URL, params, String.class, new INetCallBack<String>() {


            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String object, String message) {
                // If the server returns P, the opened address is P?code=C&fromapp=true, where C is
                // Constant.customerNo at the moment the reply arrives.
                String s = object + "?code=" + Constant.customerNo + "&fromapp=true";
                Log.e("qqq", "webUrl: " + s);
                Intent pic=new Intent(EditInfoActivity.this, P2WebActivity.class);
                pic.putExtra("com.garteno.alphay.webview.url",  s);
                pic.putExtra("com.garteno.alphay.webview.name", "我的成长档案");
                startActivity(pic);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort(message);
            }

            @Override
            public void onNetError(Throwable errorInfo, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("网络错误");
            }

        });
    }

    //设置我的信息数据
    private void setInfoData() {
        // Its return value is not used here; every value below comes from static fields on
        // Constant.
        Application.getLoginBean();
        // With no stored avatar URL, the default avatar resource is drawn. Otherwise the URL is
        // loaded with that resource as the placeholder.
        if (StringUtils.isEmpty(Constant.userImgUrl)) {//头像数据
            GlideUtil.loadCircleImage(this, R.mipmap.avatar, iv_photo);
        }
        else {
            GlideUtil.loadCircleImage(this, Constant.userImgUrl, iv_photo, R.mipmap.avatar);
        }

        // User type "8" switches the labels to department and company and puts the department name
        // in the number row. Every other type shows the customer number there.
        if ("8".equals(Constant.userType)) {
            ac_edit_user_name_logo_no.setText("部门");
            ac_edit_user_company_logo_no.setText("公司");
            tv_no.setText(Constant.departmentName);
        } else {
            ac_edit_user_name_logo_no.setText("编号");
            ac_edit_user_company_logo_no.setText("提供支持的公司");
            tv_no.setText(Constant.customerNo);
        }
        tv_name.setText(Constant.userName);//姓名
        tv_company.setText(Constant.companyName);//公司
        //手机号中间四位用*隐藏
        String phone=Constant.phone;
        // Same masking as the phone row in onClick. A null or empty phone is passed to setText
        // unchanged.
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() > 7)
                phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        tv_phone.setText(phone);

        tv_nickname.setText (Constant.nickName);
        String email=Constant.email;
        if (StringUtils.isEmpty(email)){
            email = "";
        }else {
            // Same masking as the email row in onClick, with two differences: an address without
            // '@' and an address of four characters or fewer both display as empty instead of
            // unmasked.
            int h = email.indexOf("@");
            if(-1!=h) {
                int g = email.length() - h - 2;
                String j = email.substring(h, email.length());
                String k = "";
                for (int i = 0; i <= g; i++) {
                    k += "*";
                }
                if (email.length() > 4) {
                    email = email.substring(0, 3) + k + j;
                } else {
                    email = "";
                }
            }else {
                email = "";
            }
        }
        tv_email.setText (email);//邮箱
        tv_address.setText (Constant.address);//地址
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets FLAG_TRANSLUCENT_STATUS with a bitwise OR, or clears it with AND-NOT, leaving the
        // other window flags untouched. The attributes are then written back so the change takes
        // effect.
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

    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, a logged-in user gets a "1" login record.
        // The static active flag is also cleared so that the next restart knows to record the
        // return.
        if (Application.isAppRunningBackground()) {//前台进入后台
            if (Application.isLogined) {//已经登录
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
        // Only the first restart after a background transition sees the flag false. It records "0"
        // for a logged-in user and sets the flag back, so later restarts while the app stays in
        // the foreground add no record.
        if (!Constant.isActive()) {
            if (Application.isLogined) {//已经登录
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

    /**
     * Posts the new nickname. Constant.nickName and the row text change only in onSuccess, so a
     * failed request leaves the old value shown and toasts the server message or a network error.
     */
    private void saveUserNickName(final String nickName) {
        AjaxParams params = Http.getParams();
        params.put("nickname", nickName);
        HttpUtil.post(Http.UPDATE_USER_NICKNAME_URL, params, BaseNetBean.class, new INetCallBack<BaseNetBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseNetBean object, String message) {
                Constant.nickName = nickName;
                tv_nickname.setText (nickName);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onNetError(Throwable errorInfo, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

    /**
     * Posts the new address to the user-info endpoint. As with the nickname, Constant.address and
     * the row are updated only on success, and failures show a toast.
     */
    private void saveUserInfo(final String address) {
        AjaxParams params = Http.getParams();
        params.put("address", address);
        HttpUtil.post(Http.UPDATE_USER_INFO_URL, params, BaseNetBean.class, new INetCallBack<BaseNetBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseNetBean object, String message) {
                Constant.address = address;
                tv_address.setText(address);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onNetError(Throwable errorInfo, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

    /**
     * Uploads the cropped avatar as the pictureUrl file parameter. Adding a File to AjaxParams can
     * throw FileNotFoundException, which is caught and only printed, so a missing file sends no
     * request and shows no message. A null file sends the request without a picture.
     */
    private void saveUserInfoImg(File file, final String imgFile) {
        AjaxParams params;
        try {
            params = Http.getParams();
            if(file != null)
            {
                Log.e("qqq", "saveUserInfoImg:");
                params.put("pictureUrl", file);
            }

            HttpUtil.post(Http.UPDATE_USER_INFO_IMG_URL, params, HeadingPhotoImgBean.class, new INetCallBack<HeadingPhotoImgBean>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(HeadingPhotoImgBean object, String message) {
                    if (object!=null) {
                        // A non-null reply stores the server's new avatar URL in Constant, so
                        // setInfoData loads it on the next resume, and the local file is redrawn
                        // in the meantime. A null reply changes nothing.
                        Constant.userImgUrl = object.getUserImgUrl();
                        ImageUtil.loadRoundImageFile(EditInfoActivity.this, imgFile, iv_photo,90);
                    }

                }

                @Override
                public void onFailure(String message) {
                    ToastUtil.showShort(message);
                }

                @Override
                public void onNetError(Throwable errorInfo, int errorNo, String strMsg) {
                    ToastUtil.showShort("网络错误");
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
