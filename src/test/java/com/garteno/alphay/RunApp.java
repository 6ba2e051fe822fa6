/*
 * Drives the app from its launcher under Robolectric. It builds StartUpAppActivity and accepts a
 * consent dialog if one is showing. It then idles the main looper until the launcher has started
 * its next activity, and builds that activity from the recorded Intent. texts and collect walk the
 * final view tree depth first to print what is visible.
 */
package com.garteno.alphay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garteno.alphay.activity.StartUpAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, against the server that -Dalphay.server names (README): the manifest's
 * Application and launcher activity, then the screen the launcher opens; prints where it got and what
 * that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // setup runs create, start and resume, so the launcher's start-up work begins here.
        final Activity start = Robolectric.buildActivity(StartUpAppActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog may be absent or already closed, so the click only happens for one that is
        // showing.
        if (consent != null && consent.isShowing()) {
            System.out.println("Consent dialog: " + texts(consent.getWindow().getDecorView()) + " -> 同意");
            consent.findViewById(R.id.tv_yes).performClick();
        }
        // A one-element array lets the lambda store the Intent, since a lambda may only read
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // await idles the main looper until the launcher has queued an activity, and fails after
        // its time limit.
        TestServer.await(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        // The Intent names its target only by class name, so the class is loaded and checked to be
        // an Activity before it is built.
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        // 100 rounds of idling with 30 ms pauses, about 3 s in all, give asynchronous answers time
        // to arrive and fill the screen.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        System.out.println(System.lineSeparator() + "Reached: " + screen.getSimpleName());
        System.out.println("It shows: " + texts(activity.getWindow().getDecorView()));
    }

    private static Set<String> texts(View view) {
        // LinkedHashSet keeps texts in the order they were first seen and drops repeats.
        Set<String> out = new LinkedHashSet<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, Set<String> out) {
        // isShown is false for any view under a hidden parent, so a hidden branch is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
