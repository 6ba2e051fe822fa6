/*
 * Drives RegisterActivity under Robolectric against TestServer and checks the toasts and dialogs
 * it shows. The three tests cover local form checks, server checks on nickname, phone and code,
 * and a registration by e-mail code that then logs in. Each test calls TestServer.startWithBaseUrl
 * before building the activity. The typing, clicking and sent-code helpers are imported statically
 * from PersonInfoActivityTest.
 */
package com.garteno.alphay.activity.p4;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.click;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.next;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.sentCode;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Assigned by each test before submit, submitAndAwait or the shared click and type helpers act
     * on it.
     */
    private RegisterActivity reg;

    /**
     * Returns the toast raised while the OK click is handled. The reset clears any earlier toast,
     * so a click that raises no toast yields null instead of an older message.
     */
    private String submit() {
        ShadowToast.reset();
        click(reg, R.id.btn_ok);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Used for submits whose toast comes after a server reply. The await condition is "toast not
     * null", so the reset must run first or an earlier toast would end the wait at once.
     */
    private String submitAndAwait() {
        ShadowToast.reset();
        click(reg, R.id.btn_ok);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Both the type check and isShowing are needed: a dismissed MessageDialog stays the latest
     * dialog, and without isShowing this would return its old text.
     */
    private static String dialogText() {
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_content_circle)).getText().toString();
    }

    /**
     * Each submit fills in one more field, so the assertions fix the order of the checks:
     * agreement box, user name, both passwords, matching passwords, then code.
     */
    @Test
    public void formChecksStopTheSubmit() throws Exception {
        TestServer.startWithBaseUrl();
        reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits fail the phone format check, so the toast appears without waiting on the
        // server.
        type(reg, R.id.edit_input_name, "1380000");
        click(reg, R.id.btn_get_verification_code);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.cb_email);
        type(reg, R.id.edit_input_email, "someone@mail");
        click(reg, R.id.btn_get_verification_emailcode);
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        // The click turns the e-mail option back off before the submit checks.
        click(reg, R.id.cb_email);
        assertEquals("请确认阅读并勾选同意协议后再次注册！", submit());
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(true);
        assertEquals("请填写用户名", submit());
        type(reg, R.id.edit_name, "newbie");
        assertEquals("请填写密码", submit());
        type(reg, R.id.edit_pwd1, "abc123");
        // With only the first password typed, the same toast still appears, so both password
        // fields must be filled.
        assertEquals("请填写密码", submit());
        type(reg, R.id.edit_pwd2, "abc124");
        assertEquals("两次密码不统一", submit());
        type(reg, R.id.edit_pwd2, "abc123");
        type(reg, R.id.edit_input_verification_code, "123456");
        // "123456" was never sent by the server, so the code check rejects it.
        assertEquals("请填写正确的验证码", submit());
    }

    @Test
    public void serverChecksOnNicknamePhoneAndCode() throws Exception {
        TestServer.startWithBaseUrl();
        reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText nick = reg.findViewById(R.id.edit_name);
        // The dialog is awaited only after focus moves from the nickname field to the phone field
        // at the next step. The test then checks that the rejected nickname was cleared.
        nick.requestFocus();
        nick.setText("demo");
        reg.findViewById(R.id.edit_input_name).requestFocus();
        assertEquals("昵称已存在，请您重新填写", dialogText());
        assertEquals("", nick.getText().toString());
        // Dismissed so that the next dialogText call waits for a new dialog instead of returning
        // this one.
        ShadowDialog.getLatestDialog().dismiss();
        type(reg, R.id.edit_input_name, "13800000001");
        click(reg, R.id.btn_get_verification_code);
        assertEquals("该手机号已注册", dialogText());
        type(reg, R.id.edit_input_name, "13800000005");
        click(reg, R.id.btn_get_verification_code);
        TestServer.await(() -> sentCode() != null);
        assertFalse("the 90 s countdown runs", reg.findViewById(R.id.btn_get_verification_code).isEnabled());
        type(reg, R.id.edit_input_verification_code, sentCode());
        // The code was sent for the number ending 05, so submitting with the number ending 06 is
        // rejected.
        type(reg, R.id.edit_input_name, "13800000006");
        nick.setText("newbie2");
        type(reg, R.id.edit_pwd1, "abc123");
        type(reg, R.id.edit_pwd2, "abc123");
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(true);
        assertEquals("手机号错误", submit());
        click(reg, R.id.cb_phone); // without phone checking, the code for ...05 still does not take ...06
        assertEquals("手机号错误", submit());
        // No activity was started, so neither submit registered the user.
        assertNull(org.robolectric.Shadows.shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void emailCodeAloneRegisters() throws Exception {
        TestServer.startWithBaseUrl();
        Application.isLogined = false;
        reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.edit_name, "mailuser");
        // These clicks switch from phone to e-mail, so only the e-mail code is needed.
        click(reg, R.id.cb_phone);
        click(reg, R.id.cb_email);
        type(reg, R.id.edit_input_email, "mail1@example.com");
        click(reg, R.id.btn_get_verification_emailcode);
        TestServer.await(() -> sentCode() != null);
        type(reg, R.id.edit_input_verification_emailcode, sentCode());
        type(reg, R.id.edit_pwd1, "mailpw");
        type(reg, R.id.edit_pwd2, "mailpw");
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(true);
        assertEquals("注册成功", submitAndAwait());
        // Login is built from the intent that registration started, checked by next to target
        // LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(reg, LoginActivity.class)).setup().get();
        type(login, R.id.edit_name, "mailuser");
        type(login, R.id.edit_pwd, "mailpw");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.btn_login);
        next(login, IndexActivity.class);
        // After login, the address used at registration appears in Constant.email.
        assertEquals("mail1@example.com", Constant.email);
    }
}
