/*
 * Robolectric tests for the download history screen. Downloads are recorded by posting to
 * Http.ADD_TO_DOWNLOAD_LIST. NewDownloadHistoryActivity is then built, and each tab fragment's
 * grid is checked for order, titles, the screens its items open and long-press deletion. The grid
 * helper waits for the tab's fragment view before reaching into its PullToRefreshGridView.
 */
package com.garteno.alphay.activity.p2;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;
import com.bm.lib.res.widget.tabview.TabLineView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.Storage;

import net.tsz.afinal.http.AjaxParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewDownloadHistoryActivityTest {

    @Test
    public void downloadsListedNewestFirstAndOpen() throws Exception {
        TestServer.signIn();
        // d1 is recorded before v2, so newest first puts v2 at position 0.
        download("d1", "1");
        download("v2", "4");
        NewDownloadHistoryActivity activity = Robolectric.buildActivity(NewDownloadHistoryActivity.class).setup().get();
        assertEquals("下载记录", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        final GridView grid = grid(activity, 1);
        // The first two positions must hold this test's records, newest first.
        TestServer.await(() -> grid.getAdapter().getCount() >= 2);
        assertEquals("政策解读", title(grid, 0));
        assertEquals("员工手册", title(grid, 1));

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoIntroductActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v2", video.getStringExtra("ID"));
        // The default passed is true, so this passes only if showDownload is present and false.
        assertFalse(video.getBooleanExtra("showDownload", true));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent doc = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentIntroductionActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("d1", doc.getStringExtra("id"));
    }

    @Test
    public void categoryTabListsItsOwnAndLongPressDeletes() throws Exception {
        TestServer.signIn();
        download("d1", "1");
        download("v1", "4");
        NewDownloadHistoryActivity activity = Robolectric.buildActivity(NewDownloadHistoryActivity.class).setup().get();
        ((TabLineView) activity.findViewById(R.id.tlv_top_tab)).changeHeadLabel(2);
        final GridView grid = grid(activity, 3);
        // Only the document d1 is listed in this tab, not the video v1.
        TestServer.await(() -> grid.getAdapter().getCount() == 1);
        assertEquals("员工手册", title(grid, 0));
        // A video file with another name sits beside the downloads; deleting the record must leave
        // it on disk.
        File otherVideo = new File(Storage.getVideoDir(activity), "员工手册讲解.mp4");
        otherVideo.createNewFile();

        // The long-press listener is called directly; confirming the dialog deletes the record and
        // shows the 删除成功 toast.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否删除？", ((TextView) ask.findViewById(R.id.tv_dg_content_circle)).getText().toString());
        ask.findViewById(R.id.tv_dg_ok_circle).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && grid.getAdapter().getCount() == 0);
        assertTrue(otherVideo.exists());
    }

    private static GridView grid(NewDownloadHistoryActivity activity, final int label) {
        final TabLineView tab = activity.findViewById(R.id.tlv_top_tab);
        // The tab's fragment may not have a view yet, so the helper waits until it does.
        TestServer.await(() -> tab.getFragment(label).getView() != null);
        return ((PullToRefreshGridView) tab.getFragment(label).getView().findViewById(R.id.lv_grid)).getRefreshableView();
    }

    private static String title(GridView grid, int pos) {
        return ((TextView) grid.getAdapter().getView(pos, null, grid).findViewById(R.id.tv_share_title)).getText().toString();
    }

    /** Records a finished download the way the video and document screens do. */
    private static void download(String studyId, String studyType) {
        // fileSize is fixed at 1024, and the request is awaited through its success callback.
        AjaxParams params = Http.getParams();
        params.put("studyId", studyId);
        params.put("studyType", studyType);
        params.put("fileSize", "1024");
        final boolean[] done = new boolean[1];
        HttpUtil.post(Http.ADD_TO_DOWNLOAD_LIST, params, null, new INetCallBack() {
            public void onStart() {
            }

            public void onSuccess(Object result, String message) {
                done[0] = true;
            }

            public void onFailure(String message) {
            }

            public void onNetError(Throwable ex, int errorNo, String strMsg) {
            }
        });
        TestServer.await(() -> done[0]);
    }
}
