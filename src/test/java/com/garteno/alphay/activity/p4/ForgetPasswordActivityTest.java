/*
 * Walks the password recovery flow from login through account lookup, choosing phone or email,
 * entering the code and resetting, then back to login with the new password. It also covers the
 * input checks on each step. The helpers click, type, next and sentCode come from
 * PersonInfoActivityTest. next is given the expected target class and yields the intent the
 * previous screen started, and each screen is built from that intent so its extras carry the
 * account from step to step. sentCode stays null until a code has been issued and then returns it,
 * so the test types the real code.
 */
package com.garteno.alphay.activity.p4;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.click;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.next;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.sentCode;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void resetByPhoneThenLogInWithTheNewPassword() throws Exception {
        TestServer.startWithBaseUrl();
        // The user must be signed out, since a login while already signed in is refused as a
        // repeat.
        Application.isLogined = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class)).setup().get();
        type(forget, R.id.edit_name, "demo");
        click(forget, R.id.btn_next_step);
        FindTheWayActivity way = Robolectric.buildActivity(FindTheWayActivity.class, next(forget, FindTheWayActivity.class)).setup().get();
        click(way, R.id.btn_by_phone);
        PhoneFindActivity find = Robolectric.buildActivity(PhoneFindActivity.class, next(way, PhoneFindActivity.class)).setup().get();
        // The bound phone is shown masked, keeping the first three and last four digits.
        assertEquals("请向您绑定的手机138****0001发送验证码", ((TextView) find.findViewById(R.id.et_content)).getText().toString());
        click(find, R.id.btn_get_verification_code);
        // The code request is answered asynchronously.
        TestServer.await(() -> sentCode() != null);
        type(find, R.id.edit_name, sentCode());
        click(find, R.id.btn_next_step);
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, next(find, ResetPassword.class)).setup().get();
        type(reset, R.id.edit_pwd1, "newpw1");
        type(reset, R.id.edit_pwd2, "newpw1");
        click(reset, R.id.btn_ok);
        login = Robolectric.buildActivity(LoginActivity.class, next(reset, LoginActivity.class)).setup().get();
        type(login, R.id.edit_name, "demo");
        type(login, R.id.edit_pwd, "newpw1");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // The agreement box was ticked above, because an unticked box stops the login before it
        // reaches the server.
        click(login, R.id.btn_login);
        next(login, IndexActivity.class);
        // Reaching the home screen with the login flag set shows that the new password was
        // accepted.
        assertTrue(Application.isLogined);
    }

    @Test
    public void accountAndContactChecks() throws Exception {
        TestServer.startWithBaseUrl();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // An empty account name is rejected locally without a request.
        click(forget, R.id.btn_next_step);
        assertEquals("请输入昵称或者手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edit_name, "nobody");
        click(forget, R.id.btn_next_step);
        TestServer.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown user leads to no next screen.
        assertNull(shadowOf(forget).getNextStartedActivity());
        // Builds the way-selection screen directly with empty phone and email, so that both
        // choices are refused.
        Intent noContact = new Intent(RuntimeEnvironment.getApplication(), FindTheWayActivity.class)
                .putExtra("userIdTmp", "u1").putExtra("userPhoneTmp", "").putExtra("userEmailTmp", "");
        FindTheWayActivity way = Robolectric.buildActivity(FindTheWayActivity.class, noContact).setup().get();
        click(way, R.id.btn_by_phone);
        assertEquals("用户手机号不正确", ShadowToast.getTextOfLatestToast());
        click(way, R.id.btn_by_email);
        assertEquals("您没有绑定邮箱", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(way).getNextStartedActivity());
    }

    @Test
    public void emailCodeAndNewPasswordChecks() throws Exception {
        TestServer.startWithBaseUrl();
        Intent byMail = new Intent(RuntimeEnvironment.getApplication(), PhoneFindActivity.class)
                .putExtra("PAGE_TYPE", "EMAIL").putExtra("userIdTmp", "u1").putExtra("userEmailTmp", "demo@example.com");
        PhoneFindActivity find = Robolectric.buildActivity(PhoneFindActivity.class, byMail).setup().get();
        // The email is masked by keeping its first three characters and the domain and starring
        // what lies between.
        assertEquals("请向您绑定的邮箱dem***********@example.com发送验证码", ((TextView) find.findViewById(R.id.et_content)).getText().toString());
        click(find, R.id.btn_get_verification_code);
        TestServer.await(() -> sentCode() != null);
        // Types a code that is guaranteed to differ from the one issued.
        type(find, R.id.edit_name, "000000".equals(sentCode()) ? "111111" : "000000");
        click(find, R.id.btn_next_step);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_name, sentCode());
        click(find, R.id.btn_next_step);
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, next(find, ResetPassword.class)).setup().get();
        // The reset screen checks for an empty password, then a missing repeat, then a mismatch,
        // and each failure keeps the next screen from opening.
        click(reset, R.id.btn_ok);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edit_pwd1, "a1");
        click(reset, R.id.btn_ok);
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edit_pwd2, "a2");
        click(reset, R.id.btn_ok);
        assertEquals("输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
