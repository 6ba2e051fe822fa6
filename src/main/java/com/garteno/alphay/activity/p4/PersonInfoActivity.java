/*
 * Checks a member's name and member number against the server before registration. judge() trims
 * both fields and rejects an empty one. checkMember() then posts them to Http.CHECK_MEMBER_URL,
 * and a returned LoginBean leads to RegisterActivity with that user's ID. The other two clickable
 * texts open EmployeeInfoActivity and YoukeInfoActivity. PersonInfoActivity_ViewBinding connects
 * the views and sends clicks to onClick().
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.NewBaseActivity;
import com.garteno.alphay.bean.p4.LoginBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

public class PersonInfoActivity extends NewBaseActivity {

    EditText infoName;
    EditText editMemberNum;
    Button btnOk;
    TextView tvEmployee;
    TextView tvYouke;
    private String name;
    private String memberNum;

    @Override
    protected void initContentView(Bundle bundle) {
        super.initContentView(bundle);
        ButterKnife.bind(this);
        setTitle("个人信息认证");
        setOnBack();
        setDel();
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_person_info);
    }

    @Override
    public void setListener() {
        // With no bound infoName, no watcher is added.
        if (infoName==null){
            return;
        }
        infoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For each entry in this fixed array, prints whether it is made only of characters
                // in the range U+4E00–U+9FA5. The typed text s is not read.
                String[] nameEdit = {"博客", "blog", "博客blog"};
                for (String edit : nameEdit) {
                    System.out.println(edit.matches("[\\u4e00-\\u9fa5]+"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Trims the inputs into name and memberNum for checkMember(). It stops at the first empty one,
     * shows a toast and returns false.
     */
    private boolean judge() {
        name = infoName.getText().toString().trim();
        memberNum = editMemberNum.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if (StringUtils.isEmpty(memberNum)) {
            Toast.makeText(this, "会员编号不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (!judge()) {
                    return;
                }
                // The member number comes first here and the name second, matching checkMember's
                // parameter order.
                checkMember(memberNum, name);
                break;
            case R.id.tv_employee:
                startActivity(new Intent(this, EmployeeInfoActivity.class));
                break;
            case R.id.tv_youke:
                startActivity(new Intent(this, YoukeInfoActivity.class));
                break;
        }
    }

    /**
     * Passes the ID of the returned user to RegisterActivity as the userId extra. A null bean
     * starts nothing.
     */
    private void ToRegsiter(LoginBean data) {
        if(data!=null){
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("userId", data.getaUsers().getId());
            startActivity(intent);
        }
    }

    private void checkMember(String memberNum, String userName) {
        AjaxParams ajaxParams = Http.getParams();
        // The request parameter names are sRHMemberID and userName.
        ajaxParams.put("sRHMemberID", memberNum);
        ajaxParams.put("userName", userName);
        HttpUtil.post(Http.CHECK_MEMBER_URL, ajaxParams, LoginBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(PersonInfoActivity.this);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                // The success toast appears even if the bean is null; in that case ToRegsiter()
                // starts no screen.
                LoginBean bean =(LoginBean)data;
                ToastUtil.showShort(msg);
                ToRegsiter(bean);
                // Every callback path that ends the request cancels the dialog opened in onStart.
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(msg);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();

            }
        });
    }
}
