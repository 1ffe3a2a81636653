package com.stream.indiamatch.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.stream.indiamatch.livetv.myclass.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.media.MovieGridFragment;
import app.media.MoviesFragment;
import model.Movie;

/** The Popular and Top grids of the main screen, and the "more" list. */
@RunWith(RobolectricTestRunner.class)
public class MovieListsTest {
    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    /**
     * Returns the list of the first attached fragment of the given class, after selecting the tab
     * and running the work it posts. It throws AssertionError if no such fragment is attached.
     */
    private static RecyclerView grid(StreamIndiaActivityMain main, Class<?> fragment, int tab) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        TestApp.idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(fragment + " not shown");
    }

    @Test
    public void popularGridLoadsTheNextPageWhenScrolledNearItsEnd() throws Exception {
        StreamIndiaActivityMain main = Robolectric.buildActivity(StreamIndiaActivityMain.class).setup().get();
        final RecyclerView grid = grid(main, MoviesFragment.class, 1);
        // 20 items is one full page, here page 1.
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 20);
        assertEquals(TestApp.titles(TestApp.page("movie/popular", 1)), TestApp.titles(grid));

        // A scroll this large reaches the end of the grid, which should load page 2 and append it.
        // That makes 40 items, with items 20 to 39 equal to page 2.
        grid.scrollBy(0, 100000);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 40);
        assertEquals(TestApp.titles(TestApp.page("movie/popular", 2)), TestApp.titles(grid).subList(20, 40));
    }

    @Test
    public void popularGridShowsAnEmptyStateThatRetriesOnTap() throws Exception {
        // The test expects requests to this address to fail, which leaves the grid empty so the
        // empty state appears.
        AdConfig.apiUrl = "http://localhost:1/3/";
        StreamIndiaActivityMain main = Robolectric.buildActivity(StreamIndiaActivityMain.class).setup().get();
        final RecyclerView grid = grid(main, MoviesFragment.class, 1);
        final ViewGroup parent = (ViewGroup) grid.getParent();
        // The empty state is looked up in the grid's parent and later checked as gone, so it is a
        // view added and removed at run time.
        TestApp.waitFor(() -> parent.findViewById(R.id.empty_state) != null);
        TextView empty = parent.findViewById(R.id.empty_state);
        assertEquals(main.getString(R.string.no_movies), empty.getText().toString());
        assertEquals(View.GONE, grid.getVisibility());

        TestApp.start();
        TestApp.click(empty);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 20);
        assertNull(parent.findViewById(R.id.empty_state));
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void topGridShowsTopRatedMovies() throws Exception {
        StreamIndiaActivityMain main = Robolectric.buildActivity(StreamIndiaActivityMain.class).setup().get();
        final RecyclerView grid = grid(main, MovieGridFragment.class, 2);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 20);
        assertEquals(TestApp.titles(TestApp.page("movie/top_rated", 1)), TestApp.titles(grid));
        // Guards against the Top grid showing the popular list: equal titles on both would also
        // match the first assertion.
        assertNotEquals(TestApp.titles(TestApp.page("movie/popular", 1)), TestApp.titles(grid));
    }

    @Test
    public void moreListSlicesThePageByDataCateAndOpensDetails() throws Exception {
        // The expected slices of page 107 by data_cate: 1 gives items 0 to 9, 2 gives items 10 to
        // 19, and 3 gives the whole page. They are indexed by cate - 1.
        List<Movie> page = TestApp.page("movie/popular", 107);
        List<List<Movie>> slices = new ArrayList<>();
        slices.add(page.subList(0, 10));
        slices.add(page.subList(10, 20));
        slices.add(page);
        for (int cate = 1; cate <= 3; cate++) {
            Intent intent = new Intent().putExtra("title", "Action").putExtra("page", 107).putExtra("data_cate", cate);
            final StreamIndiaActivityMoviesMore more =
                    Robolectric.buildActivity(StreamIndiaActivityMoviesMore.class, intent).setup().get();
            final RecyclerView list = more.findViewById(R.id.recyclerView);
            // A non-null adapter marks the list as loaded.
            TestApp.waitFor(() -> list.getAdapter() != null);
            assertEquals("Action", ((TextView) more.findViewById(R.id.title)).getText().toString());
            assertEquals(TestApp.titles(slices.get(cate - 1)), TestApp.titles(list));

            // Position 1 is the second movie of the slice, for example item 11 of the page when
            // cate is 2. get(0) takes the oldest started intent, which is the details screen.
            TestApp.click(list.findViewHolderForAdapterPosition(1).itemView);
            Intent details = TestApp.started(more).get(0);
            assertEquals(StreamIndiaActivityDetails.class.getName(), details.getComponent().getClassName());
            assertEquals(slices.get(cate - 1).get(1).getId(), ((Movie) details.getSerializableExtra("extra_movie")).getId());
        }
    }
}
