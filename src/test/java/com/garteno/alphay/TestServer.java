package com.garteno.alphay;

import android.net.Uri;
import android.os.Looper;

import com.garteno.alphay.http.Http;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.AlphayServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server once for the test JVM, at the address the setting alphay.server names. */
public final class TestServer {
    private static String address;

    private TestServer() {
    }

    /** The server's address. */
    public static synchronized String start() throws IOException {
        if (address == null) {
            address = System.getProperty("alphay.server");
            AlphayServer.start(Uri.parse(address).getPort(), "stubs/server/data.json");
        }
        return address;
    }

    /** Starts the server and sets the base URL that the start-up call hands the app. */
    public static void startWithBaseUrl() throws IOException {
        Http.setBaseUrl(start() + "/ahkj/");
    }

    /** Runs the main looper, where the HTTP stand-ins answer, until cond holds (at most about 15 s). */
    public static void await(BooleanSupplier cond) {
        boolean reached = false;
        for (int i = 0; i < 750 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reached = cond.getAsBoolean();
            try {
                Thread.sleep(reached ? 0 : 20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not reached", reached);
    }
}
