/*
 * Robolectric tests of the details activity. open builds it from a movie on the first popular
 * page, passed in the "extra_movie" extra. waitForDetails treats a non-empty rating as the sign
 * that details have arrived, rows reads the label and value pairs of the details list, and list
 * selects a tab and returns its fragment's RecyclerView. The tests check the About content, the
 * empty state and retry, opening a video, reviews and their empty state, and that observers are
 * not added again.
 */
package com.stream.indiamatch.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.stream.indiamatch.livetv.myclass.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.media.ReviewsFragment;
import app.media.VideosFragment;
import model.Movie;
import models.Video;
import util.MovieParser;

/** The details screen and its About, Videos and Reviews tabs. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    /** Opens the details of the movie at an index of the first popular page. */
    static StreamIndiaActivityDetails open(int index) throws Exception {
        // Throws IndexOutOfBoundsException when the first page holds fewer movies than index + 1.
        Movie movie = TestApp.page("movie/popular", 1).get(index);
        Intent intent = new Intent().putExtra("extra_movie", movie);
        return Robolectric.buildActivity(StreamIndiaActivityDetails.class, intent).setup().get();
    }

    static void waitForDetails(final StreamIndiaActivityDetails details) throws Exception {
        // The rating is filled only once the details arrive, so an empty rating means still
        // loading.
        TestApp.waitFor(() -> ((TextView) details.findViewById(R.id.tv_rating)).length() > 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(StreamIndiaActivityDetails details, int id) {
        return text(details.getWindow().getDecorView(), id);
    }

    /**
     * Each child of lv_details must be a group whose first two children are TextViews, read as
     * "label: value".
     */
    private static List<String> rows(StreamIndiaActivityDetails activity) {
        List<String> rows = new ArrayList<>();
        LinearLayout details = activity.findViewById(R.id.lv_details);
        for (int i = 0; i < details.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) details.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    /**
     * Selects the tab, lets it settle, confirms the pager moved, then returns the RecyclerView of
     * the first attached fragment of the given class.
     */
    private static RecyclerView list(StreamIndiaActivityDetails details, Class<?> fragment, int tab) {
        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(tab).select();
        TestApp.idle();
        assertEquals(tab, ((ViewPager) details.findViewById(R.id.pager)).getCurrentItem());
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(fragment + " not shown");
    }

    @Test
    public void aboutTabShowsTheMovie() throws Exception {
        StreamIndiaActivityDetails details = open(1);
        waitForDetails(details);
        assertEquals("Monsoon Circuit", ((Toolbar) details.findViewById(R.id.toolbar)).getTitle());
        // With a rating of 6.4 the star row expected below is six full stars, one half star and
        // three empty ones.
        assertEquals("6.4", text(details, R.id.tv_rating));
        assertEquals("(920)", text(details, R.id.tv_votes));
        assertEquals("The race never stops for rain.", text(details, R.id.tv_tagLine));
        assertEquals("Street racers chase a stolen engine through a flooded city.", text(details, R.id.tv_synopsis));
        int[] stars = new int[10];
        for (int i = 0; i < 10; i++) {
            ImageView star = details.findViewById(details.getResources().getIdentifier("star_" + (i + 1), "id", details.getPackageName()));
            // Stars are compared by the drawable resource they were created from, since drawable
            // objects cannot be compared by value.
            stars[i] = shadowOf(star.getDrawable()).getCreatedFromResId();
        }
        int full = R.drawable.ic_star_full, half = R.drawable.ic_star_half, empty = R.drawable.ic_star_empty;
        assertEquals(java.util.Arrays.toString(new int[]{full, full, full, full, full, full, half, empty, empty, empty}),
                java.util.Arrays.toString(stars));
        List<String> rows = rows(details);
        assertEquals("[Original title: Monsoon Circuit, Release date: 2022-07-01, Runtime: 138 min, "
                + "Production country: India, United Kingdom, Genres: Action, Thriller, "
                + "Budget / Revenue: $85M / $210M / +147.6 %]", rows.toString());

        // The movie at index 13 is unreleased: its last row is its status and it has no budget
        // row.
        StreamIndiaActivityDetails unreleased = open(13);
        waitForDetails(unreleased);
        rows = rows(unreleased);
        assertEquals("Status: Post Production", rows.get(rows.size() - 1));
        assertTrue(rows.toString(), !rows.toString().contains("Budget"));
    }

    @Test
    public void failedDetailsShowTheEmptyStateAndRetryLoadsThem() throws Exception {
        Movie movie = TestApp.page("movie/popular", 1).get(0);
        // Points the app at an address where no server is expected, so the load fails and the
        // empty state appears.
        AdConfig.apiUrl = "http://localhost:1/3/";
        final StreamIndiaActivityDetails details = Robolectric.buildActivity(StreamIndiaActivityDetails.class,
                new Intent().putExtra("extra_movie", movie)).setup().get();
        final View empty = details.findViewById(R.id.empty_state);
        TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // While the empty state shows, both the content and the favorite toggle stay hidden.
        assertEquals(View.GONE, details.findViewById(R.id.details_content).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.favToggle).getVisibility());

        // Restores a working server before retry; the retry below only succeeds because of this.
        TestApp.start();
        TestApp.click(details.findViewById(R.id.retry_button));
        waitForDetails(details);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_content).getVisibility());
    }

    @Test
    public void videosTabListsTheVideosAndATapOpensOne() throws Exception {
        StreamIndiaActivityDetails details = open(1);
        // The expected list comes from parsing the server's own response, so the count check does
        // not hard-code a number.
        final List<Video> videos = MovieParser.parseVideos(TestApp.fetch("movie/900102/videos"));
        final RecyclerView list = list(details, VideosFragment.class, 1);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == videos.size());
        TestApp.started(details);

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row 1
        // must be on screen.
        TestApp.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent view = TestApp.started(details).get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(videos.get(1).getUrl(), view.getDataString());
    }

    @Test
    public void reviewsTabListsTheReviewsOrItsEmptyState() throws Exception {
        StreamIndiaActivityDetails details = open(0);
        waitForDetails(details);
        final RecyclerView list = list(details, ReviewsFragment.class, 2);
        // The first popular movie has two reviews.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("cinebuff", text(first.itemView, R.id.review_author));
        // The favorite toggle is expected to be hidden while the Reviews tab is selected.
        assertEquals(View.GONE, details.findViewById(R.id.favToggle).getVisibility());

        StreamIndiaActivityDetails none = open(4);
        final ViewGroup parent = (ViewGroup) list(none, ReviewsFragment.class, 2).getParent();
        // The empty-state view is added next to the list only once the empty result arrives, so
        // the test polls until it exists.
        TestApp.waitFor(() -> parent.findViewById(R.id.empty_state) != null);
        assertEquals(none.getString(R.string.no_reviews), text(parent, R.id.empty_state));
    }

    @Test
    public void comingBackToTheScreenLeavesNoObserversOnIt() throws Exception {
        Movie movie = TestApp.page("movie/popular", 1).get(0);
        Intent intent = new Intent().putExtra("extra_movie", movie);
        // Leaving the screen and coming back must add no observers.
        assertEquals(0, TestApp.observersGainedOnReturn(Robolectric.buildActivity(StreamIndiaActivityDetails.class, intent).setup()));
    }
}
