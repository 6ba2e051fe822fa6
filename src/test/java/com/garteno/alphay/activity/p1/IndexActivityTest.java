/*
 * Robolectric tests for the home screen's start. They cover auto-login from saved credentials
 * followed by server notices shown one at a time, a failed auto-login that sends the user to the
 * login screen, and the records sent when the app goes to the background and comes back. Each test
 * starts the server with a base URL, clears the login flag and writes the saved name and password
 * before building IndexActivity, then destroys it at the end.
 */
package com.garteno.alphay.activity.p1;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bm.lib.common.util.SharePreferenceUtil;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.MyMessageNewActivity;
import com.garteno.alphay.activity.p4.LoginActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.webview.P2WebActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// the methods share the server and the started-activity count: run in name order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * The credentials are written before the activity is built, so the automatic login finds them.
     */
    private ActivityController<IndexActivity> startWithSaved(String name, String pwd) throws Exception {
        TestServer.startWithBaseUrl();
        Application.isLogined = false;
        SharePreferenceUtil.writeString(RuntimeEnvironment.getApplication(), "loginName", name);
        SharePreferenceUtil.writeString(RuntimeEnvironment.getApplication(), "password", pwd);
        return Robolectric.buildActivity(IndexActivity.class).setup();
    }

    /**
     * Entries logged under insertLoginRecord carry the record type as their message; the method
     * returns true once any entry matches.
     */
    private static boolean recorded(String type) {
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("insertLoginRecord")) if (i.msg.equals(type)) return true;
        return false;
    }

    private static MessageDialog awaitNotice() {
        // Only a MessageDialog that is showing counts, since the notices come after the login
        // answer.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void autoLoginWithSavedAccountThenNoticesPopUp() throws Exception {
        ActivityController<IndexActivity> c = startWithSaved("demo", "123456");
        IndexActivity a = c.get();
        MessageDialog md = awaitNotice();
        assertTrue(Application.isLogined);
        assertEquals("demo", Constant.nickName);
        assertEquals("欢迎加入学习平台", ((TextView) md.findViewById(R.id.tv_dg_content_circle)).getText().toString());
        // OK on the first notice opens its details page, whose URL ends with the user id joined to
        // the message id m1.
        md.findViewById(R.id.tv_dg_ok_circle).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(P2WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("消息详情", web.getStringExtra("com.garteno.alphay.webview.name"));
        assertTrue(web.getStringExtra("com.garteno.alphay.webview.url").endsWith("ahkj_new_details.do?id=" + Constant.userId + "_m1"));
        // Returning from the page must show the same dialog again with the second notice, and its
        // OK opens the message list.
        shadowOf(a).receiveResult(web, 0, null);
        assertTrue(md.isShowing());
        assertEquals("本周有直播课", ((TextView) md.findViewById(R.id.tv_dg_content_circle)).getText().toString());
        md.findViewById(R.id.tv_dg_ok_circle).performClick();
        assertEquals(MyMessageNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
    }

    @Test
    public void failedAutoLoginToastsAndLeadsToLogin() throws Exception {
        ActivityController<IndexActivity> c = startWithSaved("demo", "wrong");
        // The wrong password must produce the error toast and leave the user signed out.
        TestServer.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!Application.isLogined);
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < 2; i++) { // signed out, each tap on 商城 leads to the login
            Thread.sleep(600);
            c.get().findViewById(R.id.tab_rb_b).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        }
        c.pause().stop().destroy();
    }

    @Test
    public void backgroundAndBackAreRecordedWhenLoggedIn() throws Exception {
        ActivityController<IndexActivity> c = startWithSaved("demo", "123456");
        // Type 0 is recorded on coming to the foreground; the log is cleared so the next wait sees
        // only new entries.
        TestServer.await(() -> recorded("0"));
        ShadowLog.clear();
        // Stopping the activity must put the app in the background and record type 1.
        c.pause().stop();
        assertTrue(Application.isAppRunningBackground());
        assertTrue(!Constant.isActive());
        TestServer.await(() -> recorded("1"));
        c.restart().resume();
        assertTrue(Constant.isActive());
        TestServer.await(() -> recorded("0"));
        // Once the user is signed out, the same background-and-return cycle must leave no records
        // at all.
        Application.isLogined = false;
        ShadowLog.clear();
        c.pause().stop().restart().resume();
        TestServer.await(() -> Constant.isActive());
        assertTrue(ShadowLog.getLogsForTag("insertLoginRecord").isEmpty());
        c.pause().stop().destroy();
    }
}
