/*
 * Tests the training-class tab of IndexActivity under Robolectric: the course calendar, the class
 * list and its filters, course material downloads, and who may open the tab. openTab signs in,
 * waits for home data, switches to the tab and waits for the calendar grid and the class list.
 * tapDay pages the calendar to the month with seeded courses, taps a day and records that cell's
 * position in dayPos. download and pick act on the row button and the filter dialog, and the tests
 * check the started intents, toasts and list counts.
 */
package com.garteno.alphay.fragment;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.PhotoActivity;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.bean.p1.CalendarData;
import com.garteno.alphay.activity.p2.ScanToScanActivity;
import com.garteno.alphay.activity.p2.TrainingClassDetailActivity;
import com.garteno.alphay.activity.p4.LoginActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.webview.P5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrainingClassFragmentTest {
    /**
     * Grid position of the day last tapped by tapDay. Read by the calendar test to render that
     * cell and check its dot.
     */
    private int dayPos;

    /**
     * Returns the controller, not the activity, so the receiver test can pause, stop and destroy
     * it. The wait covers the tab's views, which can still be null right after the tab click.
     */
    private ActivityController<IndexActivity> openTab() throws Exception {
        TestServer.signIn();
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = c.get();
        TestServer.awaitHomeData(index);
        index.findViewById(R.id.tab_rb_d).performClick();
        TestServer.await(() -> index.findViewById(R.id.gv_daily_record) != null && index.findViewById(R.id.lv_list) != null);
        return c;
    }

    /** Pages the calendar to December 2026 (the month of the seeded courses) and taps the given day. */
    private ListView tapDay(IndexActivity index, String day) {
        TextView month = index.findViewById(R.id.tv_month);
        String[] ym;
        // Splitting on 年 and 月 turns a label such as "2026年10月" into ["2026","10"]. The loop stops
        // once year and month read 2026 and 12.
        while (!(ym = month.getText().toString().split("[年月]"))[0].equals("2026") || !ym[1].equals("12")) {
            // Months are compared as year*12+month. For 2026年10月 that is 24322 against 24324, so
            // the right header is clicked. A later month clicks the left one.
            boolean before = Integer.parseInt(ym[0]) * 12 + Integer.parseInt(ym[1]) < 2026 * 12 + 12;
            index.findViewById(before ? R.id.item_calendar_head_right : R.id.item_calendar_head_left).performClick();
        }
        GridView grid = index.findViewById(R.id.gv_daily_record);
        // The search starts at position 7, so the first seven cells are never matched. Cells are
        // matched on their number text.
        int p = 7;
        while (!day.equals(((CalendarData) grid.getAdapter().getItem(p)).getNumber())) p++;
        dayPos = p;
        grid.performItemClick(null, p, p);
        ListView courses = index.findViewById(R.id.lv_calendar);
        // The day's courses fill the list after the tap, so the test waits for at least one row.
        TestServer.await(() -> courses.getAdapter().getCount() > 0);
        return courses;
    }

    /**
     * Renders a fresh row through the adapter with no convert view, so reading it needs no layout
     * pass.
     */
    private static String text(Adapter a, int pos, ListView parent, int id) {
        return ((TextView) a.getView(pos, null, parent).findViewById(id)).getText().toString();
    }

    @Test
    public void calendarShowsCoursesOfTheDayAndClassListOpensAClass() throws Exception {
        IndexActivity index = openTab().get();
        ListView courses = tapDay(index, "21");
        assertEquals("管理概论", text(courses.getAdapter(), 0, courses, R.id.item_calendar_bottom_title));
        GridView grid = index.findViewById(R.id.gv_daily_record);
        assertEquals("the seeded course days carry a dot", View.VISIBLE, grid.getAdapter().getView(dayPos, null, grid).findViewById(R.id.v_calendar_point).getVisibility());

        ListView classes = ((PullToRefreshListView) index.findViewById(R.id.lv_list)).getRefreshableView();
        TestServer.await(() -> classes.getAdapter().getCount() >= 5);
        // The header count is skipped so that getView renders the first class row, not a header.
        int first = classes.getHeaderViewsCount();
        View row = classes.getAdapter().getView(first, null, classes);
        assertEquals("管理提升班", ((TextView) row.findViewById(R.id.item_my_sign_training_title)).getText().toString());
        row.findViewById(R.id.ll_all).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(TrainingClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tc1", next.getStringExtra(TrainingClassDetailActivity.ID));
        // The title image opens the scanner screen.
        index.findViewById(R.id.iv_title_image).performClick();
        assertEquals(ScanToScanActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void touristAndLoggedOutUsersCannotOpenTheTab() throws Exception {
        TestServer.signIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Constant.userType and Application.isLogined are static and are set directly here. Type
        // "9" is stopped with a toast, and type "1" while logged out is sent to LoginActivity.
        Constant.userType = "9";
        index.findViewById(R.id.tab_rb_d).performClick();
        assertEquals("游客账户暂时无法使用", ShadowToast.getTextOfLatestToast());
        Constant.userType = "1";
        Application.isLogined = false;
        index.findViewById(R.id.tab_rb_d).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void courseMaterialOpensOnlyOnceDownloaded() throws Exception {
        IndexActivity index = openTab().get();
        ListView courses = tapDay(index, "21");
        courses.performItemClick(null, 0, 0);
        // Before any download, tapping the row only raises a toast and opens nothing.
        assertEquals("请先下载", ShadowToast.getTextOfLatestToast());

        Intent next = download(index, courses);
        assertEquals(P5WebActivity.class.getName(), next.getComponent().getClassName());
        // The material is expected at external storage under Download/<userId>/<course title>.pdf.
        // The started intent's url extra must equal that path, and the file must not be empty.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/" + Constant.userId + "/管理概论.pdf");
        assertEquals(pdf.getPath(), next.getStringExtra("com.garteno.alphay.webview.url"));
        assertTrue(pdf.length() > 0);

        // The course on day 23 has an image, which opens in PhotoActivity instead of the web view.
        next = download(index, tapDay(index, "23"));
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").endsWith("img/tc4.png"));
    }

    @Test
    public void leavingTheAppReleasesTheCalendarDownloadReceiver() throws Exception {
        ActivityController<IndexActivity> c = openTab();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // While the tab is open, exactly one receiver listens for ACTION_DOWNLOAD_COMPLETE. After
        // the full teardown none is left.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size());
        c.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size());
    }

    /** Downloads the day's first course material through the row's button, then taps the row. */
    private static Intent download(IndexActivity index, ListView courses) {
        // The reset ensures the wait ends on this download's success toast, not an earlier one.
        ShadowToast.reset();
        courses.getAdapter().getView(0, null, courses).findViewById(R.id.item_calendar_down_btn).performClick();
        TestServer.await(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        courses.performItemClick(null, 0, 0);
        return shadowOf(index).getNextStartedActivity();
    }

    @Test
    public void durationAndAreaFiltersNarrowTheClassList() throws Exception {
        IndexActivity index = openTab().get();
        ListView classes = ((PullToRefreshListView) index.findViewById(R.id.lv_list)).getRefreshableView();
        // The unfiltered list has 5 adapter positions. Position 1 is the filter header, per the
        // tap comment below.
        TestServer.await(() -> classes.getAdapter().getCount() == 5);
        classes.performItemClick(null, 1, 1); // a tap on the filter header opens nothing
        // The duration filter in the header opens a dialog, and pick confirms it. The list then
        // drops to 3 positions.
        classes.getAdapter().getView(1, null, classes).findViewById(R.id.item_training_class_attent_rl_02).performClick();
        pick("确定");
        TestServer.await(() -> classes.getAdapter().getCount() == 3);
        assertEquals("管理提升班", ((TextView) classes.getAdapter().getView(2, null, classes).findViewById(R.id.item_my_sign_training_title)).getText().toString());
        // Next the area filter is applied, which leaves 2 positions. The content03 text at
        // position 1 is then checked.
        classes.getAdapter().getView(1, null, classes).findViewById(R.id.item_training_class_attent_rl_03).performClick();
        pick("确定");
        TestServer.await(() -> classes.getAdapter().getCount() == 2);
        assertEquals("上海", ((TextView) classes.getAdapter().getView(1, null, classes).findViewById(R.id.content03)).getText().toString());
    }

    private static void pick(String label) {
        // Searches the latest dialog's decor view for views containing the label,
        // case-insensitively, and clicks the first. If none matches, get(0) throws and the test
        // fails.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
