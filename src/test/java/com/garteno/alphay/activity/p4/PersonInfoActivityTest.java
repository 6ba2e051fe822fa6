/*
 * Robolectric tests for the member sign-up path and the person-info form's checks. The path runs
 * from the login screen through person info and registration, back to login, and on to the index
 * screen. The static helpers next, type, click and sentCode are imported by the other test classes
 * in this package. Each test starts TestServer before building any activity. Results are read from
 * the static Constant fields after login, so tests that check them also reset
 * Application.isLogined first.
 */
package com.garteno.alphay.activity.p4;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.constent.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    /**
     * Keeps polling until the shadow records a started activity. It then checks the target class
     * and returns the Intent, so the caller can build the next screen with its extras. Each call
     * consumes one recorded start, so call it once for each expected navigation.
     */
    static Intent next(final Activity a, Class<?> expected) {
        // A one-element array, because the lambda below can only capture effectively final locals
        // yet must hand the intent back.
        final Intent[] i = new Intent[1];
        TestServer.await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /**
     * Throws ClassCastException if the id is not an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks like a user, then lets the main looper run (ButterKnife takes one click per frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the server sent (as the user reads it from the SMS or mail). */
    static String sentCode() {
        // Stays null when no HttpUtil log line carries a code, which is what the await calls in
        // the tests poll for.
        String code = null;
        // Scans every HttpUtil log line and keeps the last match, so after several requests the
        // newest code wins.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("HttpUtil")) {
            Matcher m = Pattern.compile("\"varCode\":\"(\\d+)\"").matcher(i.msg);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    @Test
    public void memberChecksInRegistersAndLogsIn() throws Exception {
        TestServer.startWithBaseUrl();
        // Cleared because it is static state that an earlier test may have set.
        Application.isLogined = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // Building the activity from the recorded intent hands it the extras LoginActivity put
        // there.
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class, next(login, PersonInfoActivity.class)).setup().get();
        type(person, R.id.info_name, "李四");
        type(person, R.id.edit_member_num, "M1002");
        click(person, R.id.btn_ok);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next(person, RegisterActivity.class)).setup().get();
        type(reg, R.id.edit_name, "lisi");
        type(reg, R.id.edit_input_name, "13800000002");
        click(reg, R.id.btn_get_verification_code);
        TestServer.await(() -> sentCode() != null);
        type(reg, R.id.edit_input_verification_code, sentCode());
        type(reg, R.id.edit_pwd1, "pw2222");
        type(reg, R.id.edit_pwd2, "pw2222");
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(true);
        click(reg, R.id.btn_ok);
        // The toast is checked only after the new screen is built, because next already waited for
        // the registration reply.
        login = Robolectric.buildActivity(LoginActivity.class, next(reg, LoginActivity.class)).setup().get();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_name, "lisi");
        type(login, R.id.edit_pwd, "pw2222");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.btn_login);
        next(login, IndexActivity.class);
        // The name and member number typed on the person-info screen come back through login,
        // which shows they travelled with the registration.
        assertEquals("李四", Constant.userName);
        assertEquals("M1002", Constant.customerNo);
    }

    @Test
    public void memberAndStaffChecks() throws Exception {
        TestServer.startWithBaseUrl();
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The checks run in order, name first and then member number, and both answer at once, so
        // these asserts need no wait.
        click(person, R.id.btn_ok);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(person, R.id.info_name, "李四");
        click(person, R.id.btn_ok);
        assertEquals("会员编号不能为空", ShadowToast.getTextOfLatestToast());
        type(person, R.id.edit_member_num, "M9999");
        click(person, R.id.btn_ok);
        // Rejecting an unknown member number needs a server reply, hence the wait.
        TestServer.await(() -> "未找到您的信息，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A failed lookup must not navigate anywhere.
        assertNull(shadowOf(person).getNextStartedActivity());
        click(person, R.id.tv_youke);
        // The earlier lookup started nothing, so this start is the first one recorded.
        next(person, YoukeInfoActivity.class);
        click(person, R.id.tv_employee);
        EmployeeInfoActivity staff = Robolectric.buildActivity(EmployeeInfoActivity.class, next(person, EmployeeInfoActivity.class)).setup().get();
        type(staff, R.id.edit_name, "赵六");
        click(staff, R.id.btn_ok);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(staff, R.id.edit_phone, "13900000001");
        click(staff, R.id.btn_ok);
        // Only the staff path is checked for a userId extra on the way to registration.
        assertTrue(next(staff, RegisterActivity.class).hasExtra("userId"));
    }
}
