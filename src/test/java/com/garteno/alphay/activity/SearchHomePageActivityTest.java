/*
 * Robolectric tests for searching from the home screen. A keyword typed into the home search box
 * opens the results grid, and its items open course or video screens. A blank keyword, or one with
 * no match, stops before any results screen. search() builds the home activity once per test
 * instance and reuses it, so later searches in a test share the same box and started-intent queue.
 */
package com.garteno.alphay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.dialog.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchHomePageActivityTest {
    private IndexActivity home;

    private void search(String keyword) throws Exception {
        if (home == null) {
            // Signing in is skipped when the app is already logged in.
            if (!Application.isLogined) TestServer.signIn();
            home = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // The box is used only once it exists in the home layout.
            TestServer.await(() -> home.findViewById(R.id.et_search) != null);
            while (shadowOf(home).getNextStartedActivity() != null) ;
        }
        // An Enter key-down on the box is what submits the keyword.
        EditText box = home.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private Intent next() {
        final Intent[] i = new Intent[1];
        TestServer.await(() -> (i[0] = shadowOf(home).getNextStartedActivity()) != null);
        return i[0];
    }

    @Test
    public void keywordFromTheHomePageListsMatchesThatOpenTheirScreens() throws Exception {
        search("管理");
        Intent found = next();
        assertEquals(SearchHomePageActivity.class.getName(), found.getComponent().getClassName());
        SearchHomePageActivity results = Robolectric.buildActivity(SearchHomePageActivity.class, found).setup().get();
        GridView grid = ((PullToRefreshGridView) results.findViewById(R.id.lv_grid)).getRefreshableView();
        // Two matches are expected for the first keyword; item 0 is a course, so it opens
        // OnlineClassVideoActivity with courseId c1.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("管理基础（一）", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_title)).getText().toString());
        grid.performItemClick(null, 0, 0);
        Intent course = shadowOf(results).getNextStartedActivity();
        assertEquals(OnlineClassVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("courseId"));

        search("政策");
        // The second keyword's first result is a video, so the grid opens VideoIntroductActivity
        // with ID v2 instead.
        results = Robolectric.buildActivity(SearchHomePageActivity.class, next()).setup().get();
        ((PullToRefreshGridView) results.findViewById(R.id.lv_grid)).getRefreshableView().performItemClick(null, 0, 0);
        Intent video = shadowOf(results).getNextStartedActivity();
        assertEquals(VideoIntroductActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v2", video.getStringExtra("ID"));
    }

    @Test
    public void blankKeywordIsRefusedAndNoMatchShowsAMessage() throws Exception {
        // A keyword of only spaces counts as blank, so the toast appears at once and no screen is
        // started.
        search("  ");
        assertEquals("搜索关键词不能为空!", ShadowToast.getTextOfLatestToast());
        search("不存在的视频xyz");
        // Every shown dialog is scanned, not only the latest, and a MessageDialog with the no-data
        // text must be among them.
        TestServer.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d instanceof MessageDialog && "搜索的数据不存在!".equals(((TextView) d.findViewById(R.id.tv_dg_content_circle)).getText().toString())) return true;
            return false;
        });
        // Neither the blank nor the unmatched keyword may have started a results screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
