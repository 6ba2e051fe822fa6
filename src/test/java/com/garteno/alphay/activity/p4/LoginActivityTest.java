/*
 * Tests the login screen against the test server: the success path, local input checks, a wrong
 * password, and the agreement links. login starts the server, builds a fresh screen, fills in
 * name, password and the agreement box, clears earlier toasts and taps login, so each call's toast
 * can be read on its own. Callers set Application.isLogined first, because the screen refuses a
 * login when the flag is already true.
 */
package com.garteno.alphay.activity.p4;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.lib.common.util.SharePreferenceUtil;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.webview.P2WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login(String name, String pwd, boolean agreed) throws Exception {
        TestServer.startWithBaseUrl();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_name)).setText(name);
        ((EditText) a.findViewById(R.id.edit_pwd)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(agreed);
        // Without this reset, a toast left from an earlier call could satisfy the next assertion.
        ShadowToast.reset();
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void seededUserSignsInAndGetsTheHomeScreen() throws Exception {
        Application.isLogined = false;
        LoginActivity a = login("demo", "123456", true);
        // The home screen starts only after the server replies, so the test waits for it to
        // appear.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(Application.isLogined);
        assertEquals("demo", Constant.nickName);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The login name is saved to shared preferences under "loginName".
        assertEquals("demo", SharePreferenceUtil.readString(a, "loginName"));
        Intent home = shadowOf(a).peekNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // The clear-task flag removes the login screen and anything below it from the back stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void inputChecksStopTheLogin() throws Exception {
        Application.isLogined = false;
        // These checks fail before any request is made: empty name, whitespace-only password,
        // unticked agreement, already signed in.
        login("", "123456", true);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        login("demo", "  ", true);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        login("demo", "123456", false);
        assertEquals("请确认阅读并勾选同意协议后再次登录！", ShadowToast.getTextOfLatestToast());
        Application.isLogined = true;
        login("demo", "123456", true);
        assertEquals("重复登录", ShadowToast.getTextOfLatestToast());
        Application.isLogined = false;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows the common no-internet message instead of
        // sending a request.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity a = login("demo", "123456", true);
        assertEquals(a.getString(R.string.common_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        Application.isLogined = false;
        LoginActivity a = login("demo", "wrong", true);
        // Waits for any toast to appear, then expects the server's wrong-credentials message.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Application.isLogined);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheServersPages() throws Exception {
        TestServer.startWithBaseUrl();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView xy = a.findViewById(R.id.tv_xy);
        Spanned text = (Spanned) xy.getText();
        String[] pages = {"agreement.html", "PrivacyPolicy.html"};
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Two clickable spans are expected, the agreement and then the privacy policy, matching
        // the order in pages.
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(xy);
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(P2WebActivity.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("com.garteno.alphay.webview.url");
            // Each link must point under the server's /ahkj/ path and end with its page name.
            assertTrue(url, url.startsWith(TestServer.start() + "/ahkj/") && url.endsWith(pages[i]));
        }
    }
}
