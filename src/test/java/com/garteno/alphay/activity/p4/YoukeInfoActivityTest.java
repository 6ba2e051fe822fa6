/*
 * Signs up a tourist with a phone code and then logs in with the phone number. The test checks
 * that login fills Constant with the nickname and tourist user type.
 */
package com.garteno.alphay.activity.p4;

import android.widget.CheckBox;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.constent.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.click;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.next;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.sentCode;
import static com.garteno.alphay.activity.p4.PersonInfoActivityTest.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class YoukeInfoActivityTest {

    @Test
    public void touristRegistersAndLogsInAsTourist() throws Exception {
        TestServer.startWithBaseUrl();
        // Reset so the login screen built later is not affected by an earlier test's state.
        Application.isLogined = false;
        YoukeInfoActivity youke = Robolectric.buildActivity(YoukeInfoActivity.class).setup().get();
        type(youke, R.id.edit_name, "guest1");
        type(youke, R.id.edit_input_name, "13700000001");
        click(youke, R.id.btn_get_verification_code);
        TestServer.await(() -> sentCode() != null);
        type(youke, R.id.edit_input_verification_code, sentCode());
        type(youke, R.id.edit_pwd1, "guest1pw");
        type(youke, R.id.edit_pwd2, "guest1pw");
        ((CheckBox) youke.findViewById(R.id.check_box)).setChecked(true);
        click(youke, R.id.btn_ok);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(youke, LoginActivity.class)).setup().get();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The phone number, not the nickname, serves as the login name here.
        type(login, R.id.edit_name, "13700000001");
        type(login, R.id.edit_pwd, "guest1pw");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.btn_login);
        next(login, IndexActivity.class);
        assertEquals("guest1", Constant.nickName);
        // The same value "9" is what TrainingClassFragmentTest sets to act as a tourist.
        assertEquals("9", Constant.userType);
    }
}
