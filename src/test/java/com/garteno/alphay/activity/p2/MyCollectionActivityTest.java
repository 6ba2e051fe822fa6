/*
 * Robolectric tests for the collections screen. Collections are created by posting to
 * Http.COLLECT_URL as the course and document screens would. MyCollectionActivity is then built,
 * and its tab fragments' lists are checked for counts, titles, item clicks and edit-mode deletion.
 * List positions start at 1 for the first collected item, and the titles and item clicks index
 * from there. The tests run in name order, a_ before b_.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.bm.lib.res.widget.tabview.TabLineView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.http.Http;

import net.tsz.afinal.http.AjaxParams;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyCollectionActivityTest {

    /** What the course and document screens send when the user taps 收藏. */
    private static void collect(String pid, String type) {
        // Posts the collect request and waits until the success callback sets done; the other
        // callbacks never set it.
        final boolean[] done = new boolean[1];
        AjaxParams params = Http.getParams();
        params.put("pid", pid);
        params.put("type", type);
        HttpUtil.post(Http.COLLECT_URL, params, null, new INetCallBack() {
            public void onStart() { }
            public void onSuccess(Object o, String msg) { done[0] = true; }
            public void onFailure(String msg) { }
            public void onNetError(Throwable t, int no, String msg) { }
        });
        TestServer.await(() -> done[0]);
    }

    private static ListView list(Fragment f) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.lv_list)).getRefreshableView();
    }

    /** A finger dragged up the list from its middle and let go; returns how far the list stays pulled. */
    private static int pullUp(PullToRefreshListView ptr) {
        // Four events 10 ms apart at the horizontal middle: down at mid-height, then 150 px higher
        // per step, so the finger ends 450 px above its start. Idling the main looper for one
        // second lets any pull or spring-back settle before scrollY is read.
        long t = SystemClock.uptimeMillis();
        int x = ptr.getWidth() / 2, y = ptr.getHeight() / 2;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, y - i * 150, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ptr.getScrollY();
    }

    private static String title(ListView lv, int position) {
        // Builds a fresh row view from the adapter to read its title, so the row need not be on
        // screen.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv_live_title)).getText().toString();
    }

    @Test
    public void a_listsOpensAndDeletesCollections() throws Exception {
        TestServer.signIn();
        collect("c1", "1");
        collect("d1", "2");
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final ListView lv = list(a.all);
        // Two collections give a count of 3 and an emptied list gives 1, so the count runs one
        // above the number of items.
        TestServer.await(() -> lv.getAdapter().getCount() == 3);
        assertEquals("管理基础（一）", title(lv, 1));
        // Zero means the list is not left pulled after the drag.
        assertEquals(0, pullUp((PullToRefreshListView) a.all.getView().findViewById(R.id.lv_list)));

        // Item clicks route by type: a course opens the video screen with courseId, a document
        // opens the introduction screen with id.
        lv.performItemClick(null, 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(OnlineClassVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getStringExtra("courseId"));
        lv.performItemClick(null, 2, 2);
        open = shadowOf(a).getNextStartedActivity();
        assertEquals(DocumentIntroductionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("d1", open.getStringExtra("id"));

        // The title image switches on edit mode, in which the fragment's select-all and delete
        // controls act.
        a.findViewById(R.id.iv_title_image).performClick();
        a.all.getView().findViewById(R.id.tv_select_all).performClick();
        a.all.getView().findViewById(R.id.tv_delete).performClick();
        TestServer.await(() -> lv.getAdapter().getCount() == 1);
        // A new screen built after collecting c3 lists only that item, so the deletion reached the
        // server.
        collect("c3", "1");
        final ListView after = list(Robolectric.buildActivity(MyCollectionActivity.class).setup().get().all);
        TestServer.await(() -> after.getAdapter().getCount() == 2);
        assertEquals("技术讲座（音频）", title(after, 1));
    }

    @Test
    public void b_eachTabShowsItsTypeAndEditModeBlocksTaps() throws Exception {
        TestServer.signIn();
        collect("c1", "1");
        collect("d1", "2");
        collect("t1", "3");
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TabLineView tab = (TabLineView) a.findViewById(R.id.tlv_top_tab);
        Fragment[] tabs = {a.video, a.audio, a.txt, a.topic};
        String[] titles = {"管理基础（一）", "技术讲座（音频）", "员工手册", "新员工入门"};
        for (int i = 0; i < tabs.length; i++) {
            // Labels 1 to 4 select the video, audio, document and topic tabs in turn; idling runs
            // the switch before the list is read.
            tab.changeHeadLabel(i + 1);
            shadowOf(Looper.getMainLooper()).idle();
            final ListView lv = list(tabs[i]);
            TestServer.await(() -> lv.getAdapter().getCount() == 2);
            assertEquals(titles[i], title(lv, 1));
        }

        a.findViewById(R.id.iv_title_image).performClick();
        assertEquals(View.VISIBLE, a.topic.getView().findViewById(R.id.layout_delete).getVisibility());
        // Drains any pending started intent so the null check covers only the tap below.
        shadowOf(a).getNextStartedActivity();
        list(a.topic).performItemClick(null, 1, 1);
        // In edit mode a tap starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
