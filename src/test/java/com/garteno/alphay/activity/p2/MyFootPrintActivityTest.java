/*
 * Robolectric tests for the footprint screen. They record visits with the same request the course
 * and document screens send, then check listing, navigation, edit mode and deletion. visit posts
 * to ADD_TO_MY_FOOTPRINT and waits on TestServer until onSuccess sets a flag. open builds a fresh
 * activity into a one-slot array so callers get both the activity and its list. The list shows the
 * newest visit first, after an extra row at position 0.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.widget.ListView;

import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.http.Http;

import net.tsz.afinal.http.AjaxParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFootPrintActivityTest {

    /** What the course and document screens send when they are opened. */
    private static void visit(String pid, String type) {
        // Captured locals must be effectively final, so the callback writes its flag into a
        // one-slot array. Only success sets it.
        final boolean[] done = new boolean[1];
        AjaxParams params = Http.getParams();
        params.put("pid", pid);
        params.put("type", type);
        HttpUtil.post(Http.ADD_TO_MY_FOOTPRINT, params, null, new INetCallBack() {
            public void onStart() { }
            public void onSuccess(Object o, String msg) { done[0] = true; }
            public void onFailure(String msg) { }
            public void onNetError(Throwable t, int no, String msg) { }
        });
        TestServer.await(() -> done[0]);
    }

    /**
     * The array hands back the built activity alongside the returned list. A count above 1 means
     * at least one record beyond the extra row.
     */
    private static ListView open(MyFootPrintActivity[] holder) {
        holder[0] = Robolectric.buildActivity(MyFootPrintActivity.class).setup().get();
        final ListView lv = ((PullToRefreshListView) holder[0].findViewById(R.id.lv_list)).getRefreshableView();
        TestServer.await(() -> lv.getAdapter().getCount() > 1);
        return lv;
    }

    @Test
    public void showsOpensAndDeletesHistory() throws Exception {
        TestServer.signIn();
        visit("c1", "1");
        visit("d1", "2");
        MyFootPrintActivity[] a = new MyFootPrintActivity[1];
        ListView lv = open(a);
        // Newest first: position 1 is d1, visited last, and position 2 is c1. A document opens
        // DocumentIntroductionActivity with extra id; a course opens OnlineClassVideoActivity with
        // extra courseId.
        lv.performItemClick(null, 1, 1);
        Intent next = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(DocumentIntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1", next.getStringExtra("id"));
        lv.performItemClick(null, 2, 2);
        next = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(OnlineClassVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("courseId"));

        // Edit mode, select all and delete clear the history. The test detects completion by the
        // success toast, since this list is not re-read.
        a[0].findViewById(R.id.iv_title_image).performClick();
        a[0].findViewById(R.id.tv_select_all).performClick();
        a[0].findViewById(R.id.tv_delete).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After one new visit a fresh screen shows that record plus the extra row. open has
        // already waited for more than one row, so the count is read directly.
        visit("c3", "1");
        assertEquals(2, open(a).getAdapter().getCount());
    }

    @Test
    public void editModeBlocksTapsAndDeleteNeedsSelection() throws Exception {
        TestServer.signIn();
        visit("c2", "1");
        MyFootPrintActivity[] a = new MyFootPrintActivity[1];
        ListView lv = open(a);
        // Both refusals are checked without waiting, so the row tap in edit mode and the delete
        // with nothing ticked must each show their toast at once.
        a[0].findViewById(R.id.iv_title_image).performClick();
        lv.performItemClick(null, 1, 1);
        assertEquals("请取消编辑状态", ShadowToast.getTextOfLatestToast());
        a[0].findViewById(R.id.tv_delete).performClick();
        assertEquals("请先选择足迹", ShadowToast.getTextOfLatestToast());
    }
}
