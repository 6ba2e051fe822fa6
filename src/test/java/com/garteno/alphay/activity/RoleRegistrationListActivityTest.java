/*
 * Robolectric tests for registering dealers: a dealer ticked on the add screen must appear in the
 * list, adding with nothing ticked is refused, and a long press removes an entry so the add screen
 * offers it again. add() opens the add screen from the list, records the first offered name in
 * ticked and submits. The tests then pause and resume the list and wait for that name to show.
 */
package com.garteno.alphay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoleRegistrationListActivityTest {

    private static ListView list(android.app.Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lv_list)).getRefreshableView();
    }

    /**
     * Set by add() and read afterwards, so a test must call add() before it checks ticked.
     */
    private String ticked;

    /**
     * Position 0 of the adapter is not read as an entry, so names index i sits at adapter position
     * i + 1; the click and the long press below add one for the same reason.
     */
    private static List<String> names(ListView lv) {
        List<String> l = new ArrayList<>();
        for (int i = 1; i < lv.getAdapter().getCount(); i++)
            l.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_ename)).getText().toString());
        return l;
    }

    /** Opens the add screen from the list's "新增" and ticks the first offered dealer when asked. */
    private RoleRegistrationAddActivity add(RoleRegistrationListActivity owner, boolean tick) {
        owner.findViewById(R.id.tv_title_text).performClick();
        Intent next = shadowOf(owner).getNextStartedActivity();
        RoleRegistrationAddActivity add = Robolectric.buildActivity(RoleRegistrationAddActivity.class, next).setup().get();
        ListView offered = list(add);
        // More than one position means at least one dealer is offered past position 0.
        TestServer.await(() -> offered.getAdapter().getCount() > 1);
        // The name is kept even when tick is false, so a later add() in the same test overwrites
        // it with the dealer actually ticked.
        ticked = names(offered).get(0);
        if (tick) offered.performItemClick(offered.getAdapter().getView(1, null, offered), 1, 1);
        add.findViewById(R.id.tv_add).performClick();
        return add;
    }

    @Test
    public void dealerPickedOnTheAddScreenIsListedAfterReturning() throws Exception {
        TestServer.signIn();
        ActivityController<RoleRegistrationListActivity> c = Robolectric.buildActivity(RoleRegistrationListActivity.class).setup();
        RoleRegistrationAddActivity add = add(c.get(), true);
        TestServer.await(add::isFinishing);
        assertEquals("登记成功", ShadowToast.getTextOfLatestToast());
        // The test relies on pause and resume to make the list fetch again, which is when the new
        // registration can appear.
        c.pause().resume();
        ListView lv = list(c.get());
        TestServer.await(() -> names(lv).contains(ticked));
    }

    @Test
    public void addingNothingIsRefusedAndLongPressDeletes() throws Exception {
        TestServer.signIn();
        ActivityController<RoleRegistrationListActivity> c = Robolectric.buildActivity(RoleRegistrationListActivity.class).setup();
        RoleRegistrationAddActivity none = add(c.get(), false);
        assertEquals("请先选择奖衔！", ShadowToast.getTextOfLatestToast());
        assertTrue(!none.isFinishing());
        // Only a ticked submission finishes the add screen; the refused one above stays open.
        TestServer.await(add(c.get(), true)::isFinishing);
        c.pause().resume();
        ListView lv = list(c.get());
        TestServer.await(() -> names(lv).contains(ticked));

        lv.getAdapter().getView(1 + names(lv).indexOf(ticked), null, lv).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除？", ((TextView) confirm.findViewById(R.id.tv_dg_content_circle)).getText().toString());
        confirm.findViewById(R.id.tv_dg_ok_circle).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(names(lv).contains(ticked));
        // After the deletion, a freshly built add screen must offer the same dealer again.
        ListView offered = list(Robolectric.buildActivity(RoleRegistrationAddActivity.class).setup().get());
        TestServer.await(() -> names(offered).contains(ticked));
    }
}
