package com.stream.indiamatch.livetv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;
import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import tmdb.TmdbServer;

/**
 * What the tests share: the TMDB stand-in, the providers a device creates when the process starts,
 * and waiting for the app's background requests.
 */
public final class TestApp {
    private static HttpServer server;

    /** Points AdConfig at the stand-in server and makes Picasso's provider. */
    public static void start() throws Exception {
        if (server == null) {
            server = TmdbServer.start(0);
        }
        AdConfig.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/3/";
        AdConfig.apiKey = "test";
        Robolectric.setupContentProvider(PicassoProvider.class, "com.stream.indiamatch.livetv.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Clicks a view and lets the main looper run what follows. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
