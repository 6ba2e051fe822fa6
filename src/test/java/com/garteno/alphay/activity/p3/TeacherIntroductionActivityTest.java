/*
 * Tests the lecturer page: details, the course grid, and toggling follow, both across fresh
 * screens and within one screen, plus the guest and unknown-id cases. The list sits inside a
 * pull-to-refresh view. row waits until the list has more than one child and returns child 1, the
 * lecturer row, because child 0 belongs to the header that the HeaderViewListAdapter wraps. follow
 * opens a new screen, taps follow and waits for the label to change. followState opens yet another
 * screen to read what the server stored. tapAndRebind taps repeatedly on one screen and rebinds
 * the row, so the label reflects the adapter's data and not just the view the click changed.
 */
package com.garteno.alphay.activity.p3;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.adapter.p3.TeacherIntroductionAdapter;
import com.garteno.alphay.constent.Constant;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherIntroductionActivityTest {

    private static TeacherIntroductionActivity start(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TeacherIntroductionActivity.class).putExtra("id", id);
        // No wait happens here; callers go through row, which does the waiting.
        return Robolectric.buildActivity(TeacherIntroductionActivity.class, i).setup().get();
    }

    /** The lecturer's row, once loaded. */
    private static View row(TeacherIntroductionActivity a) {
        final ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_list)).getRefreshableView();
        // More than one child means a row beyond the header has been added.
        TestServer.await(() -> lv.getChildCount() > 1);
        return lv.getChildAt(1);
    }

    private static String follow(String id) {
        View row = row(start(id));
        final TextView state = row.findViewById(R.id.tv_collect);
        // The label is captured before the tap, so the wait ends on any change, whether to
        // followed or to unfollowed.
        final String before = state.getText().toString();
        row.findViewById(R.id.ll_collect).performClick();
        TestServer.await(() -> !before.equals(state.getText().toString()));
        return state.getText().toString();
    }

    private static String followState(String id) {
        return ((TextView) row(start(id)).findViewById(R.id.tv_collect)).getText().toString();
    }

    @Test
    public void showsLecturerFollowsAndOpensCourse() throws Exception {
        TestServer.signIn();
        TeacherIntroductionActivity a = start("l2");
        View row = row(a);
        assertEquals("刘老师", ((TextView) row.findViewById(R.id.teacher_name)).getText().toString());
        assertEquals("资深技术专家。", ((TextView) row.findViewById(R.id.tv_teacher_content)).getText().toString());
        assertEquals("点击关注", ((TextView) row.findViewById(R.id.tv_collect)).getText().toString());
        GridView courses = row.findViewById(R.id.gv_first);
        assertEquals(1, courses.getAdapter().getCount());
        // Tapping the only course opens the video player with course c3.
        shadowOf(courses).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OnlineClassVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c3", next.getStringExtra("courseId"));

        // Following on one screen and then reading on a new one shows that the state was stored by
        // the server.
        assertEquals("已关注", follow("l2"));
        assertEquals("已关注", followState("l2"));
    }

    /** Taps 关注 on the page's row, waits for the answer, binds the row again and returns its state. */
    private static String tapAndRebind(TeacherIntroductionActivity a) {
        View row = row(a);
        final TextView state = row.findViewById(R.id.tv_collect);
        final String before = state.getText().toString();
        row.findViewById(R.id.ll_collect).performClick();
        TestServer.await(() -> !before.equals(state.getText().toString()));
        // Rebinding through the wrapped adapter makes the label come from the adapter's data; a
        // label set only on the view by the click would be overwritten here.
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_list)).getRefreshableView();
        ((TeacherIntroductionAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        TestServer.await(() -> true);
        return ((TextView) row(a).findViewById(R.id.tv_collect)).getText().toString();
    }

    @Test
    public void unfollowGuestAndUnknownLecturer() throws Exception {
        TestServer.signIn();
        // Lecturer l1 starts unfollowed, so two taps on fresh screens give followed and then
        // unfollowed again.
        assertEquals("已关注", follow("l1"));
        assertEquals("点击关注", follow("l1"));
        assertEquals("点击关注", followState("l1"));

        TeacherIntroductionActivity a = start("l1");
        // Taps on the same screen alternate the state, and the followState calls in between
        // confirm that the server recorded each tap.
        assertEquals("已关注", tapAndRebind(a));
        assertEquals("点击关注", tapAndRebind(a));
        assertEquals("已关注", tapAndRebind(a));
        assertEquals("已关注", followState("l1"));
        assertEquals("点击关注", tapAndRebind(a));
        assertEquals("点击关注", followState("l1"));

        // With the user signed out, tapping follow only asks them to sign in.
        Application.isLogined = false;
        Constant.clearUserInfo();
        row(start("l1")).findViewById(R.id.ll_collect).performClick();
        TestServer.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown lecturer id is reported by toast.
        start("nope");
        TestServer.await(() -> "讲师不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
