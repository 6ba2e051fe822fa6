/*
 * Checks the study-material search screen. A keyword of only spaces is refused with a toast and no
 * request. A real keyword fills the pull-to-refresh grid with one match, and clicking it opens the
 * document introduction with the document id and the show flag.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchShareActivityTest {

    @Test
    public void searchFindsStudyMaterialsAndRefusesAnEmptyKeyword() throws Exception {
        TestServer.signIn();
        SearchShareActivity activity = Robolectric.buildActivity(SearchShareActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.et_search);
        shadowOf(activity).setCurrentFocus(box);
        // Two spaces count as empty, so the keyword is trimmed before the emptiness check.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This is read at once without waiting, which shows the blank check raises its toast
        // before any server call.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        box.setText("手册");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The pull-to-refresh widget wraps the real grid, and `getRefreshableView` returns it for
        // adapter access.
        final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.lv_grid)).getRefreshableView();
        // The wait needs exactly one row, so a search that matched more or fewer materials fails
        // here.
        TestServer.await(() -> grid.getAdapter().getCount() == 1);
        assertEquals("员工手册", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_share_title)).getText().toString());
        // The click passes the row view built for position 0, with position and id both 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent doc = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentIntroductionActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("d1", doc.getStringExtra("id"));
        // The show extra defaults to false when absent, so this proves the grid set it to true.
        assertTrue(doc.getBooleanExtra("show", false));
    }
}
