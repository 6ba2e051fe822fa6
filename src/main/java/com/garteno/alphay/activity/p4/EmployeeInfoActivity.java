/*
 * Collects a name and a phone number, checks that both are non-blank, and posts them to the
 * staff-check endpoint before moving on to registration. A click on the confirm button reaches
 * onClick, which runs judge to trim the two inputs and store them in fields, then hands those
 * stored values to checkStaff. The request's callbacks show a progress dialog on start and close
 * it on every outcome. Success always opens RegisterActivity, adding a "userId" extra only when
 * the response carries a non-empty user id.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.NewBaseActivity;
import com.garteno.alphay.bean.p4.CheckStaffBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

public class EmployeeInfoActivity extends NewBaseActivity {

    /**
     * Left package-private so the binding class in this package can assign the looked-up views
     * directly.
     */
    TextView tvName;
    EditText editName;
    EditText editPhone;
    Button btnOk;

    ImageView imgIvBack;
    LinearLayout iconBack;
    ImageView iconDel;
    /**
     * Set by judge and read by onClick, so they hold the trimmed input of the latest click.
     */
    private String phone_num;
    private String name;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // Binding looks the views up in the activity's current content, so the layout from setView
        // must already be in place when this runs.
        ButterKnife.bind(this);
        setTitle("员工认证");
        setOnBack();
        setDel();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_employee_info);
    }

    private boolean judge() {
        boolean iscanContinue = true;
        // Trimming means whitespace-only input such as "   " becomes empty and fails the check,
        // while "  Li " is stored as "Li".
        name = editName.getText().toString().trim();
        phone_num = editPhone.getText().toString().trim();
        // Only the first failing field gets a toast, since each check returns at once.
        if(StringUtils.isEmpty(name)) {
            Toast.makeText(EmployeeInfoActivity.this,"姓名不能为空",Toast.LENGTH_LONG).show();
            return false;
        }
        if(StringUtils.isEmpty(phone_num)) {
            Toast.makeText(EmployeeInfoActivity.this,"手机号不能为空",Toast.LENGTH_LONG).show();
            return  false;
        }
        return iscanContinue;
    }

    public void onClick() {

        if(!judge()) {
            return;
        }

        checkStaff(name,phone_num);

    }

    /**
     * 验证员工是否存在
     */
    private void checkStaff(String userName, String phone) {
        AjaxParams params = new AjaxParams();
        params.put("userName", userName);
        params.put("phone", phone);

        HttpUtil.post(
                Http.CHECK_STAFF_URL, params,
                CheckStaffBean.class, new INetCallBack() {

                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(EmployeeInfoActivity.this);
                    }

                    @Override
                    public void onSuccess(Object bean, String message) {
                        CheckStaffBean checkStaffBean = (CheckStaffBean)bean;

                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort(message);

                            Intent intent1 = new Intent(EmployeeInfoActivity.this,RegisterActivity.class);
                        // The id is attached only when the response object exists and its id is
                        // non-empty; otherwise registration still opens, just without "userId".
                        if(checkStaffBean!=null&&!StringUtils.isEmpty(checkStaffBean.getaUsers().getId())){
                            intent1.putExtra("userId",checkStaffBean.getaUsers().getId());
                        }
                        startActivity(intent1);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort(errMsg);
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        // Network errors show a fixed text rather than strMsg, and neither failure
                        // path navigates anywhere.
                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort("网络错误");
                    }
                });
    }
}
