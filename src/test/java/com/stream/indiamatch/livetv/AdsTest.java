/*
 * Robolectric tests of the ad flow. They cover the app-open dialog and its fallback when the app
 * returns to the foreground, the FailedInterstitial countdown and taps, the order of launches
 * behind Start, and the AdView and WebView placed in screen slots. Several tests change static
 * AdConfig switches, so adSwitchesOn restores them around each test. The shared helpers check that
 * a launch opens AdConfig.customAdUrl in the Chrome package.
 */
package com.stream.indiamatch.livetv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.media.HomeFragment;

import com.google.android.gms.ads.AdView;
import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.stream.indiamatch.livetv.myclass.FailedInterstitial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app-open ad, the custom full-screen ad, the ad slots and the ad before navigation. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Running both before and after means a switch a test turns off cannot leak into the next
     * test, whatever order they run in.
     */
    @Before
    @After
    public void adSwitchesOn() {
        AdConfig.customAdEnabled = 1;
        AdConfig.appOpenAdEnabled = 1;
    }

    // ProcessLifecycleOwner is one per process and outlives a test, so foreground and return share one test.
    @Test
    public void appOpenAdFallsBackToTheCustomDialogEachTimeTheAppComesToTheForeground() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.stream.indiamatch.livetv.lifecycle-process");
        ActivityController<StreamIndiaActivityStart> app =
                Robolectric.buildActivity(StreamIndiaActivityStart.class).setup();
        // With app-open ads on, the dialog only appears after this queued work runs.
        shadowOf(getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        TestApp.click(first.findViewById(R.id.close));
        assertFalse(first.isShowing());

        // Turned off so the next return to the foreground shows the dialog directly.
        AdConfig.appOpenAdEnabled = 0;
        toBackground(app);
        app.restart().resume(); // no idling: with app-open ads off the dialog comes at once, not after a load
        Dialog second = ShadowDialog.getLatestDialog();
        // A new dialog is expected, not the first one shown again.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // Tapping this view must close the dialog and open the custom ad URL, which the next two
        // checks verify.
        TestApp.click(second.findViewById(R.id.qureka));
        assertFalse(second.isShowing());
        assertOpensCustomAd(app.get());
        toBackground(app); // leaves ProcessLifecycleOwner stopped, with no started activity, for later tests
    }

    @Test
    public void customAdCountsDownThreeSecondsBeforeBackClosesIt() {
        // Created only: setup() would draw the 1.5 s slide-in animation, and the clock runs with it.
        FailedInterstitial ad = Robolectric.buildActivity(FailedInterstitial.class).create().get();
        TextView timer = ad.findViewById(R.id.tvTimer);
        View close = ad.findViewById(R.id.ivClose);
        // The countdown starts at 3 with the close button hidden.
        assertEquals("3", timer.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        // During the countdown, back neither finishes the screen nor starts anything.
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());

        // Moving the main-looper clock forward three seconds ends the countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());
        // After the countdown, back finishes the screen and opens the ad URL.
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
        assertOpensCustomAd(ad);
    }

    @Test
    public void eachTapOnTheCustomAdOpensItAndClosesIt() {
        // A fresh activity for each view, because every tap finishes the one it lands on.
        for (int id : new int[] {R.id.ivFullImage, R.id.ivLogoFullScreen, R.id.adPlayGameFullScreen, R.id.ivClose}) {
            FailedInterstitial ad = Robolectric.buildActivity(FailedInterstitial.class).setup().get();
            TestApp.click(ad.findViewById(id));
            assertTrue(ad.isFinishing());
            assertOpensCustomAd(ad);
        }
    }

    @Test
    public void startOpensTheMainScreenThenTheCustomAdOnlyWhenCustomAdsAreOn() throws Exception {
        TestApp.start();
        Activity start = Robolectric.buildActivity(StreamIndiaActivityStart.class).setup().get();
        // performClick without idling: the main screen must be started at once and the custom ad
        // only after queued looper work runs.
        start.findViewById(R.id.start).performClick();
        assertStarted(StreamIndiaActivityMain.class, start);
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertStarted(FailedInterstitial.class, start);

        // With custom ads off, Start must launch the main screen and nothing after it.
        AdConfig.customAdEnabled = 0;
        TestApp.click(start.findViewById(R.id.start));
        assertStarted(StreamIndiaActivityMain.class, start);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void screensPutAnAdViewInEachSlotAndTheCustomAdInTheirWebView() throws Exception {
        TestApp.start();
        Activity thanks = Robolectric.buildActivity(StreamIndiaActivityThankYou.class).setup().get();
        // The thank-you screen has two slots plus the custom-ad WebView.
        assertAdSlots(thanks.getWindow().getDecorView(), R.id.native_ads, R.id.small_banner);

        StreamIndiaActivityMain main = Robolectric.buildActivity(StreamIndiaActivityMain.class).setup().get();
        // No slots are passed, so only the main screen's WebView is checked.
        assertAdSlots(main.getWindow().getDecorView());
        // Only the first HomeFragment found is checked; the test fails if there is none.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                assertAdSlots(tab.getView(), R.id.native_ads, R.id.small_native, R.id.native_banner, R.id.small_banner);
                return;
            }
        }
        throw new AssertionError("no Home tab");
    }

    private static void toBackground(ActivityController<?> app) {
        // ProcessLifecycleOwner reports the app stopped only after a 700 ms delay, so the clock is
        // moved that far after stop.
        app.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static void assertOpensCustomAd(Activity activity) {
        // getNextStartedActivity consumes the recorded intent, so each call sees the next launch
        // or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdConfig.customAdUrl, intent.getDataString());
        assertEquals("com.android.chrome", intent.getPackage());
    }

    private static void assertStarted(Class<?> screen, Activity from) {
        // Throws a NullPointerException instead of failing an assertion when nothing was started.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertAdSlots(View screen, int... slots) {
        for (int slot : slots) {
            // Each slot must be a ViewGroup whose first child is an AdView; a slot of another type
            // fails the cast.
            assertTrue(((ViewGroup) screen.findViewById(slot)).getChildAt(0) instanceof AdView);
        }
        WebView web = screen.findViewById(R.id.webView);
        // The screen must contain this WebView, and the last URL it loaded must be the custom ad
        // URL.
        assertEquals(AdConfig.customAdUrl, shadowOf(web).getLastLoadedUrl());
    }
}
