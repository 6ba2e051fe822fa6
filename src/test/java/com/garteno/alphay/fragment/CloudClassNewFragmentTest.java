/*
 * Tests the cloud class tab of IndexActivity. openTab loads the home data and switches tabs. page
 * and grid wait for the child list fragments and their grids to fill. Filters are driven through
 * the sort button, the tag drawer, the keyword box and the type popup. Each result is compared as
 * a joined string of titles, through shows and titles.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.zhy.view.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudClassNewFragmentTest {

    @Test
    public void browseTypesAndOpenACourse() throws Exception {
        IndexActivity index = openTab();
        GridView grid = grid(index, 0);
        // The default order puts (二) first, and the popular sort at 403 reverses it.
        assertEquals("管理基础（二）|管理基础（一）|", titles(grid));
        shadowOf(grid).performItemClick(0);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(OnlineClassVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2", next.getStringExtra("courseId"));
        assertEquals("s1", next.getStringExtra("serialId"));
        // Tapping a course hands its course id, serial id and FLAG to the video screen.
        assertEquals("1", next.getStringExtra("FLAG"));
    }

    @Test
    public void sortTagKeywordAndTypeFilters() throws Exception {
        IndexActivity index = openTab();
        GridView grid = grid(index, 0);
        page(index, 0).getView().findViewById(R.id.popular_filter).performClick();
        shows(grid, "管理基础（一）|管理基础（二）|");
        index.findViewById(R.id.tv_show_right).performClick();
        // The tag list must be laid out before getChildAt can return its rows.
        RecyclerView tags = layout(index.findViewById(R.id.recyclerview3));
        tags.getChildAt(2).performClick(); // 进阶
        // Confirming applies the tag and closes the right-hand drawer, as the GONE check shows.
        index.findViewById(R.id.btn_ok).performClick();
        shows(grid, "管理基础（二）|");
        assertEquals(View.GONE, index.findViewById(R.id.ll_right).getVisibility());

        // Clearing drops the tag, so the keyword search below runs on the full list.
        index.findViewById(R.id.btn_clear).performClick();
        EditText et = index.findViewById(R.id.et_keywords);
        et.setText("（一）");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key
        shows(grid, "管理基础（一）|");

        index.findViewById(R.id.iv_menu).performClick();
        RecyclerView types = layout(latestPopup().getContentView().findViewById(R.id.recyclerview));
        // Picking a type moves to page 1 while the keyword stays, so that page shows its empty
        // view.
        types.getChildAt(1).performClick(); // 技术, keeps the keyword
        final View empty = page(index, 1).getView().findViewById(R.id.empty);
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchHistoryShownAndDeleted() throws Exception {
        TestServer.signIn();
        IndexActivity index = openTab();
        GridView grid = grid(index, 0);
        EditText et = index.findViewById(R.id.et_keywords);
        et.setText("（二）");
        // The Enter key also starts a search and records the keyword in the history.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shows(grid, "管理基础（二）|");
        // Focus must be lost and gained again for the history popup to open.
        et.clearFocus();
        et.requestFocus();
        TestServer.await(() -> latestPopup() != null && latestPopup().isShowing()
                && ((FlowLayout) latestPopup().getContentView().findViewById(R.id.flow0)).getChildCount() == 1);
        FlowLayout history = latestPopup().getContentView().findViewById(R.id.flow0);
        assertEquals("（二）", ((TextView) history.getChildAt(0)).getText().toString());
        latestPopup().getContentView().findViewById(R.id.iv_delete).performClick();
        // Deleting the history asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_ok_circle).performClick();
        // After deletion the popup stays open but its history section is hidden.
        TestServer.await(() -> latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.ll_history).getVisibility() == View.GONE);
    }

    private static IndexActivity openTab() throws Exception {
        TestServer.startWithBaseUrl();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Waits for the home data before switching tabs.
        TestServer.awaitHomeData(index);
        index.findViewById(R.id.tab_rb_c).performClick();
        return index;
    }

    private static CloudClassListFragment page(IndexActivity index, int i) {
        // Throws AssertionError if no CloudClassNewFragment is attached. Otherwise it waits until
        // the child fragment at index i exists.
        for (Fragment f : index.getSupportFragmentManager().getFragments())
            if (f instanceof CloudClassNewFragment) {
                TestServer.await(() -> f.getChildFragmentManager().getFragments().size() > i);
                return (CloudClassListFragment) f.getChildFragmentManager().getFragments().get(i);
            }
        throw new AssertionError("no cloud class tab");
    }

    private static GridView grid(IndexActivity index, int i) {
        final GridView grid = page(index, i).getView().findViewById(R.id.gv_first);
        TestServer.await(() -> grid.getAdapter().getCount() > 0);
        return grid;
    }

    private static void shows(GridView grid, String expected) {
        TestServer.await(() -> expected.equals(titles(grid)));
    }

    /**
     * Builds a string such as "管理基础（二）|管理基础（一）|", with a trailing bar after every title, by
     * inflating each item afresh with a null convertView.
     */
    private static String titles(GridView grid) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            s.append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_cloud_vision_title)).getText()).append('|');
        return s.toString();
    }

    /**
     * Children of a RecyclerView exist only after measure and layout. The fixed 1080 by 1000 box
     * is large enough for the rows the tests tap.
     */
    private static RecyclerView layout(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1000);
        return rv;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
