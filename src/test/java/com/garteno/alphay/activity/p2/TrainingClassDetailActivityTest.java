/*
 * Follows the training-class detail screen through enrolment. The helper `open` builds the screen
 * with an id and a type extra, then waits for the server's title. The helper `toPayScreen` walks
 * the dialog chain (an optional notice with a tick box, the address entry and the points tip) and
 * builds the pay screen that was started for a result. The helper `payWith` picks an option, pays,
 * and passes result code 1111 back to the detail screen. Server state carries across screens: a
 * reopened detail and a new pay screen both show the enrolment already made.
 */
package com.garteno.alphay.activity.p2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.TrainingPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrainingClassDetailActivityTest {

    private static TrainingClassDetailActivity open(String id) {
        // Type -1 is the default here. The shop-page test passes 0 instead, which skips the notice
        // dialog.
        return open(id, -1);
    }

    private static TrainingClassDetailActivity open(String id, int type) {
        Intent intent = new Intent().putExtra(TrainingClassDetailActivity.ID, id).putExtra("type", type);
        TrainingClassDetailActivity a = Robolectric.buildActivity(TrainingClassDetailActivity.class, intent).setup().get();
        // The title is empty until the server answers, so a non-empty title shows the detail data
        // has loaded.
        TestServer.await(() -> text(a, R.id.ac_training_class_title).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog next(Dialog before) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Each click must open a new dialog. A step that failed to advance then fails here,
        // instead of the old dialog being clicked again.
        assertNotSame(before, d);
        return d;
    }

    /** Commits, goes through the notice (when shown), address and points-tip dialogs, and returns the pay screen. */
    private static TrainingPayActivity toPayScreen(TrainingClassDetailActivity a, boolean notice) {
        // Whether the notice dialog appears depends on how the screen was opened. Callers say so
        // with `notice`, and a wrong value breaks the cast chain below.
        a.findViewById(R.id.ac_training_class_bottom_commit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        if (notice) {
            ((CheckBox) d.findViewById(R.id.check_box)).setChecked(true);
            d.findViewById(R.id.tv_dg_ok_circle).performClick();
            d = next(d);
        }
        ((EditText) d.findViewById(R.id.et_address)).setText("上海市浦东新区");
        // The address must be filled before OK. The next dialog is the points tip, whose OK starts
        // the pay screen.
        d.findViewById(R.id.tv_dg_ok_circle).performClick();
        next(d).findViewById(R.id.tv_dg_ok_circle).performClick();
        // The pay screen is started for a result, so its answer has to be sent back through
        // `receiveResult` in `payWith`.
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TrainingPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        return Robolectric.buildActivity(TrainingPayActivity.class, pay.intent).setup().get();
    }

    private static void payWith(TrainingClassDetailActivity a, TrainingPayActivity pay, int option) {
        // Option 1 selects ll1 and option 2 selects ll2. Option 2 also opens a confirm dialog that
        // must be accepted; the cancel case in the second test shows an unconfirmed choice does
        // not count.
        pay.findViewById(option == 1 ? R.id.ll1 : R.id.ll2).performClick();
        if (option == 2) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_ok_circle).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(1111, shadowOf(pay).getResultCode());
        // `receiveResult` delivers the pay screen's code 1111 and result intent to the detail
        // screen as its activity result, under the request that started the pay screen.
        shadowOf(a).receiveResult(pay.getIntent(), 1111, shadowOf(pay).getResultIntent());
    }

    @Test
    public void traineeEnrolsPayingWithEMoneyAndTheClassTurnsToUnderReview() throws Exception {
        TestServer.signIn();
        TrainingClassDetailActivity a = open("tc1");
        assertEquals("管理提升班", text(a, R.id.ac_training_class_title));
        TrainingPayActivity pay = toPayScreen(a, true);
        // Before paying, the pay screen's balance label shows a recharge of 50.
        TestServer.await(() -> text(pay, R.id.tv_label1).contains("充值:50"));
        payWith(a, pay, 2);
        TestServer.await(() -> "报名成功，审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("审核中", text(a, R.id.ac_training_class_bottom_commit_tv));

        // A freshly opened detail screen also shows the under-review label, so the enrolment state
        // comes back from the server.
        assertEquals("审核中", text(open("tc1"), R.id.ac_training_class_bottom_commit_tv));
        TrainingPayActivity again = Robolectric.buildActivity(TrainingPayActivity.class).setup().get();
        // A pay screen built with no intent still loads the balance. The recharge part now reads
        // 0, so the earlier 50 was spent on this enrolment.
        TestServer.await(() -> text(again, R.id.tv_label1).equals("(赠送:200 充值:0)"));
    }

    @Test
    public void noticeMustBeTickedAndPayScreenNeedsAChoice() throws Exception {
        TestServer.signIn();
        TrainingClassDetailActivity a = open("tc1");
        a.findViewById(R.id.ac_training_class_bottom_commit).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        // Pressing OK without ticking the box only shows a toast. The dialog stays showing and no
        // new dialog opens.
        notice.findViewById(R.id.tv_dg_ok_circle).performClick();
        assertEquals("请勾选已阅读后再试!", ShadowToast.getTextOfLatestToast());
        assertTrue(notice.isShowing());
        assertSame(notice, ShadowDialog.getLatestDialog());

        TrainingPayActivity pay = Robolectric.buildActivity(TrainingPayActivity.class).setup().get();
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择一种支付方式!", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll2).performClick();
        // Cancelling the e-money confirm leaves no payment choice selected, so paying is refused
        // again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_cancel_circle).performClick();
        ShadowToast.reset();
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("e-money not confirmed is no choice", "请选择一种支付方式!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooFewPointsOffersRecharge() throws Exception {
        TestServer.signIn();
        // Type 0 opens the screen without the notice dialog, so `toPayScreen` is called with
        // `notice` false.
        TrainingClassDetailActivity a = open("tc3", 0); // as the shop's page opens it
        // Option 1 pays with points, and tc3 costs more than the signed-in user has.
        payWith(a, toPayScreen(a, false), 1);
        // The condition first checks that the content view exists, because the latest dialog may
        // be one without it until the recharge prompt appears.
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_content_circle) != null && "积分不足，是否去充值？".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_content_circle)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_ok_circle).performClick();
        // Confirming the prompt opens the recharge screen.
        assertEquals(WantRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enrolledClassShowsTheAddressAndCannotBeEnrolledAgain() throws Exception {
        TestServer.signIn();
        TrainingClassDetailActivity a = open("tc2");
        // An enrolled class shows the enrolled label and reveals the address row, filled from the
        // server.
        assertEquals("已报名", text(a, R.id.ac_training_class_bottom_commit_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_address).getVisibility());
        assertEquals("合肥市", text(a, R.id.tv_address));
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.ac_training_class_bottom_commit).performClick();
        // For an enrolled class the commit button opens no dialog, so the latest dialog is the
        // same object as before the click.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
