/*
 * A Robolectric test of the start-up screen over three launches. The first run must have its
 * consent dialog accepted, the second run shows the cached splash image, and the third is paused
 * and stopped while the start-up calls are still running. Every launch must end by starting
 * IndexActivity. The first launch must also leave the base URL and the Aliyun id saved in shared
 * preferences.
 */
package com.garteno.alphay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartUpAppActivityTest {

    @Test
    public void consentThenStartUpCallsReachTheHomeScreen() throws Exception {
        // start() returns the server's address, which the base URL check below builds on.
        TestServer.start();
        final StartUpAppActivity activity = Robolectric.buildActivity(StartUpAppActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("first run shows the consent dialog", consent);
        consent.findViewById(R.id.tv_yes).performClick();

        final Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(IndexActivity.class.getName(), next[0].getComponent().getClassName());
        // The saved BASE_URL must equal the server address followed by /ahkj/.
        assertEquals("the base URL came from the start-up call",
                TestServer.start() + "/ahkj/", SharedPreferencesUtil.getParam(activity, "BASE_URL", ""));
        assertEquals("the Aliyun keys came from the server before the version check",
                false, "".equals(SharedPreferencesUtil.getParam(activity, "aliyun_id", "")));

        // a returning user: the cached start-up image shows, and home is reached again
        final StartUpAppActivity again = Robolectric.buildActivity(StartUpAppActivity.class).setup().get();
        ImageView splash = again.findViewById(R.id.iv_init);
        assertNotNull(splash.getDrawable());
        // A drawable made from the packaged start image would report that resource id; the cached
        // image must not.
        assertNotEquals("not the built-in image", R.drawable.app_start_bg, shadowOf(splash.getDrawable()).getCreatedFromResId());
        TestServer.await(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(IndexActivity.class.getName(), next[0].getComponent().getClassName());

        // a user who leaves while the start-up calls run reaches home on coming back
        ActivityController<StartUpAppActivity> left = Robolectric.buildActivity(StartUpAppActivity.class).setup().pause().stop();
        // The activity stays stopped for five seconds of wall-clock time, so the start-up calls
        // run out while it is in the background.
        long end = System.currentTimeMillis() + 5000;
        TestServer.await(() -> System.currentTimeMillis() > end);
        // Home is expected only after restart and resume.
        left.restart().resume();
        TestServer.await(() -> (next[0] = shadowOf(left.get()).getNextStartedActivity()) != null);
        assertEquals(IndexActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
