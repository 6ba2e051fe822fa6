/*
 * Robolectric tests of CloudHomeActivity against the server's seeded data. The first checks the
 * title, the two tabs, and that tapping a video opens VideoIntroductActivity with its id. The
 * second drives the right-hand filter panel through sort order, year, clearing and keyword. The
 * third switches tab and changes year, category and keyword together, then checks that only the
 * answer for the final filters remains. The lists fill from HTTP answers on the main looper, so
 * every check waits through TestServer.await. titleAt and clickRow are the shared helpers.
 */
package com.garteno.alphay.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;
import com.flyco.tablayout.SlidingTabLayout;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudHomeActivityTest {

    @Test
    public void tabsListVideosAndATapOpensTheVideo() throws Exception {
        // The base URL must be set before the activity is built, because its first requests go out
        // during setup.
        TestServer.startWithBaseUrl();
        CloudHomeActivity activity = Robolectric.buildActivity(CloudHomeActivity.class).setup().get();
        assertEquals("云视界", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        final SlidingTabLayout tab = activity.findViewById(R.id.tab);
        TestServer.await(() -> tab.getTabCount() == 2);
        assertEquals("行业资讯", tab.getTitleView(0).getText().toString());
        // getRefreshableView returns the inner GridView, which holds the adapter.
        final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.lv_grid)).getRefreshableView();
        // The null check comes first because the grid may have no adapter until the first answer
        // arrives.
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("政策解读", titleAt(grid, 0));
        // performItemClick needs a view, so a cell built by the adapter for position 0 is passed
        // as the clicked view.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoIntroductActivity.class.getName(), next.getComponent().getClassName());
        // The video's id travels to the next screen in the "ID" extra.
        assertEquals("v2", next.getStringExtra("ID"));
    }

    @Test
    public void filterPanelSearchesByOrderYearAndKeyword() throws Exception {
        TestServer.startWithBaseUrl();
        CloudHomeActivity activity = Robolectric.buildActivity(CloudHomeActivity.class).setup().get();
        final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.lv_grid)).getRefreshableView();
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        activity.findViewById(R.id.tv_show_right).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_right).getVisibility());
        ArrayList<View> sortHeading = new ArrayList<>();
        activity.findViewById(R.id.ll_right).findViewsWithText(sortHeading, "排序", View.FIND_VIEWS_WITH_TEXT);
        // The opened panel must contain exactly one view with the text 排序.
        assertEquals(1, sortHeading.size());

        // Row 1 of the sort list changes the order, which is why 行业发展趋势 is expected first below.
        clickRow(activity.findViewById(R.id.recyclerview_soft), 1);
        activity.findViewById(R.id.btn_ok).performClick();
        // btn_ok both hides the panel and starts the new search.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_right).getVisibility());
        TestServer.await(() -> grid.getAdapter().getCount() == 2 && "行业发展趋势".equals(titleAt(grid, 0)));

        activity.findViewById(R.id.tv_show_right).performClick();
        // The row index is the current year minus 2025, plus one. It is 1 in 2025 and grows by one
        // each year.
        clickRow(activity.findViewById(R.id.recyclerview_time), Calendar.getInstance().get(Calendar.YEAR) - 2025 + 1);
        activity.findViewById(R.id.btn_ok).performClick();
        TestServer.await(() -> grid.getAdapter().getCount() == 1 && "政策解读".equals(titleAt(grid, 0)));

        activity.findViewById(R.id.tv_show_right).performClick();
        // The earlier choices are cleared, so the keyword is the only filter in this search.
        activity.findViewById(R.id.btn_clear).performClick();
        ((EditText) activity.findViewById(R.id.et_keywords)).setText("趋势");
        activity.findViewById(R.id.btn_ok).performClick();
        TestServer.await(() -> grid.getAdapter().getCount() == 1 && "行业发展趋势".equals(titleAt(grid, 0)));

        ((EditText) activity.findViewById(R.id.et_keywords)).setText("没有这个");
        activity.findViewById(R.id.btn_ok).performClick();
        // A keyword that matches nothing must empty the grid rather than leave the old rows.
        TestServer.await(() -> grid.getAdapter().getCount() == 0);
    }

    @Test
    public void oneFilterChoiceFromAnotherTabShowsOnlyTheAnswerToTheNewFilters() throws Exception {
        TestServer.startWithBaseUrl();
        CloudHomeActivity activity = Robolectric.buildActivity(CloudHomeActivity.class).setup().get();
        final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.lv_grid)).getRefreshableView();
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        ((View) ((SlidingTabLayout) activity.findViewById(R.id.tab)).getTitleView(1).getParent()).performClick();
        activity.findViewById(R.id.tv_show_right).performClick();
        clickRow(activity.findViewById(R.id.recyclerview_time), Calendar.getInstance().get(Calendar.YEAR) - 2025 + 1);
        clickRow(activity.findViewById(R.id.recyclerview_category), 0);
        ((EditText) activity.findViewById(R.id.et_keywords)).setText("政策");
        activity.findViewById(R.id.btn_ok).performClick();
        // "> 0" passes on the first answer that arrives. The sleep and extra idle below let any
        // later answer land, so the count checked is the final one.
        TestServer.await(() -> grid.getAdapter().getCount() > 0);
        Thread.sleep(500); // a second search's answer, if one was sent, is in by now
        // An always-true condition makes await idle the looper exactly once, delivering what
        // arrived during the sleep.
        TestServer.await(() -> true);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("政策解读", titleAt(grid, 0));
    }

    /**
     * getView builds a fresh cell for pos, so the title comes from the adapter's data, not from
     * the screen.
     */
    private static String titleAt(GridView grid, int pos) {
        return ((TextView) grid.getAdapter().getView(pos, null, grid).findViewById(R.id.item_cloud_vision_title)).getText().toString();
    }

    private static void clickRow(final RecyclerView list, final int pos) {
        // The RecyclerView binds rows lazily. Waiting until a holder exists for pos keeps the
        // click from hitting a null holder.
        TestServer.await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }
}
