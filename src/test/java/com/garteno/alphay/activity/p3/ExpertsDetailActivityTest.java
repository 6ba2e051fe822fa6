/*
 * Covers the topic detail screen. The helper `detail` builds the screen step by step and lays it
 * out at 1080x1920 before resuming, so the tabs are filled by the server reply after the first
 * layout. The unlock test checks that unlocking with points and collecting then uncollecting are
 * kept by the server across screens. The document test checks that closing a document leaves a
 * continue-learning bar and that the questionnaire link carries the user id. A guest, with an
 * empty `userId`, sees neither the unlock bar nor the star.
 */
package com.garteno.alphay.activity.p3;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P2WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpertsDetailActivityTest {

    /** Starts the topic detail with its first frame laid out before the server's answer fills the tabs, as on a device. */
    private static ExpertsDetailActivity detail(Intent i) {
        // The lifecycle stops at `visible` without resume, unlike `setup`, so the window can be
        // measured before the screen resumes.
        ActivityController<ExpertsDetailActivity> c = Robolectric.buildActivity(ExpertsDetailActivity.class, i).create().start().postCreate(null).visible();
        View root = c.get().getWindow().getDecorView();
        // EXACTLY specs force the decor view to 1080x1920 whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Resume and postResume run after layout, so data arriving from the server lands on views
        // that already have a size.
        return c.resume().postResume().get();
    }

    private static ExpertsDetailActivity open(String id) {
        ExpertsDetailActivity d = detail(new Intent().putExtra("ID", id));
        final TextView name = d.findViewById(R.id.ac_experts_detail_name_tv);
        // The name text is empty until the server answers, so a non-empty name shows the topic has
        // loaded.
        TestServer.await(() -> name.getText().length() > 0);
        return d;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unlockAndCollectAreKeptByTheServer() throws Exception {
        TestServer.signIn();
        ExpertsDetailActivity d = open("t2");
        final View bar = d.findViewById(R.id.ac_experts_detail_points_rl);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("30积分", text(d, R.id.ac_experts_detail_points_num));
        d.findViewById(R.id.ac_experts_detail_lock_bt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's message uses the same 30-point price the bar shows.
        assertEquals("解锁专题需要30积分", ((TextView) confirm.findViewById(R.id.tv_dg_content_circle)).getText().toString());
        confirm.findViewById(R.id.tv_dg_ok_circle).performClick();
        // The bar turns GONE only after the server accepts the unlock.
        TestServer.await(() -> bar.getVisibility() == View.GONE);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        // The title image is the collect toggle: the first tap here collects, and the tap on the
        // reopened screen cancels. This shows the collected state was read back from the server.
        d.findViewById(R.id.iv_title_image).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        ExpertsDetailActivity again = open("t2");
        assertEquals(View.GONE, again.findViewById(R.id.ac_experts_detail_points_rl).getVisibility());
        // On a reopened t2 the bar is already GONE, so the unlock was stored on the server.
        again.findViewById(R.id.iv_title_image).performClick();
        TestServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void closingADocumentOffersToContinueIt() throws Exception {
        TestServer.signIn();
        ExpertsDetailActivity d = open("t1");
        ViewPager vp = d.findViewById(R.id.viewPager);
        ((ListView) vp.getChildAt(1).findViewById(R.id.ac_experts_detail_class_content_lv)).performItemClick(null, 0, 0);
        // Tab 1's content list is clicked at position 0 with no view, which starts the
        // introduction of document d1.
        Intent doc = shadowOf(d).getNextStartedActivity();
        ActivityController<DocumentIntroductionActivity> dc = Robolectric.buildActivity(DocumentIntroductionActivity.class, doc).setup();
        final TextView title = dc.get().findViewById(R.id.tv_document_title);
        TestServer.await(() -> title.getText().length() > 0);
        // The document screen is taken through pause, stop and destroy. Only after that does the
        // memory bar appear on the topic.
        dc.pause().stop().destroy();

        final View memory = d.findViewById(R.id.ll_m);
        TestServer.await(() -> memory.getVisibility() == View.VISIBLE);
        // The three texts joined by spaces give the last-studied line with the document title.
        assertEquals("上次学习至 员工手册 继续查看", text(d, R.id.tv_m_des_left) + " " + text(d, R.id.tv_m_title) + " " + text(d, R.id.tv_play));
        d.findViewById(R.id.tv_play).performClick();
        // Tapping the continue control reopens the same document, d1.
        assertEquals("d1", shadowOf(d).getNextStartedActivity().getStringExtra("id"));

        ((ListView) vp.getChildAt(2).findViewById(R.id.q_lv)).performItemClick(null, 0, 0);
        // Tab 2's questionnaire row opens the questionnaire page. The URL is built with the
        // signed-in user's id (u1) and the questionnaire id q1.
        assertEquals(Http.URL_WEB_QUESTIONNAIRE + "?userId=u1&id=q1", shadowOf(d).getNextStartedActivity().getStringExtra(P2WebActivity.INTENT_KEY_TYPE_URL));
    }

    @Test
    public void guestSeesNeitherUnlockBarNorStar() throws Exception {
        TestServer.startWithBaseUrl();
        // The server is started with no sign-in, and clearing `userId` makes the screen treat the
        // user as a guest.
        Constant.userId = "";
        ExpertsDetailActivity d = open("t2");
        assertEquals(View.GONE, d.findViewById(R.id.ac_experts_detail_points_rl).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.iv_title_image).getVisibility());
    }
}
