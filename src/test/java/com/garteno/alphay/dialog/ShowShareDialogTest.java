/*
 * Tests the share sheet that opens from a video page, for both the Moments target and cancel.
 * openShare signs in, loads video v2, and waits for its title before tapping share. The waited-for
 * title shows the page data has loaded first.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowShareDialogTest {

    private Dialog openShare() throws Exception {
        TestServer.signIn();
        // The extra "ID" selects which video the activity loads.
        VideoIntroductActivity video = Robolectric.buildActivity(VideoIntroductActivity.class, new Intent().putExtra("ID", "v2")).setup().get();
        TextView title = video.findViewById(R.id.class_title);
        TestServer.await(() -> "政策解读".equals(title.getText().toString()));
        video.findViewById(R.id.btn_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShowShareDialog && share.isShowing());
        return share;
    }

    @Test
    public void sharingAVideoToMomentsRecordsItAndReportsSuccess() throws Exception {
        Dialog share = openShare();
        share.findViewById(R.id.pyq_tv_btn).performClick();
        // The sheet closes as soon as a target is tapped, before any reply arrives.
        assertFalse(share.isShowing());
        TestServer.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelClosesTheSheetWithoutSharing() throws Exception {
        Dialog share = openShare();
        // Reset so that any toast appearing after cancel would make the final assert fail.
        ShadowToast.reset();
        share.findViewById(R.id.cancel_tv_btn).performClick();
        assertFalse(share.isShowing());
        // An always-true condition, passed through TestServer.await before the check that no toast
        // appeared.
        TestServer.await(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
