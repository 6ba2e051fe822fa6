/*
 * Tests the personal tab of IndexActivity. One test checks which screen each grid cell, list row
 * and the avatar opens. The other checks that the points shown refresh after a document unlock
 * made in another activity. That second test pauses the index activity, runs the unlock, then
 * resumes it so the tab reloads.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p2.EditInfoActivity;
import com.garteno.alphay.activity.p2.HelpCenterActivity;
import com.garteno.alphay.activity.p2.MyCollectionActivity;
import com.garteno.alphay.activity.p2.MyFootPrintActivity;
import com.garteno.alphay.activity.p2.MyPlanActivity;
import com.garteno.alphay.activity.p2.SettingActivity;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;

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
public class IndexPersonFragment2Test {

    /**
     * Consumes one recorded start and throws NullPointerException if the click started nothing.
     */
    private static String opened(IndexActivity a, View v) {
        v.performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void personalTabOpensProfileSettingsAndMyLists() throws Exception {
        TestServer.signIn();
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.awaitHomeData(a);
        a.findViewById(R.id.tab_rb_e).performClick();
        // Lets the tab switch finish on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every start recorded so far, so each opened call sees only the start caused by
        // its own click.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.rv_person_grid);
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.rv_person_list);
        // RecyclerView rows exist only after layout. The list is given 2000 high so that row 5 is
        // created.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        assertEquals(MyCollectionActivity.class.getName(), opened(a, grid.getChildAt(0)));
        assertEquals(MyFootPrintActivity.class.getName(), opened(a, grid.getChildAt(1)));
        assertEquals(MyPlanActivity.class.getName(), opened(a, grid.getChildAt(3)));
        assertEquals(HelpCenterActivity.class.getName(), opened(a, grid.getChildAt(7)));
        assertEquals(EditInfoActivity.class.getName(), opened(a, rows.getChildAt(4)));
        assertEquals(SettingActivity.class.getName(), opened(a, rows.getChildAt(5)));
        // The avatar opens the same edit screen as list row 4.
        assertEquals(EditInfoActivity.class.getName(), opened(a, a.findViewById(R.id.iv_person_head)));
    }

    @Test
    public void personalTabShowsTheServersPointsAfterAnUnlock() throws Exception {
        TestServer.signIn();
        // The controller is kept so the activity can be paused and resumed around the unlock.
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class).setup();
        TestServer.awaitHomeData(c.get());
        c.get().findViewById(R.id.tab_rb_e).performClick();
        final TextView points = c.get().findViewById(R.id.tv_person_points);
        TestServer.await(() -> "积分：200".equals(points.getText().toString()));

        // Paused so that resume at 569 makes the tab reload the points.
        c.pause();
        // The extras select document d2 and the unlock case that the document screen reads.
        Intent doc = new Intent(c.get(), DocumentIntroductionActivity.class).putExtra("id", "d2").putExtra("show", true).putExtra("type", "2").putExtra("rid", "s1");
        DocumentIntroductionActivity d = Robolectric.buildActivity(DocumentIntroductionActivity.class, doc).setup().get();
        TestServer.await(() -> d.findViewById(R.id.tv_document_unlock).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.tv_document_unlock).performClick();
        // The unlock asks for confirmation before it goes to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_ok_circle).performClick();
        TestServer.await(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));

        c.resume();
        final RecyclerView rows = (RecyclerView) c.get().findViewById(R.id.rv_person_list);
        // 200 before and 185 after means the unlock cost 15 points on the server.
        TestServer.await(() -> "积分：185".equals(points.getText().toString()));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // The first list row shows the same points as a bare number.
        assertEquals("185", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());
    }
}
