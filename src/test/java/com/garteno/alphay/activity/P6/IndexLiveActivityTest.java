/*
 * Robolectric tests for the live-class list. They cover joining a running live, opening an
 * upcoming one, paying so a delivery address is kept, and being turned away when a live is full or
 * the user is signed out. Three helpers wrap the waits: next() pops the next started intent,
 * dialog() returns the latest dialog once it has the wanted type and is showing, and addressLink()
 * reads the address text of the second finished-live row. Each click leads through confirmation
 * dialogs to a started intent, which the test either checks or builds into the next activity.
 */
package com.garteno.alphay.activity.P6;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.TrainingPay2Activity;
import com.garteno.alphay.activity.p3.LiveVideoActivity;
import com.garteno.alphay.activity.p4.LoginActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.dialog.CommonUnderLineDialog;
import com.garteno.alphay.dialog.EditAddressDialog;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P3WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexLiveActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
     * one-element array, since a lambda cannot assign the local itself.
     */
    private static Intent next(Activity a) {
        final Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Dialog dialog(Class<?> type) {
        // Both checks are needed: an earlier dialog may still be the latest one, and a dialog of
        // the right type is only usable once it is showing.
        TestServer.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static TextView addressLink(IndexLiveActivity a) {
        ListView lived = a.findViewById(R.id.lv_lived);
        // Two finished lives are expected, and position 1 is the row the payment test drives;
        // getView builds a fresh row on each call, so every read shows the adapter's current data.
        TestServer.await(() -> lived.getAdapter().getCount() == 2);
        return lived.getAdapter().getView(1, null, lived).findViewById(R.id.tv_address);
    }

    @Test
    public void listShowsSectionsAndJoiningALiveOpensTheRoom() throws Exception {
        TestServer.signIn();
        final IndexLiveActivity a = Robolectric.buildActivity(IndexLiveActivity.class).setup().get();
        final ListView living = a.findViewById(R.id.lv_living);
        TestServer.await(() -> living.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_living).getVisibility());
        View row = living.getAdapter().getView(0, null, living);
        assertEquals("技术直播进行中", ((TextView) row.findViewById(R.id.tv_live_title)).getText().toString());
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // Intents started while the list loaded were drained just above, so the intent read after
        // the confirmation is the one this join caused.
        living.performItemClick(row, 0, 0);
        dialog(CommonDialog.class).findViewById(R.id.tv_dg_ok_circle).performClick();
        Intent room = next(a);
        assertEquals(LiveVideoActivity.class.getName(), room.getComponent().getClassName());
        // The room intent must carry isLiving as true; false is only the fallback for a missing
        // extra.
        assertTrue(room.getBooleanExtra("isLiving", false));
        ListView soon = a.findViewById(R.id.lv_live_soon);
        soon.performItemClick(soon.getAdapter().getView(0, null, soon), 0, 0);
        Intent web = next(a);
        assertEquals(P3WebActivity.class.getName(), web.getComponent().getClassName());
        // The web URL is the learn page plus the live's id and the signed-in user's id, here lv1
        // and u1.
        assertEquals(Http.URL_WEB_LIVE_LEARN + "?liveId=lv1&userId=u1", web.getStringExtra("com.garteno.alphay.webview.url"));
    }

    @Test
    public void deliveryAddressIsSavedOnlyOncePaid() throws Exception {
        TestServer.signIn();
        // Applying for lv4 with a direct request before the list is built makes that live show
        // among the finished ones, with its address still to fill in.
        new URL(Http.LIVING_APPLY_URL + "?userId=" + Constant.userId + "&liveId=lv4").openStream().close();
        IndexLiveActivity a = Robolectric.buildActivity(IndexLiveActivity.class).setup().get();
        TextView link = addressLink(a);
        assertEquals("填写收货地址", link.getText().toString());
        while (shadowOf(a).getNextStartedActivity() != null) ;
        link.performClick();
        // Confirming the first dialog opens the address form, which is filled before its OK is
        // pressed.
        dialog(CommonUnderLineDialog.class).findViewById(R.id.tv_dg_ok_circle).performClick();
        Dialog address = dialog(EditAddressDialog.class);
        ((EditText) address.findViewById(R.id.et_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) address.findViewById(R.id.et_address)).setText("合肥市蜀山区1号");
        address.findViewById(R.id.tv_dg_ok_circle).performClick();
        Intent pay = next(a);
        assertEquals(TrainingPay2Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5", pay.getStringExtra("jine"));

        TrainingPay2Activity p = Robolectric.buildActivity(TrainingPay2Activity.class, pay).setup().get();
        p.findViewById(R.id.btn_pay).performClick();
        // Pressing pay before any method is chosen only raises this toast.
        assertEquals("请选择一种支付方式!", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.ll3).performClick();
        p.findViewById(R.id.btn_pay).performClick();
        // Paying through ll3 asks for confirmation and ends with the unpaid toast; the payment
        // screen stays open, and a newly built list still offers the address form, so nothing was
        // saved.
        dialog(MessageDialog.class).findViewById(R.id.tv_dg_ok_circle).performClick();
        TestServer.await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
        assertEquals("填写收货地址", addressLink(Robolectric.buildActivity(IndexLiveActivity.class).setup().get()).getText().toString());

        p.findViewById(R.id.ll3).performClick();
        // The second attempt goes through ll1, the only path here that finishes the screen, shows
        // the saved toast and returns result code 1234.
        p.findViewById(R.id.ll1).performClick();
        p.findViewById(R.id.btn_pay).performClick();
        TestServer.await(p::isFinishing);
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1234, shadowOf(p).getResultCode());
        // The result has to be handed to the list by hand, and once it arrives the row's link must
        // change to the awaiting-delivery text.
        shadowOf(a).receiveResult(pay, 1234, shadowOf(p).getResultIntent());
        TestServer.await(() -> "等待收货".equals(addressLink(a).getText().toString()));
    }

    @Test
    public void fullLiveAndSignedOutUserAreTurnedAway() throws Exception {
        TestServer.signIn();
        IndexLiveActivity full = Robolectric.buildActivity(IndexLiveActivity.class).setup().get();
        final ListView living = full.findViewById(R.id.lv_living);
        TestServer.await(() -> living.getAdapter().getCount() == 2);
        // Position 1 of the running lives is the full one, so joining it ends in a toast and no
        // room is started.
        living.performItemClick(living.getAdapter().getView(1, null, living), 1, 1);
        TestServer.await(() -> "当前直播已满员".equals(ShadowToast.getTextOfLatestToast()));


        // With the login flag and user id cleared, building the list shows a sign-in toast, starts
        // the login screen and finishes itself.
        Application.isLogined = false;
        Constant.userId = "";
        IndexLiveActivity a = Robolectric.buildActivity(IndexLiveActivity.class).setup().get();
        assertEquals("请登录后查看！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
