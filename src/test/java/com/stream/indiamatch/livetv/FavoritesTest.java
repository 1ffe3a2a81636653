/*
 * End-to-end favorites tests. Tapping the details toggle stores the movie and turns the tint from
 * white to purple. The favorites screen, opened through the main screen's button, lists the movie
 * and opens its details on a tap. Tapping the toggle again removes the movie and leaves the empty
 * state. A separate test reopens a Room database by name to show its rows persist.
 */
package com.stream.indiamatch.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.stream.indiamatch.livetv.data.database.MovieDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import data.MovieRecord;
import model.Movie;

/** Favorites: the details screen's toggle, the Room database and the favorites screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    private static int tint(ImageView toggle) {
        // Assumes the toggle's filter is a PorterDuffColorFilter; any other filter fails the cast.
        return ((PorterDuffColorFilter) toggle.getColorFilter()).getColor();
    }

    /** Opens the favorites screen from the main screen's favorite button. */
    private static StreamIndiaActivityFavorite favorites() {
        // Taps the favorite button, takes the intent that tap recorded and builds a real favorites
        // activity from it.
        StreamIndiaActivityMain main = Robolectric.buildActivity(StreamIndiaActivityMain.class).setup().get();
        TestApp.click(main.findViewById(R.id.favorite));
        Intent intent = TestApp.started(main).get(0);
        return Robolectric.buildActivity(StreamIndiaActivityFavorite.class, intent).setup().get();
    }

    @Test
    public void toggleStoresTheMovieAndTheFavoritesScreenListsIt() throws Exception {
        final StreamIndiaActivityDetails details = DetailsTest.open(2);
        DetailsTest.waitForDetails(details);
        final ImageView toggle = details.findViewById(R.id.favToggle);
        final int purple = details.getColor(R.color.purple), white = details.getColor(R.color.white);
        // White is the not-a-favorite state.
        assertEquals(white, tint(toggle));

        TestApp.click(toggle);
        // Turns purple only after the background insert and the repost of the flag.
        TestApp.waitFor(() -> tint(toggle) == purple);
        assertEquals(0, TestApp.observersGainedOnReturn(Robolectric.buildActivity(StreamIndiaActivityFavorite.class).setup()));
        StreamIndiaActivityFavorite favorites = favorites();
        final RecyclerView list = favorites.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The movie opened at index 2 is "Paper Satellites", whose id 900103 is checked below.
        assertEquals("Paper Satellites", TestApp.titles(list).get(0));

        TestApp.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent open = TestApp.started(favorites).get(0);
        assertEquals(StreamIndiaActivityDetails.class.getName(), open.getComponent().getClassName());
        assertEquals("900103", ((Movie) open.getSerializableExtra("extra_movie")).getId());

        // Tapping the same details screen again deletes the row.
        TestApp.click(toggle);
        TestApp.waitFor(() -> tint(toggle) == white);
        // A new favorites screen is opened so it shows the state after the delete.
        final ViewGroup parent = (ViewGroup) favorites().findViewById(R.id.recyclerView).getParent();
        TestApp.waitFor(() -> parent.findViewById(R.id.empty_state) != null);
        assertEquals(details.getString(R.string.no_favorites),
                ((TextView) parent.findViewById(R.id.empty_state)).getText().toString());
    }

    @Test
    public void databaseOpenedAgainKeepsItsRows() throws Exception {
        // A separately named file database, so this test does not touch the app's own data.
        final MovieDatabase first = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MovieDatabase.class, "again").build();
        background(() -> {
            first.movieDao().insert(new MovieRecord("7", "2020-01-01", "Kept", null, null, null));
            return null;
        });
        // Closing first means the row must come back from the database file through a second
        // instance.
        first.close();
        final MovieDatabase second = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MovieDatabase.class, "again").build();
        MovieRecord kept = background(() -> second.movieDao().findById("7"));
        assertNotNull(kept);
        assertEquals("Kept", kept.title);
    }

    /** Room refuses the main thread. */
    private static <T> T background(Callable<T> work) throws Exception {
        // Each call makes a new single-thread executor and blocks on get, so the caller waits for
        // the result and any failure arrives wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
