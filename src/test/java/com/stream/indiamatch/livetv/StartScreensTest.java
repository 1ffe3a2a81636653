/*
 * Robolectric tests of the start screen, the privacy web page, the thank-you screen and push
 * messages. Navigation is checked with firstStarted, which drains the shadow's queue of started
 * intents and keeps the oldest, so any screen started after the target is discarded. push() hands
 * extras to the push service through the stub's onStartCommand and returns every notification the
 * manager holds.
 */
package com.stream.indiamatch.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

import com.stream.indiamatch.livetv.myclass.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The start screen, the privacy page, the thank-you screen and push. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void startScreenOpensPrivacyThankYouAndMain() {
        // On the start screen, privacy opens the web page, back opens the thank-you screen, and
        // the start button opens the main screen.
        Activity start = Robolectric.buildActivity(StreamIndiaActivityStart.class).setup().get();
        TestApp.click(start.findViewById(R.id.privacy));
        assertNextStarted(start, StreamIndiaActivityWeb.class);
        start.onBackPressed();
        assertNextStarted(start, StreamIndiaActivityThankYou.class);
        TestApp.click(start.findViewById(R.id.start));
        assertNextStarted(start, StreamIndiaActivityMain.class);
    }

    @Test
    public void privacyPageIsFullScreenAndLoadsThePolicy() {
        Activity web = Robolectric.buildActivity(StreamIndiaActivityWeb.class).setup().get();
        WebView policy = web.findViewById(R.id.wvPrivacyPolicy);
        // The WebView's last loaded URL must be AdConfig.privacyPolicyUrl, and the window must
        // have FLAG_FULLSCREEN set.
        assertEquals(AdConfig.privacyPolicyUrl, shadowOf(policy).getLastLoadedUrl());
        int flags = web.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void thankYouRatesGoesBackAndExits() {
        Activity thanks = Robolectric.buildActivity(StreamIndiaActivityThankYou.class).setup().get();
        TestApp.click(thanks.findViewById(R.id.ivRate));
        Intent rate = firstStarted(thanks);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The market URI carries the app's package name as its id.
        assertEquals(Uri.parse("market://details?id=com.stream.indiamatch.livetv"), rate.getData());

        thanks.onBackPressed();
        assertNextStarted(thanks, StreamIndiaActivityStart.class);
        TestApp.click(thanks.findViewById(R.id.ivBack));
        assertNextStarted(thanks, StreamIndiaActivityStart.class);

        // From here on, Robolectric's startActivity throws ActivityNotFoundException when no
        // activity resolves the intent. The rate click must absorb that and record no started
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestApp.click(thanks.findViewById(R.id.ivRate)); // no app takes market: links; no crash
        assertTrue(TestApp.started(thanks).isEmpty());

        TestApp.click(thanks.findViewById(R.id.ivExit));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void pushWithBodyShowsToastAndNotificationOpeningStart() {
        // The expected toast is "from -> body". There should be exactly one notification, whose
        // text is the body and whose content intent opens the start screen.
        List<Notification> posted = push("news", "New movies");
        assertEquals("news -> New movies", ShadowToast.getTextOfLatestToast());
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New movies", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StreamIndiaActivityStart.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void pushWithoutBodyPostsNothing() {
        // Without "body", neither a notification nor a toast may appear.
        assertEquals(0, push("news", null).size());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Hands a message to the service as the push SDK stand-in does; returns what is posted. */
    private static List<Notification> push(String from, String body) {
        // The stub's onStartCommand turns these extras into the RemoteMessage's bundle.
        Intent intent = new Intent().putExtra("from", from);
        if (body != null) {
            intent.putExtra("body", body);
        }
        // Flags 0 and start id 1. The idle that follows runs anything the service posted, such as
        // the toast.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The first activity started since the last call (an ad screen may follow it). */
    private static Intent firstStarted(Activity activity) {
        Intent first = null;
        // Drains until null. Because of that order, the last intent kept is the oldest, and the
        // queue is left empty for the next check. It returns null if nothing was started, and
        // assertNextStarted then throws, which fails the test.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            first = i; // Robolectric hands back the latest first
        }
        return first;
    }

    private static void assertNextStarted(Activity activity, Class<?> expected) {
        assertEquals(expected.getName(), firstStarted(activity).getComponent().getClassName());
    }
}
