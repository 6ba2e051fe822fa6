package com.garteno.alphay.activity.p2;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.NoticeDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P2WebActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingActivityTest {

    private static ListView rows(SettingActivity s) {
        return (ListView) s.findViewById(R.id.fg_my_person_singe_lv);
    }

    /**
     * The position doubles as the item id. The returned intent is null when the row only shows a
     * toast or dialog, as rows 2, 3, 5 and 6 do here.
     */
    private static Intent click(SettingActivity s, int position) {
        ListView lv = rows(s);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        return shadowOf(s).getNextStartedActivity();
    }

    /**
     * This assumes the latest dialog has a reason field. The cache, logout and delete dialogs used
     * below all go through it, with an empty reason where none is needed.
     */
    private static void confirm(String reason) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_reason)).setText(reason);
        d.findViewById(R.id.tv_dg_ok_circle).performClick();
    }

    private static String changePassword(SettingActivity s, String old, String pw, String confirm) {
        // The password screen is built from the intent that row 0 starts, so it gets the same
        // extras a real tap would give it.
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class, click(s, 0)).setup().get();
        ((EditText) a.findViewById(R.id.edit_input_old)).setText(old);
        ((EditText) a.findViewById(R.id.edit_input_new)).setText(pw);
        ((EditText) a.findViewById(R.id.edit_input_confirm)).setText(confirm);
        // Toasts are cleared before submitting and then awaited as non-null, so each call returns
        // only its own message.
        ShadowToast.reset();
        // The title-bar text view is the submit control on this screen.
        a.findViewById(R.id.tv_title_text).performClick();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void a_changesPasswordOnServer() throws Exception {
        TestServer.signIn();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // 123456 changes to 654321, then the old 123456 is rejected, then 654321 changes back to
        // 123456. The server ends where it started.
        assertEquals("密码修改成功", changePassword(s, "123456", "654321", "654321"));
        assertEquals("原密码错误", changePassword(s, "123456", "111111", "111111"));
        assertEquals("密码修改成功", changePassword(s, "654321", "123456", "123456"));
        // Old password "1" would be rejected by the server. Getting the blank-field and mismatch
        // messages instead shows these checks run locally, in field order, before any request.
        assertEquals("请填写原密码", changePassword(s, "", "1", "1"));
        assertEquals("请填写新密码", changePassword(s, "1", "", "1"));
        assertEquals("请填写确认密码", changePassword(s, "1", "1", ""));
        assertEquals("两次输入的密码不正确", changePassword(s, "1", "1", "2"));
    }

    @Test
    public void b_pushSwitchVersionCacheAndPages() throws Exception {
        TestServer.signIn();
        // The 2048-byte file makes the cache size predictable: 2048 / 1024 = 2, shown as "2.00KB".
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[2048]);
        out.close();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView lv = rows(s);
        // The push switch is the row's enter view, not a row click. The wait ends when the
        // server's answer sets `Constant.isLock` to "2".
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_my_person_setting_enter).performClick();
        TestServer.await(() -> "2".equals(Constant.isLock));

        click(s, 2);
        // The installed versionName equals the server's latest 1.0.0, so the check only reports it
        // as current.
        TestServer.await(() -> "当前版本已经是最新版本，版本号为1.0.0".equals(ShadowToast.getTextOfLatestToast()));
        // Lowering the installed version to 0.9.9 makes the server's version newer. The check then
        // shows a NoticeDialog, and its OK opens the APK address with ACTION_VIEW.
        shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionName = "0.9.9";
        click(s, 2);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_ok_circle).performClick();
        Intent download = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/app.apk"));
        // The version is put back so later checks see 1.0.0 again.
        shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionName = "1.0.0";

        assertEquals("2.00KB", ((TextView) lv.getAdapter().getView(3, null, lv).findViewById(R.id.tv_cache_size)).getText().toString());
        click(s, 3);
        // Confirming the clear dialog deletes the cache files. The size row then reads "0B" when
        // rebuilt.
        confirm("");
        assertFalse(junk.exists());
        assertEquals("0B", ((TextView) lv.getAdapter().getView(3, null, lv).findViewById(R.id.tv_cache_size)).getText().toString());

        Intent about = click(s, 4);
        assertEquals(P2WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(Http.URL_WEB_ABOUT, about.getStringExtra(SettingActivity.INTENT_KEY_TYPE_URL));
        // Row 9 opens the help centre. Row 4 opens the about page in `P2WebActivity`, with
        // `Http.URL_WEB_ABOUT` passed under `SettingActivity`'s URL key.
        assertEquals(HelpCenterActivity.class.getName(), click(s, 9).getComponent().getClassName());
    }

    @Test
    public void c_logOutClearsUserAndGoesHome() throws Exception {
        TestServer.signIn();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 5 is logout. Its confirm goes to the server, so the test waits for the signed-in
        // flag to drop.
        click(s, 5);
        confirm("");
        TestServer.await(() -> !Application.isLogined);
        Intent home = shadowOf(s).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // `FLAG_ACTIVITY_CLEAR_TASK` makes the home screen start a fresh task, so going back
        // cannot return to settings.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logout resets `userId` to the empty string, not null.
        assertEquals("", Constant.userId);
    }

    @Test
    public void d_deleteAccountNeedsReasonThenUnbindsUser() throws Exception {
        TestServer.signIn();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s, 6);
        // An empty reason is refused with a toast before any request. The second `confirm` acts on
        // the latest dialog again, this time with a reason.
        confirm("");
        assertEquals("请填写注销理由", ShadowToast.getTextOfLatestToast());
        confirm("不再使用");
        TestServer.await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Application.isLogined);
        // After a successful deletion the user is signed out and the home screen is started.
        assertEquals(IndexActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
