/*
 * Exercises the course video player for a series: loading, the lecturer link, share, collect,
 * following an expert, switching and unlocking episodes, automatic advance to the next episode,
 * and the guest case. open builds the intent the classroom list would send, including a list
 * position that comes back in the result, and waits for a non-empty title as the sign that the
 * course has loaded. layout forces a measure and layout pass so RecyclerView rows exist to click.
 * confirmUnlock taps the lock and then the confirm button of the dialog shown last.
 */
package com.garteno.alphay.activity.p3;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.ShowShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineClassVideoActivityTest {

    /** Opens the player the way the cloud classroom list does. */
    private static OnlineClassVideoActivity open(String courseId, String serialId) {
        // Position 3 is echoed back in the result intent on back, which the first test checks at
        // its end.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OnlineClassVideoActivity.class)
                .putExtra("HAVE_COLLECT", "YES").putExtra("serialId", serialId).putExtra("courseId", courseId)
                .putExtra("FLAG", "1").putExtra("position", 3);
        final OnlineClassVideoActivity a = Robolectric.buildActivity(OnlineClassVideoActivity.class, i).setup().get();
        final TextView title = a.findViewById(R.id.class_title);
        // An empty title means the course request has not been answered yet.
        TestServer.await(() -> title.getText().length() > 0);
        return a;
    }

    private static RecyclerView layout(OnlineClassVideoActivity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // The explicit measure and layout pass gives the RecyclerView child views; the tests click
        // the second series row, so the 1080 by 1000 box must fit at least two rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1000);
        return rv;
    }

    private static void confirmUnlock(OnlineClassVideoActivity a) {
        a.findViewById(R.id.ac_experts_detail_lock_bt).performClick();
        // Relies on the unlock confirmation being the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_ok_circle).performClick();
    }

    @Test
    public void seriesCollectFollowAndUnlock() throws Exception {
        TestServer.signIn();
        OnlineClassVideoActivity a = open("c1", "s1");
        assertEquals("管理基础（一）", ((TextView) a.findViewById(R.id.class_title)).getText().toString());
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // Tapping the title area opens the lecturer page with the lecturer id l1 as its extra.
        a.findViewById(R.id.class_title_layout).performClick();
        Intent lecturer = shadowOf(a).getNextStartedActivity();
        assertEquals(TeacherIntroductionActivity.class.getName(), lecturer.getComponent().getClassName());
        assertEquals("l1", lecturer.getStringExtra("id"));
        a.findViewById(R.id.btn_share).performClick();
        assertEquals(ShowShareDialog.class, ShadowDialog.getLatestDialog().getClass());
        a.findViewById(R.id.btn_collection).performClick();
        final ImageView star = a.findViewById(R.id.btn_collection);
        // The star changes only after the server confirms the collect, so the test waits on the
        // drawable's resource id.
        TestServer.await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_collected);
        // Takes the first row of the expert list, whose follower count should become "1" after its
        // follow icon is tapped.
        final TextView fans = layout(a, R.id.recyclerview_zjr).getChildAt(0).findViewById(R.id.tv_collect);
        ((View) fans.getParent()).findViewById(R.id.iv_collection).performClick();
        TestServer.await(() -> "1".equals(fans.getText().toString()));

        RecyclerView xl = layout(a, R.id.recyclerview_xl_h);
        assertEquals(2, xl.getAdapter().getItemCount());
        // Picking the second episode reloads the title and the price, 20 points, with the lock
        // still showing.
        xl.getChildAt(1).performClick();
        final TextView title = a.findViewById(R.id.class_title);
        TestServer.await(() -> "管理基础（二）".equals(title.getText().toString()));
        assertEquals("20积分", ((TextView) a.findViewById(R.id.tv_points)).getText().toString());
        confirmUnlock(a);
        final View lock = a.findViewById(R.id.ac_experts_detail_lock_bt);
        // The lock button is hidden once the server accepts the unlock.
        TestServer.await(() -> lock.getVisibility() == View.GONE);
        a.onBackPressed();
        // Back returns result code 1234 along with the position from the launch intent.
        assertEquals(1234, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("position", 0));

        // A fresh screen reads collect and follow state from the server, which shows that both
        // were stored.
        OnlineClassVideoActivity again = open("c1", "s1");
        assertEquals(R.drawable.star_collected, shadowOf(((ImageView) again.findViewById(R.id.btn_collection)).getDrawable()).getCreatedFromResId());
        assertEquals("1", ((TextView) layout(again, R.id.recyclerview_zjr).getChildAt(0).findViewById(R.id.tv_collect)).getText().toString());
        // Course c2 opened with an empty series id shows no lock.
        assertEquals(View.GONE, open("c2", "").findViewById(R.id.ac_experts_detail_lock_bt).getVisibility());
    }

    @Test
    public void endOfVideoPlaysTheNextInTheSeries() throws Exception {
        TestServer.signIn();
        OnlineClassVideoActivity a = open("c1", "s1");
        // Eleven simulated minutes let the first episode play to its end, after which the player
        // loads the next episode in the series.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        final TextView title = a.findViewById(R.id.class_title);
        TestServer.await(() -> "管理基础（二）".equals(title.getText().toString()));
    }

    @Test
    public void guestSeesNoCollectAndCannotUnlock() throws Exception {
        // Starts the server without signing in and clears the login flag and stored user, so the
        // screen takes the guest path.
        TestServer.startWithBaseUrl();
        Application.isLogined = false;
        Constant.clearUserInfo();
        OnlineClassVideoActivity a = open("c3", null);
        assertEquals(View.GONE, a.findViewById(R.id.btn_collection).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_xl).getVisibility());
        confirmUnlock(a);
        // For a guest, unlocking only asks them to sign in, and the lock stays visible.
        TestServer.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ac_experts_detail_lock_bt).getVisibility());

        // An unknown course id makes the screen report by toast that the course does not exist.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OnlineClassVideoActivity.class).putExtra("courseId", "nope");
        Robolectric.buildActivity(OnlineClassVideoActivity.class, i).setup();
        TestServer.await(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
