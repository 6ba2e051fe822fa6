/*
 * Lets the user choose phone or email for password recovery, using the user id, phone and email
 * passed in as extras. Both buttons open PhoneFindActivity with a PAGE_TYPE of "PHONE" or "EMAIL",
 * plus the matching contact and the user id. This happens only when that contact value is
 * non-empty; otherwise a toast explains why nothing opened.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.NewBaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;

public class FindTheWayActivity extends NewBaseActivity {

    Button btnByPhone;
    Button btnByEmail;
    /**
     * Filled from the intent in setView; getStringExtra gives null for any extra the caller did
     * not put.
     */
    private String userIdTmp = "";
    private String userPhoneTmp = "";
    private String userEmailTmp = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("找回方式");
        setOnBack();
        setDel();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void setView() {
        setContentView(R.layout.find__pwd_way);
        userIdTmp = getIntent().getStringExtra("userIdTmp");
        userPhoneTmp = getIntent().getStringExtra("userPhoneTmp");
        userEmailTmp = getIntent().getStringExtra("userEmailTmp");
    }

    public void onClick(View view) {

        // One intent serves both buttons and only the extras differ by branch; ids other than the
        // two buttons leave it unused.
        Intent intent = new Intent(this,PhoneFindActivity.class);
        switch (view.getId()) {
            case R.id.btn_by_phone:
                if(!StringUtils.isEmpty(userPhoneTmp)){
                    intent.putExtra("PAGE_TYPE","PHONE");
                    intent.putExtra("userPhoneTmp",userPhoneTmp);
                    intent.putExtra("userIdTmp",userIdTmp);
                    startActivity(intent);
                }else {
                    ToastUtil.showShort("用户手机号不正确");
                }
                break;
            // The email branch sends "userEmailTmp" instead of the phone, so the next screen
            // learns which contact to use from PAGE_TYPE.
            case R.id.btn_by_email:
                if(!StringUtils.isEmpty(userEmailTmp)){
                    intent.putExtra("PAGE_TYPE","EMAIL");
                    intent.putExtra("userEmailTmp",userEmailTmp);
                    intent.putExtra("userIdTmp",userIdTmp);
                    startActivity(intent);
                }else {
                    ToastUtil.showShort("您没有绑定邮箱");
                }
                break;
        }
    }
}
