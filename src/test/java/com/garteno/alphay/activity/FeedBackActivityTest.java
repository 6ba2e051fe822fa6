/*
 * Robolectric tests of the feedback flow, signed in as the server's seeded user.
 * HelpCenterActivity's first row opens FeedBackActivity, and a submission moves its ViewPager to
 * the history page. The detail screen then takes a follow-up message. A reply posted as another
 * user later shows as a badge count and an unread mark when the screen is opened again. The second
 * test covers the toasts for empty input and the help row that opens P1WebActivity.
 */
package com.garteno.alphay.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p2.HelpCenterActivity;
import com.garteno.alphay.webview.P1WebActivity;
import com.garteno.alphay.http.Http;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * The row view comes from the adapter, and the position is passed as both position and id. The
     * returned Intent is what the caller builds the next screen from.
     */
    private static Intent clickHelpRow(HelpCenterActivity help, int position) {
        ListView lv = (ListView) help.findViewById(R.id.fg_my_person_singe_lv);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        return shadowOf(help).getNextStartedActivity();
    }

    @Test
    public void submitsFeedbackSeesItInHistoryAndReplies() throws Exception {
        TestServer.signIn();
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class, clickHelpRow(help, 0)).setup().get();
        // nanoTime makes the text unique, so the history row matched is this run's own, even with
        // entries from other tests on the server.
        String content = "反馈" + System.nanoTime();
        ((EditText) fb.findViewById(R.id.et_content)).setText(content);
        fb.findViewById(R.id.btn_ok).performClick();
        final ViewPager vp = (ViewPager) fb.findViewById(R.id.vp);
        // Page 1 of the ViewPager is the history list, and it is shown once the submit has been
        // answered.
        TestServer.await(() -> vp.getCurrentItem() == 1);
        final RecyclerView rv = (RecyclerView) fb.findViewById(R.id.recyclerview_list);
        // Both checks are needed: getChildAt reads laid-out rows, which can lag behind the adapter
        // count.
        TestServer.await(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        assertEquals(content, ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent open = shadowOf(fb).getNextStartedActivity();
        // Built from the Intent the row tap queued, so the detail screen gets that feedback's id.
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class, open).setup().get();
        final TextView des = (TextView) detail.findViewById(R.id.tv_bottom_des);
        // The content shows here only after the detail request answers.
        TestServer.await(() -> content.equals(des.getText().toString()));
        ((EditText) detail.findViewById(R.id.et_content)).setText("补充说明");
        detail.findViewById(R.id.btn_ok).performClick();
        final RecyclerView logs = (RecyclerView) detail.findViewById(R.id.recyclerview);
        // The follow-up is the only log entry, so the list must hold exactly one item.
        TestServer.await(() -> logs.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_fb_top).getVisibility());

        staffReplies(open.getStringExtra("id"));
        // A new FeedBackActivity loads the history afresh, now including the reply.
        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.vp)).setCurrentItem(1);
        final TextView red = (TextView) again.findViewById(R.id.tv_red);
        final RecyclerView rows = (RecyclerView) again.findViewById(R.id.recyclerview_list);
        // Waits until the badge reads "1" and the refreshed rows are laid out.
        TestServer.await(() -> "1".equals(red.getText().toString()) && rows.getChildCount() > 0);
        assertEquals(View.VISIBLE, red.getVisibility());
        assertEquals("已回复", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.view_red).getVisibility());
    }

    /** The back office answers the feedback as another user. */
    private static void staffReplies(String feedbackId) {
        // A one-element array so the callback can flag success to the lambda passed to await.
        final boolean[] done = new boolean[1];
        AjaxParams params = new AjaxParams();
        // The userId differs from the signed-in user's, so the log entry comes from someone other
        // than the author.
        params.put("userId", "staff");
        params.put("feedbackId", feedbackId);
        params.put("content", "已收到");
        // Only onSuccess ends the wait. After a failure or a network error, await runs to its
        // limit and fails the test.
        HttpUtil.post(Http.ADD_FEEDBACKLOGS_URL, params, null, new INetCallBack() {
            public void onStart() { }
            public void onSuccess(Object o, String msg) { done[0] = true; }
            public void onFailure(String msg) { }
            public void onNetError(Throwable t, int no, String msg) { }
        });
        TestServer.await(() -> done[0]);
    }

    @Test
    public void emptyContentIsRefusedAndHelpOpensUsageHelp() throws Exception {
        TestServer.signIn();
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class, clickHelpRow(help, 0)).setup().get();
        // Nothing was typed, so the submit must be refused, and the pager stays on page 0.
        fb.findViewById(R.id.btn_ok).performClick();
        assertEquals("请填写内容后提交", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) fb.findViewById(R.id.vp)).getCurrentItem());
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class,
                new Intent().putExtra("id", "x")).setup().get();
        detail.findViewById(R.id.btn_ok).performClick();
        // The toast is read right after the click, without waiting, so the refusal happens on the
        // click itself.
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());

        // Row 1 of the help list opens the usage help page.
        Intent web = clickHelpRow(help, 1);
        assertEquals(P1WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Http.URL_WEB_USING_HELP, web.getStringExtra(HelpCenterActivity.INTENT_KEY_TYPE_URL));
    }
}
