/*
 * Shared set-up for the tests. start launches AlphayServer once per JVM on the port of the
 * alphay.server address. startWithBaseUrl repeats the launcher's library set-up and points Http at
 * that server, and signIn builds on it to log in through LoginActivity. await is the polling loop
 * every test uses to wait for answers delivered on the main looper. The address field is the only
 * shared state, and it doubles as the "already started" flag.
 */
package com.garteno.alphay;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.db.DBOperation;
import com.bm.lib.common.util.http.HttpUtil;
import com.garteno.alphay.activity.p4.LoginActivity;
import com.garteno.alphay.http.Http;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.AlphayServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server once for the test JVM, at the address the setting alphay.server names. */
public final class TestServer {
    /**
     * Null until the first start. Once it is set, later calls reuse the running server.
     */
    private static String address;

    private TestServer() {
    }

    /** The server's address. */
    public static synchronized String start() throws IOException {
        // synchronized together with this null check keeps a second caller from starting another
        // server on the same port.
        if (address == null) {
            address = System.getProperty("alphay.server");
            // Only the port is taken from the address; its host is not used here.
            AlphayServer.start(Uri.parse(address).getPort(), "stubs/server/data.json");
        }
        return address;
    }

    /** Starts the server and does what the launcher does before any screen: the set-up and the base URL. */
    public static void startWithBaseUrl() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.setContext(context);
        DBOperation.initDB(context, "bm_ahkj");
        HttpUtil.setBaseClass("success", "message", "data", "yes");
        Application.initUMPush();
        Http.setBaseUrl(start() + "/ahkj/");
    }

    /** Signs the server's seeded user (demo / 123456) in through the app's own login screen. */
    public static void signIn() throws IOException {
        startWithBaseUrl();
        // Cleared first, so the await below passes only once this login has set it again.
        Application.isLogined = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_name)).setText("demo");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> Application.isLogined);
        // Drains every Intent the login queued, so a test's own getNextStartedActivity calls don't
        // see them.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the home screen the login opens is not the test's
        }
    }

    /** Waits until the home tab shows the server's data, as a user sees it before moving to another tab. */
    public static void awaitHomeData(Activity index) {
        RecyclerView videos = index.findViewById(R.id.recyclerview_home_video2);
        // getAdapter must already be non-null when this runs, or the condition throws on its first
        // check.
        await(() -> videos.getAdapter().getItemCount() > 0);
    }

    /** Runs the main looper, where the HTTP stand-ins answer, until cond holds (at most about 15 s). */
    public static void await(BooleanSupplier cond) {
        boolean reached = false;
        // 750 rounds of 20 ms sleeps give the 15 s limit, and the loop stops as soon as cond
        // holds.
        for (int i = 0; i < 750 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reached = cond.getAsBoolean();
            try {
                // There is no pause once the condition is met, so success adds no delay.
                Thread.sleep(reached ? 0 : 20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so callers' lambdas need no checked
                // exception.
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not reached", reached);
    }
}
