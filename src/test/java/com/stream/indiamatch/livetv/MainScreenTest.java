package com.stream.indiamatch.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.stream.indiamatch.livetv.myclass.FailedInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;
import java.util.List;

import model.Movie;

/** The main screen and its Home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StreamIndiaActivityMain main;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        main = Robolectric.buildActivity(StreamIndiaActivityMain.class).setup().get();
    }

    /**
     * Holds intents that were drained but not yet checked. Clicking crime_more starts the list
     * screen and then FailedInterstitial; the first next() drains both and takes the list screen,
     * and the second takes the ad from here.
     */
    private final LinkedList<Intent> started = new LinkedList<>();

    /** The next screen the main screen started, checked against the expected one. */
    private Intent next(Class<?> screen) {
        // TestApp.started returns intents oldest first, so appending keeps the queue in start
        // order.
        started.addAll(TestApp.started(main));
        // Throws NoSuchElementException when nothing was started, which fails the test.
        Intent intent = started.removeFirst();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeFillsEightRowsFromFourPagesAndOpensDetails() throws Exception {
        // Each row holds a movie/popular page number and two row ids: the first row shows items 0
        // to 4 of that page and the second shows items 10 to 14. For example, page 110 fills
        // documentary with items 0 to 4 and drama with items 10 to 14.
        int[][] rows = {{106, R.id.trending_movies_recyclerView, R.id.best_hollywood_recyclerView},
                {107, R.id.action_recyclerView, R.id.crime_recyclerView},
                {108, R.id.biography_recyclerView, R.id.comedy_recyclerView},
                {110, R.id.documentary_recyclerView, R.id.drama_recyclerView}};
        for (final int[] pair : rows) {
            // The second row's adapter is the signal that the page has arrived; both rows are then
            // compared.
            TestApp.waitFor(() -> ((RecyclerView) main.findViewById(pair[2])).getAdapter() != null);
            List<String> page = TestApp.titles(TestApp.page("movie/popular", pair[0]));
            assertEquals(page.subList(0, 5), TestApp.titles((RecyclerView) main.findViewById(pair[1])));
            assertEquals(page.subList(10, 15), TestApp.titles((RecyclerView) main.findViewById(pair[2])));
        }

        RecyclerView drama = main.findViewById(R.id.drama_recyclerView);
        TestApp.click(drama.findViewHolderForAdapterPosition(0).itemView);
        // The first drama item is item 10 of page 110, so the details screen must receive that
        // movie's id.
        Movie movie = (Movie) next(StreamIndiaActivityDetails.class).getSerializableExtra("extra_movie");
        assertEquals(TestApp.page("movie/popular", 110).get(10).getId(), movie.getId());
    }

    @Test
    public void moreAndChannelButtonsOpenTheListScreen() {
        TestApp.click(main.findViewById(R.id.crime_more));
        Intent more = next(StreamIndiaActivityMoviesMore.class);
        assertEquals("Crime", more.getStringExtra("title"));
        assertEquals(107, more.getIntExtra("page", 0));
        // data_cate 2 is the slice MovieListsTest expects the list screen to show: items 10 to 19
        // of the page.
        assertEquals(2, more.getIntExtra("data_cate", 0));
        next(FailedInterstitial.class);

        TestApp.click(main.findViewById(R.id.channel_3));
        Intent channel = next(StreamIndiaActivityMoviesMore.class);
        assertEquals("Willow", channel.getStringExtra("title"));
        assertEquals(213, channel.getIntExtra("page", 0));
        assertEquals(3, channel.getIntExtra("data_cate", 0));
    }

    @Test
    public void tabsAndPagerStayInStepWithAnAdOnEachTabChange() {
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        // Selecting tab 2 must move the pager to page 2. The ad screen is expected only after idle
        // has run the work posted to the main looper.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        TestApp.idle();
        next(FailedInterstitial.class);

        // Checks the other direction: moving the pager selects the matching tab.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        TestApp.click(main.findViewById(R.id.favorite));
        next(StreamIndiaActivityFavorite.class);
    }

    @Test
    public void comingBackToTheScreenLeavesNoObserversOnIt() {
        // Uses a second activity rather than main. The helper shows the middle pager page, leaves
        // and returns twice, and counts the lifecycle observers added.
        assertEquals(0, TestApp.observersGainedOnReturn(Robolectric.buildActivity(StreamIndiaActivityMain.class).setup()));
    }

    @Test
    public void backClosesTheScreenWithAnAdOnlyAtAdLevelOne() {
        // At the default ad level of 1, back finishes the screen and then starts
        // FailedInterstitial.
        main.onBackPressed();
        TestApp.idle();
        assertTrue(main.isFinishing());
        next(FailedInterstitial.class);

        // adLevel is static, and the next setUp sets it back to 1. The test builds a fresh
        // activity after the change, so main's own queue plays no part.
        AdConfig.adLevel = 0;
        StreamIndiaActivityMain other = Robolectric.buildActivity(StreamIndiaActivityMain.class).setup().get();
        other.onBackPressed();
        TestApp.idle();
        assertTrue(other.isFinishing());
        // A null here means no screen, not even an ad screen, was started.
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
