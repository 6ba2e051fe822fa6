/*
 * Robolectric tests of the followed-lecturers list. toggleFollow flips a lecturer's follow state
 * through the heart on TeacherIntroductionActivity. The first test follows l1, reaches
 * MyFollowActivity from the home screen's personal tab, and opens that lecturer from the list. The
 * second follows l2, unfollows it while the list is paused, and checks that resuming drops the
 * row. It then signs out and checks that the tab sends a guest to LoginActivity. Follow state is
 * kept on the server, so every toggle is seen by later tests.
 */
package com.garteno.alphay.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p3.TeacherIntroductionActivity;
import com.garteno.alphay.activity.p4.LoginActivity;
import com.bm.lib.common.util.SharePreferenceUtil;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {

    @Test
    public void followedLecturerListedFromMyTabAndOpens() throws Exception {
        TestServer.signIn();
        toggleFollow("l1");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        while (shadowOf(index).getNextStartedActivity() != null) ;
        // The tab is tapped only after the home data is in, as a user would do it.
        TestServer.awaitHomeData(index);
        index.findViewById(R.id.tab_rb_e).performClick();
        RecyclerView grid = index.findViewById(R.id.rv_person_grid);
        // A fixed measure and layout make the grid create its children; otherwise getChildAt
        // returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        // Child 2 of the grid is the cell that opens MyFollowActivity.
        grid.getChildAt(2).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(MyFollowActivity.class.getName(), next.getComponent().getClassName());

        MyFollowActivity a = Robolectric.buildActivity(MyFollowActivity.class, next).setup().get();
        // Waits for one lecturer row plus the pull header.
        ListView lv = list(a, 1);
        // Index 1 skips the pull header at index 0.
        assertEquals("陈老师", ((TextView) lv.getChildAt(1).findViewById(R.id.item_cloud_vision_title)).getText().toString());
        shadowOf(lv).performItemClick(1);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(TeacherIntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("l1", next.getStringExtra("id"));
    }

    @Test
    public void unfollowLeavesTheListOnReturnAndGuestIsSentToLogin() throws Exception {
        TestServer.signIn();
        toggleFollow("l2");
        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<MyFollowActivity> c = Robolectric.buildActivity(MyFollowActivity.class).setup();
        final ListView lv = ((PullToRefreshListView) c.get().findViewById(R.id.lv_list)).getRefreshableView();
        TestServer.await(() -> names(lv).contains("刘老师"));
        // Unfollowing while paused, then resuming, checks that onResume reloads the list.
        c.pause();
        toggleFollow("l2");
        c.resume();
        TestServer.await(() -> !names(lv).contains("刘老师"));

        Application.isLogined = false; // logged out: no saved account either
        SharePreferenceUtil.writeString(RuntimeEnvironment.getApplication(), "loginName", "");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        while (shadowOf(index).getNextStartedActivity() != null) ;
        index.findViewById(R.id.tab_rb_e).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the heart on the lecturer's page and waits for the answer. */
    private static void toggleFollow(String id) {
        // Built with the application context, because no activity is at hand here.
        Intent t = new Intent(RuntimeEnvironment.getApplication(), TeacherIntroductionActivity.class).putExtra("id", id);
        ListView tl = list(Robolectric.buildActivity(TeacherIntroductionActivity.class, t).setup().get(), 1);
        final TextView follow = tl.getChildAt(1).findViewById(R.id.tv_collect);
        // The label before the tap is kept, and the wait ends when it changes, whichever way the
        // toggle went.
        final String before = follow.getText().toString();
        tl.getChildAt(1).findViewById(R.id.ll_collect).performClick();
        TestServer.await(() -> !before.equals(follow.getText().toString()));
    }

    private static String names(ListView lv) {
        StringBuilder s = new StringBuilder();
        // Starts at 1 to skip the pull header, and every name is followed by '|'.
        for (int i = 1; i < lv.getChildCount(); i++)
            s.append(((TextView) lv.getChildAt(i).findViewById(R.id.item_cloud_vision_title)).getText()).append('|');
        return s.toString();
    }

    /** The list once it shows the given number of rows (plus the pull header). */
    private static ListView list(Activity a, int rows) {
        final ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_list)).getRefreshableView();
        // The adapter count and the laid-out children must both match, so callers can read rows
        // with getChildAt.
        TestServer.await(() -> lv.getAdapter().getCount() == rows + 1 && lv.getChildCount() == rows + 1);
        return lv;
    }
}
