/*
 * Robolectric tests that drive the profile screen end to end against TestServer. Each test signs
 * in, builds EditInfoActivity, clicks rows and types into the dialogs and screens they open, and
 * waits on server-driven results through TestServer.await. The helpers chain the
 * verify-then-rebind flow. fillIn opens a row's FillInDialog and types without confirming,
 * verifyOld requests and enters the dialog's own code and follows the started intent into
 * BindingNewPhoneActivity, and bindNew sends and enters a code there and waits for that screen to
 * finish. Outcomes are read from views, toasts, started intents and the shared Constant fields.
 */
package com.garteno.alphay.activity.p2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.EditPhoneActivity;
import com.garteno.alphay.activity.EditPhoneByEmailActivity;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.FillInDialog;
import com.garteno.alphay.webview.P2WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Takes whatever dialog was shown last, so the row click must open a FillInDialog
     * synchronously; the dialog is left open for the caller to confirm or drive further.
     */
    private static FillInDialog fillIn(Activity a, int row, String content) {
        a.findViewById(row).performClick();
        FillInDialog d = (FillInDialog) ShadowDialog.getLatestDialog();
        d.getEt_content().setText(content);
        return d;
    }

    /** Sends the dialog's code, types what arrived and confirms; returns the next screen. */
    private static BindingNewPhoneActivity verifyOld(EditInfoActivity info, int row) {
        // The code is read back from the dialog through getVerCode, and the wait lasts until the
        // send request has filled it in. The confirm click must start the next screen, whose
        // intent is then built into a live BindingNewPhoneActivity.
        final FillInDialog d = fillIn(info, row, "");
        d.findViewById(R.id.dg_fill_in_bt).performClick();
        TestServer.await(() -> !d.getVerCode().isEmpty());
        d.getEt_content().setText(d.getVerCode());
        d.findViewById(R.id.tv_dg_fill_in_sure).performClick();
        return Robolectric.buildActivity(BindingNewPhoneActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    private static void bindNew(final BindingNewPhoneActivity b, String value) {
        set(b, R.id.ac_binding_new_phone_et, value);
        b.findViewById(R.id.ac_binding_send_bt).performClick();
        // codeNumber is a private field of the screen, read by reflection and awaited as non-null
        // after the send click.
        TestServer.await(() -> ReflectionHelpers.getField(b, "codeNumber") != null);
        set(b, R.id.ac_binding_new_code_et, (String) ReflectionHelpers.getField(b, "codeNumber"));
        // The title-bar button submits the value with the code; the screen finishing marks
        // success.
        b.findViewById(R.id.ll_title_in).performClick();
        TestServer.await(b::isFinishing);
    }

    @Test
    public void editsProfileAndServerKeepsIt() throws Exception {
        TestServer.signIn();
        EditInfoActivity info = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // Time-derived values make each run send a nickname and number unlike earlier runs. The
        // phone part 10000000 + n % 89999999 stays within 10000000..99999998, always eight digits,
        // so n % 89999999 = 5 gives 13910000005.
        String nick = "昵称" + System.nanoTime() % 100000, phone = "139" + (10000000 + System.nanoTime() % 89999999);
        fillIn(info, R.id.ac_edit_nickname_rl, nick).findViewById(R.id.tv_dg_fill_in_sure).performClick();
        TestServer.await(() -> nick.equals(text(info, R.id.ac_edit_user_nickname_tv)));
        fillIn(info, R.id.ac_edit_info_address_rl, "芜湖市镜湖区").findViewById(R.id.tv_dg_fill_in_sure).performClick();
        TestServer.await(() -> "芜湖市镜湖区".equals(text(info, R.id.ac_edit_user_address_tv)));
        bindNew(verifyOld(info, R.id.ac_edit_info_phone_rl), phone);
        bindNew(verifyOld(info, R.id.ac_edit_info_email_rl), "new" + phone + "@example.com");

        // The nickname goes back to demo, the value the other test expects on screen.
        fillIn(info, R.id.ac_edit_nickname_rl, "demo").findViewById(R.id.tv_dg_fill_in_sure).performClick();
        TestServer.await(() -> "demo".equals(Constant.nickName));
        // Clearing the cached fields and signing in again makes the fresh screen show what the
        // server kept, not what this process remembered.
        Constant.phone = Constant.email = Constant.address = "";
        TestServer.signIn();
        EditInfoActivity again = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // The screen masks digits four to seven: 13912345678 shows as 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(again, R.id.ac_edit_user_phone_tv));
        assertEquals("new" + phone + "@example.com", Constant.email);
        assertEquals("芜湖市镜湖区", text(again, R.id.ac_edit_user_address_tv));
    }

    @Test
    public void wrongCodesAndBadNumbersAreRefused() throws Exception {
        TestServer.signIn();
        EditInfoActivity info = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        fillIn(info, R.id.ac_edit_info_phone_rl, "123").findViewById(R.id.tv_dg_fill_in_sure).performClick();
        // Confirming the phone row with no code requested is refused with a toast.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        Constant.phone = "";
        fillIn(info, R.id.ac_edit_info_phone_rl, ""); // an account without a phone opens the row too
        fillIn(info, R.id.ac_edit_nickname_rl, "").findViewById(R.id.tv_dg_fill_in_sure).performClick();
        assertEquals("demo", text(info, R.id.ac_edit_user_nickname_tv));
        // Drains every intent queued so far, so the next read sees only the one the email row
        // starts.
        while (shadowOf(info).getNextStartedActivity() != null) { }
        Constant.email = "";
        info.findViewById(R.id.ac_edit_info_email_rl).performClick();
        // With no email bound, the email row goes straight to the binding screen in email mode.
        assertEquals("email", shadowOf(info).getNextStartedActivity().getStringExtra("PAGE_TYPE"));

        BindingNewPhoneActivity b = Robolectric.buildActivity(BindingNewPhoneActivity.class,
                new Intent().putExtra("PAGE_TYPE", "phone")).setup().get();
        b.findViewById(R.id.ac_binding_send_bt).performClick();
        assertEquals("请填写正确的信息", ShadowToast.getTextOfLatestToast());
        set(b, R.id.ac_binding_new_phone_et, "1390000000");
        set(b, R.id.ac_binding_new_code_et, "123456");
        // A code that was never sent is refused, first for a ten-digit number and then for a
        // nine-digit code.
        b.findViewById(R.id.ll_title_in).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        set(b, R.id.ac_binding_new_code_et, "888888888");
        b.findViewById(R.id.ll_title_in).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        set(b, R.id.ac_binding_new_phone_et, "13900000077");
        b.findViewById(R.id.ac_binding_send_bt).performClick();
        TestServer.await(() -> ReflectionHelpers.getField(b, "codeNumber") != null);
        set(b, R.id.ac_binding_new_phone_et, "13900000078"); // the code came for ...77, not for the number now typed
        set(b, R.id.ac_binding_new_code_et, (String) ReflectionHelpers.getField(b, "codeNumber"));
        // The earlier identical toasts are cleared so the assertion can only pass on this click's
        // toast.
        ShadowToast.reset();
        b.findViewById(R.id.ll_title_in).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        BindingNewPhoneActivity e = Robolectric.buildActivity(BindingNewPhoneActivity.class,
                new Intent().putExtra("PAGE_TYPE", "email")).setup().get();
        set(e, R.id.ac_binding_new_phone_et, "not-an-email");
        // The email mode checks the address format when sending.
        e.findViewById(R.id.ac_binding_send_bt).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesPhoneThroughEmailThenSignsOut() throws Exception {
        TestServer.signIn();
        EditInfoActivity info = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        info.findViewById(R.id.ac_edit_info_phonebyemail_rl).performClick();
        // The started intent is turned into a live screen so its buttons can be driven.
        final EditPhoneByEmailActivity byEmail = Robolectric.buildActivity(EditPhoneByEmailActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        byEmail.findViewById(R.id.tv_getyzm).performClick();
        // The private field yzm is awaited as non-null and later typed in as the correct code.
        TestServer.await(() -> ReflectionHelpers.getField(byEmail, "yzm") != null);
        set(byEmail, R.id.et_yzm, "0");
        byEmail.findViewById(R.id.btn_ok).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        set(byEmail, R.id.et_yzm, (String) ReflectionHelpers.getField(byEmail, "yzm"));
        byEmail.findViewById(R.id.btn_ok).performClick();
        EditPhoneActivity edit = Robolectric.buildActivity(EditPhoneActivity.class, shadowOf(byEmail).getNextStartedActivity()).setup().get();
        String phone = "137" + (10000000 + System.nanoTime() % 89999999);
        set(edit, R.id.et_phone, phone);
        set(edit, R.id.et_phoneagain, "1");
        edit.findViewById(R.id.btn_ok).performClick();
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        set(edit, R.id.et_phoneagain, phone);
        edit.findViewById(R.id.btn_ok).performClick();
        // A successful phone change finishes the screen, clears Application.isLogined and starts
        // IndexActivity.
        TestServer.await(edit::isFinishing);
        assertFalse(Application.isLogined);
        assertEquals(IndexActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        Constant.email = "";
        // With Constant.email cleared, asking for a code is refused with a prompt to bind an email
        // first.
        EditPhoneByEmailActivity none = Robolectric.buildActivity(EditPhoneByEmailActivity.class).setup().get();
        none.findViewById(R.id.tv_getyzm).performClick();
        assertEquals("请先去绑定邮箱", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadsAvatarAndOpensGrowthArchive() throws Exception {
        TestServer.signIn();
        // A small file beginning with the PNG signature bytes is used as the picked image.
        File img = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.png");
        FileOutputStream out = new FileOutputStream(img);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        out.close();
        // Camera and storage permissions are granted before the screen is built, so the photo row
        // runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        EditInfoActivity info = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        info.findViewById(R.id.ac_edit_info_photo_rl).performClick();
        // The photo row's chooser is the newest PopupWindow; its albums button starts the gallery
        // pick for a result.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.albums).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the picked file URI to the activity's onActivityResult with the same
        // request code, as the gallery would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // The upload is done once Constant.userImgUrl points into an /upload/ path.
        TestServer.await(() -> Constant.userImgUrl.contains("/upload/"));

        info.findViewById(R.id.ac_my_info).performClick();
        // A one-slot array lets the lambda keep the intent it polled; intents without a component
        // are passed over.
        final Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(info).getNextStartedActivity()) != null && next[0].getComponent() != null);
        Intent web = next[0];
        assertEquals(P2WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("我的成长档案", web.getStringExtra("com.garteno.alphay.webview.name"));
        // The archive page URL carries the account's customerNo and fromapp=true as its query.
        assertTrue(web.getStringExtra("com.garteno.alphay.webview.url").endsWith("?code=" + Constant.customerNo + "&fromapp=true"));
    }
}
