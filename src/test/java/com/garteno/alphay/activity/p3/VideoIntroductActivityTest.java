/*
 * Tests the video detail screen built on the Aliyun player view: playback, caching into the
 * download list, share, when the download button is offered, duplicate downloads, leaving during a
 * download, progress reports for tasks, and closing when the key request fails. open starts the
 * screen from an intent holding only the video ID. prepared also waits until the player reports
 * playing and drains the main looper, which the download tests need before the cache button acts.
 * withoutAliyunKeysTheScreenCloses changes the shared base URL and restores it in a finally block
 * so later tests reach the server.
 */
package com.garteno.alphay.activity.p3;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;
import com.garteno.alphay.activity.p2.NewDownloadHistoryActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoIntroductActivityTest {

    @Test
    public void watchDownloadAndShare() throws Exception {
        TestServer.signIn();
        final VideoIntroductActivity activity = open("v1");
        final TextView title = activity.findViewById(R.id.class_title);
        // The title appears once the video info has loaded, and playback starts after that.
        TestServer.await(() -> "行业发展趋势".equals(title.getText().toString()));
        final AliyunVodPlayerView player = activity.findViewById(R.id.video_container);
        TestServer.await(() -> player.getAliyunVodPlayer().isPlaying());

        activity.findViewById(R.id.btn_update_cache).performClick();
        // After the download toast, the downloads screen is expected to list the video by its
        // title.
        TestServer.await(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        NewDownloadHistoryActivity downloads = Robolectric.buildActivity(NewDownloadHistoryActivity.class).setup().get();
        final GridView grid = ((PullToRefreshGridView) downloads.findViewById(R.id.lv_grid)).getRefreshableView();
        // The download history grid fills asynchronously.
        TestServer.await(() -> grid.getAdapter().getCount() > 0);
        // Builds the first cell through the adapter because the grid may have no laid-out
        // children.
        assertEquals("行业发展趋势", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_share_title)).getText().toString());

        activity.findViewById(R.id.btn_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.weixin_tv_btn).performClick();
        TestServer.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadIsOfferedOnlyToSignedInUsersOncePrepared() throws Exception {
        TestServer.signIn();
        // An unknown id never prepares the player, so the cache button answers with the
        // not-initialised toast but stays visible.
        VideoIntroductActivity activity = open("no-such-video");
        activity.findViewById(R.id.btn_update_cache).performClick();
        assertEquals("视频还没有初始化，请稍候再试。", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_update_cache).getVisibility());

        // An intent with showDownload false hides the download button.
        Intent fromDownloads = new Intent().putExtra("ID", "v2").putExtra("showDownload", false);
        activity = Robolectric.buildActivity(VideoIntroductActivity.class, fromDownloads).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_update_cache).getVisibility());

        // With an empty user id the button is hidden as for a guest.
        Constant.userId = "";
        assertEquals(View.GONE, open("v2").findViewById(R.id.btn_update_cache).getVisibility());
    }

    @Test
    public void secondDownloadIsRefusedAndLeavingMidDownloadAsks() throws Exception {
        TestServer.signIn();
        VideoIntroductActivity activity = prepared("v3");
        // The first download of v3 succeeds, and the second tap is refused by toast straight away,
        // which is why no wait is needed before that check.
        activity.findViewById(R.id.btn_update_cache).performClick();
        TestServer.await(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btn_update_cache).performClick();
        assertEquals("您已下载过这个视频", ShadowToast.getTextOfLatestToast());

        activity = prepared("v2");
        // Pressing back during a download shows a confirmation instead of finishing, and
        // confirming finishes the screen.
        activity.findViewById(R.id.btn_update_cache).performClick();
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您正在下载视频，退出后将取消下载", ((TextView) ask.findViewById(R.id.tv_dg_content_circle)).getText().toString());
        assertFalse(activity.isFinishing());
        ask.findViewById(R.id.tv_dg_ok_circle).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromATaskLeavingReportsProgressThenCloses() throws Exception {
        TestServer.signIn();
        // Type 1 and rid t1 mark the screen as opened from a task, so on back it reports playback
        // progress before closing.
        Intent fromTask = new Intent().putExtra("ID", "v1").putExtra("type", "1").putExtra("rid", "t1");
        final VideoIntroductActivity activity = Robolectric.buildActivity(VideoIntroductActivity.class, fromTask).setup().get();
        final AliyunVodPlayerView player = activity.findViewById(R.id.video_container);
        // Waits for a non-zero position so there is progress to report.
        TestServer.await(() -> player.getCurrentPosition() > 0);
        activity.onBackPressed();
        // The screen must not finish until the progress report has been answered; the next line
        // waits for that.
        assertFalse("waits for the progress report", activity.isFinishing());
        TestServer.await(activity::isFinishing);
    }

    @Test
    public void withoutAliyunKeysTheScreenCloses() throws Exception {
        TestServer.signIn();
        // Nothing listens on port 1, so the key request fails and the screen is expected to close
        // itself.
        Http.setBaseUrl("http://127.0.0.1:1/ahkj/");
        try {
            final VideoIntroductActivity activity = open("v1");
            TestServer.await(activity::isFinishing);
        } finally {
            // TestServer.start returns the running server's root, so this puts the base URL back
            // for later tests.
            Http.setBaseUrl(TestServer.start() + "/ahkj/");
        }
    }

    private static VideoIntroductActivity prepared(String id) {
        final VideoIntroductActivity activity = open(id);
        final AliyunVodPlayerView player = activity.findViewById(R.id.video_container);
        TestServer.await(() -> player.getAliyunVodPlayer().isPlaying());
        // Runs main-thread work queued once playback started, so the screen is ready for the
        // download tap.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static VideoIntroductActivity open(String id) {
        // The intent names no component; buildActivity supplies the class.
        Intent intent = new Intent().putExtra("ID", id);
        return Robolectric.buildActivity(VideoIntroductActivity.class, intent).setup().get();
    }
}
