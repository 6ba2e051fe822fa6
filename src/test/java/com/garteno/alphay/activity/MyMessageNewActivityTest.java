/*
 * Robolectric tests of the two-tab message screen. open signs in only when the shared login flag
 * is off, then waits until the first tab's list has rows. The helpers reach each tab's fragment,
 * its list, a row view and the tab's unread dot. The first test reads two messages, checks that
 * they open P2WebActivity for a result and clear the red marks, then deletes everything on the
 * first tab and rebuilds the screen to see that the deletion holds. The second checks the toast
 * shown when nothing is selected.
 */
package com.garteno.alphay.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.flyco.tablayout.SlidingTabLayout;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P2WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMessageNewActivityTest {
    private MyMessageNewActivity screen;

    private void open() throws Exception {
        // Application.isLogined is static, so a sign-in left by an earlier test in the same
        // process is reused.
        if (!Application.isLogined) TestServer.signIn();
        screen = Robolectric.buildActivity(MyMessageNewActivity.class).setup().get();
        TestServer.await(() -> tabs().getTabCount() > 0 && count(0) > 0);
    }

    private int count(int page) {
        ListView l = rows(page);
        // Header and footer views are subtracted, so only message rows are counted.
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private SlidingTabLayout tabs() {
        return screen.findViewById(R.id.tab);
    }

    private boolean dot(int tab) {
        // The dot is child 1 of the tab title's FrameLayout parent.
        return ((FrameLayout) tabs().getTitleView(tab).getParent()).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    private Fragment page(int i) {
        // Fragments are taken by their position in the FragmentManager's list, so page i must be
        // the i-th fragment added.
        return screen.getSupportFragmentManager().getFragments().get(i);
    }

    private ListView rows(int page) {
        return ((PullToRefreshListView) page(page).getView().findViewById(R.id.lv_list)).getRefreshableView();
    }

    private View row(int i) {
        ListView l = rows(0);
        // i + 1 skips the pull header at adapter position 0.
        return l.getAdapter().getView(i + 1, null, l);
    }

    @Test
    public void readingAndDeletingMessagesUpdatesTabsAndList() throws Exception {
        open();
        assertEquals("系统消息", tabs().getTitleView(0).getText().toString());
        assertEquals(true, dot(0));
        assertEquals("新专题上线", ((TextView) row(0).findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.view_red).getVisibility());

        for (int i = 0; i < 2; i++) {
            // Opening row i clicks position i + 1, again skipping the header.
            rows(0).performItemClick(null, i + 1, 0);
            final ShadowActivity.IntentForResult[] d = new ShadowActivity.IntentForResult[1];
            TestServer.await(() -> (d[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
            ShadowActivity.IntentForResult detail = d[0];
            assertEquals(P2WebActivity.class.getName(), detail.intent.getComponent().getClassName());
            // The id comes from 2 - i: row 0 opens u1_m2 and row 1 opens u1_m1.
            assertEquals(Http.URL_WEB_NEWS_DETAIL + "?id=u1_m" + (2 - i), detail.intent.getStringExtra("com.garteno.alphay.webview.url"));
            // RESULT_OK is delivered back to the screen, as the detail page would do when it
            // closes.
            shadowOf(screen).receiveResult(detail.intent, Activity.RESULT_OK, null);
        }
        assertEquals(View.GONE, row(0).findViewById(R.id.view_red).getVisibility());
        // With both messages read, the first tab's dot clears while the second tab's dot shows.
        TestServer.await(() -> !dot(0) && dot(1));

        View edit = page(0).getView();
        // Edit mode, then select all, then delete.
        edit.findViewById(R.id.iv_edit).performClick();
        edit.findViewById(R.id.tv_select_all).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        TestServer.await(() -> count(0) == 0);
        // A fresh screen reloads from the server, so an empty first tab shows the deletion was
        // stored and not only removed from the list.
        screen = Robolectric.buildActivity(MyMessageNewActivity.class).setup().get();
        TestServer.await(() -> tabs().getTabCount() == 2 && count(1) == 1);
        assertEquals(0, count(0));
    }

    @Test
    public void deleteWithNothingSelectedAsksForASelection() throws Exception {
        open();
        View edit = page(1).getView();
        edit.findViewById(R.id.iv_edit).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        assertEquals("请先选择消息", ShadowToast.getTextOfLatestToast());
    }
}
