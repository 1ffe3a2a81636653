package com.stream.indiamatch.livetv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;
import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import model.Movie;
import tmdb.TmdbServer;
import util.MovieParser;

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
        AdConfig.adLevel = 1;
        AdConfig.customAdEnabled = 1;
        AdConfig.appOpenAdEnabled = 1;
        Robolectric.setupContentProvider(PicassoProvider.class, "com.stream.indiamatch.livetv.com.squareup.picasso");
    }

    /** What the stand-in answers for a path under AdConfig.apiUrl, such as "movie/1/videos". */
    public static String fetch(String path) throws Exception {
        try (InputStream in = new URL(AdConfig.apiUrl + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** One page of a movie list as the stand-in serves it. */
    public static List<Movie> page(String list, int page) throws Exception {
        return MovieParser.parseMovies(fetch(list + "?page=" + page));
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

    /** The titles a movie list shows, in order. */
    @SuppressWarnings("unchecked")
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.movie_title)).getText().toString());
        }
        return titles;
    }

    /** The titles of some movies. */
    public static List<String> titles(List<Movie> movies) {
        List<String> titles = new ArrayList<>();
        for (Movie movie : movies) {
            titles.add(movie.getTitle());
        }
        return titles;
    }

    /** The intents an activity started since the last call, oldest first. */
    public static List<Intent> started(Activity activity) {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        return started;
    }

    /** Lets the main looper run what is due, such as a failed ad load. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the main looper run what follows. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Shows the middle page of a screen's pager, so its three pages are all started, then leaves
     * the screen and comes back twice; tells how many observers the screen's lifecycle gained.
     */
    public static int observersGainedOnReturn(ActivityController<? extends AppCompatActivity> screen) {
        ViewPager pager = screen.get().findViewById(R.id.pager);
        if (pager != null) {
            pager.setCurrentItem(1);
        }
        idle();
        LifecycleRegistry lifecycle = (LifecycleRegistry) screen.get().getLifecycle();
        int before = lifecycle.getObserverCount();
        screen.pause().stop().start().resume();
        screen.pause().stop().start().resume();
        idle();
        return lifecycle.getObserverCount() - before;
    }
}
