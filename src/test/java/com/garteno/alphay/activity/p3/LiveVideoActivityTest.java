/*
 * Drives the live room screen under Robolectric against the local TestServer, which each test
 * signs into first. open builds the activity from an intent carrying the room ID and live flag,
 * then blocks until the pager has an adapter, taken as the sign that the room data has arrived.
 * toast and sendGift also wait on asynchronous replies through TestServer.await. sendGift reads
 * GiftDialogUtil's static dialog and layout, so it only works after the gift icon has been tapped.
 * texts renders every RecyclerView row through freshly bound view holders, so its result does not
 * depend on which rows are laid out.
 */
package com.garteno.alphay.activity.p3;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p2.WantRechargeActivity;
import com.garteno.alphay.pop.util.dialogUtils.GiftDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {

    /**
     * Returns only once the pager has an adapter, so callers can read the tab count and live label
     * straight away.
     */
    private static LiveVideoActivity open(String id, boolean living) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class);
        i.putExtra("ID", id);
        i.putExtra("isLiving", living);
        LiveVideoActivity a = Robolectric.buildActivity(LiveVideoActivity.class, i).setup().get();
        final ViewPager vp = a.findViewById(R.id.vp);
        // Without this wait, assertions on tabs could run before the server's reply and fail.
        TestServer.await(() -> vp.getAdapter() != null);
        return a;
    }

    /**
     * Polls instead of reading once because the toast follows a network reply; a toast with any
     * other text keeps the wait going.
     */
    private static void toast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Selects the gift at the given position on the first page of the gift grid and presses send;
     * index serves as both the position and the row id passed to the click.
     */
    private static void sendGift(LiveVideoActivity a, int index) {
        a.findViewById(R.id.iv_gift).performClick();
        // The grid pages are added to the static layout only after the dialog fills them, so
        // reading child 0 earlier would find nothing.
        TestServer.await(() -> GiftDialogUtil.vp_complate_emotion_layout.getChildCount() > 0);
        GridView grid = (GridView) GiftDialogUtil.vp_complate_emotion_layout.getChildAt(0);
        // Builds the item view through the adapter because the grid may have no laid-out children,
        // and the click listener still receives the index.
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        GiftDialogUtil.dialog.findViewById(R.id.tv_send).performClick();
    }

    /**
     * Joins the text of the given child view from every adapter row, each followed by a bar: rows
     * "a" and "b" give "a|b|", and an empty list gives "".
     */
    private static String texts(View v, int id) {
        StringBuilder b = new StringBuilder();
        RecyclerView.Adapter ad = ((RecyclerView) v).getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // Creating and binding holders directly also covers rows that a RecyclerView without a
            // layout pass never shows.
            RecyclerView.ViewHolder h = ad.createViewHolder((RecyclerView) v, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            b.append(((TextView) h.itemView.findViewById(id)).getText()).append('|');
        }
        return b.toString();
    }

    @Test
    public void viewerCommentsSendsFlowersAndAGiftAndShares() throws Exception {
        TestServer.signIn();
        Intent early = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("ID", "lv2").putExtra("isLiving", true);
        // A share tap before the room has loaded must not throw; the test only needs the click to
        // return.
        Robolectric.buildActivity(LiveVideoActivity.class, early).setup().get().findViewById(R.id.iv_share).performClick(); // before the room has loaded
        LiveVideoActivity a = open("lv2", true);
        // Room lv2 has two tabs, while lv1 with the questionnaire enabled has three, as the last
        // test checks.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals("直播中", ((TextView) a.findViewById(R.id.tv_live_state)).getText().toString());
        EditText input = a.findViewById(R.id.et_live_speak);
        input.setText("大家好");
        // Sending through the IME send action follows the same path as the keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        toast("评论成功");
        a.findViewById(R.id.tv_live_add_flower).performClick();
        toast("献花成功");
        sendGift(a, 1);
        toast("赠送成功");
        a.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin_tv_btn).performClick();
        toast("成功");

        // A second instance reloads the room from the server, so the checks below read stored
        // state rather than this activity's local updates.
        final LiveVideoActivity b = open("lv2", true);
        final RecyclerView comments = b.findViewById(R.id.recyclerview);
        TestServer.await(() -> comments.getAdapter().getItemCount() == 2);
        // The gift entry is expected ahead of the typed comment.
        assertEquals("赠送了|大家好|", texts(comments, R.id.tv_comment_detail));
        // The count is 1 because of the single flower tap above.
        assertEquals("1", ((TextView) b.findViewById(R.id.tv_live_flower)).getText().toString());
        // Waits for the rank panel to become visible, then expects the signed-in demo user as its
        // only entry.
        TestServer.await(() -> b.findViewById(R.id.ll_rank).getVisibility() == View.VISIBLE);
        assertEquals("demo|", texts(b.findViewById(R.id.recyclerview_rank), R.id.tv_title));

        Thread.sleep(1000); // the server's comment times count whole seconds
        // Sending after the pause gives this gift a later server time than the first one, so it
        // counts as a new comment.
        sendGift(b, 0);
        toast("赠送成功");
        // Advances queued main-thread work by ten seconds, which the comment refresh needs before
        // the third entry can appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // tv_des may be inflated later than the list grows, which is why it is checked for null
        // before it is read.
        TestServer.await(() -> comments.getAdapter().getItemCount() == 3 && b.findViewById(R.id.tv_des) != null);
        assertEquals("赠送人:demo", ((TextView) b.findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void emptyCommentNoGiftAndTooFewPointsAreRefused() throws Exception {
        TestServer.signIn();
        // Clears GiftDialogUtil's static selected gift, which an earlier test may have left set,
        // so that pressing send with no choice is refused.
        Field gift = GiftDialogUtil.class.getDeclaredField("cur_gift");
        gift.setAccessible(true);
        gift.set(null, null);
        LiveVideoActivity a = open("lv2", true);
        EditText input = a.findViewById(R.id.et_live_speak);
        // Whitespace alone counts as an empty comment.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("发言不能为空!", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_gift).performClick();
        GiftDialogUtil.dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("请选中礼物后,再次发送!", ShadowToast.getTextOfLatestToast());
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // Earlier started activities were drained just above, so the next started activity checked
        // after this refused gift is the recharge screen.
        sendGift(a, 2);
        toast("积分不够");
        assertEquals(WantRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedRoomClosesAtTheEndAndQuestionnaireTabShowsWhenEnabled() throws Exception {
        TestServer.signIn();
        LiveVideoActivity ended = open("lv3", false);
        assertEquals("已结束", ((TextView) ended.findViewById(R.id.tv_live_state)).getText().toString());
        // Ten simulated minutes let the ended room's playback reach its end, after which the
        // activity finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        TestServer.await(ended::isFinishing);
        LiveVideoActivity q = open("lv1", true);
        assertEquals(3, ((ViewPager) q.findViewById(R.id.vp)).getAdapter().getCount());
        ((ViewPager) q.findViewById(R.id.vp)).setCurrentItem(2);
        // The questionnaire page's web view exists only after its tab has been selected and built.
        TestServer.await(() -> q.findViewById(R.id.webview2) != null);
        String url = shadowOf((WebView) q.findViewById(R.id.webview2)).getLastLoadedUrl();
        // The loaded URL carries the signed-in user id u1 and the room id lv1.
        assertTrue(url, url.endsWith("api/ahkj_invest_live_show.do?userId=u1&liveId=lv1"));
    }
}
