/*
 * Lists the user's favorite movies in a three-column grid and opens a details screen when one is
 * tapped. onCreateView builds the grid with a MovieAdapter over the movies array, which starts
 * empty, and also loads a native ad and sets up a WebView. From onStart to onStop the fragment
 * observes the favorites held by the activity-scoped FavoritesViewModel. Each change is turned
 * into Movie objects by toMovieItems and passed to showMovies, which feeds the adapter or swaps in
 * an empty-state message. The first visible grid position is saved on recreation and scrolled back
 * to in onCreateView.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stream.indiamatch.livetv.R;
import com.stream.indiamatch.livetv.StreamIndiaActivityDetails;
import com.stream.indiamatch.livetv.myclass.AdBannerLoader;
import com.stream.indiamatch.livetv.myclass.AdLauncher;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

import java.util.LinkedList;
import java.util.List;

import adapters.MovieAdapter;
import data.MovieRecord;
import model.Movie;
import viewmodel.FavoritesViewModel;

/**
 * Shows movies marked as favorite by the user.
 */
public class FavoritesFragment extends Fragment
{
    MovieAdapter adapter;
    int category;
    RecyclerView recyclerView;
    /**
     * Starts empty so onCreateView can build the adapter before any favorites arrive; showMovies
     * replaces it with a new array.
     */
    Movie[] movies = new Movie[0];

    @Override
    public void onSaveInstanceState(Bundle out) {
        // Stays 0 when no layout manager is set, so a position is always saved under the key
        // onCreateView reads.
        int position;

        position = 0;
        if (recyclerView.getLayoutManager() != null) {
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        out.putInt("recyclerview_state", position);
        Log.d("frag", "saving fragment state");
        super.onSaveInstanceState(out);
    }

    /**
     * getActivity() as the ViewModel scope means this fragment shares one FavoritesViewModel with
     * other fragments of the same activity.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The observer is bound to this fragment and onStop removes it; it converts the records
        // and updates the grid.
        ViewModelProviders.of(getActivity())
            .get(FavoritesViewModel.class)
            .getFavorites()
            .observe(this, new Observer<List<MovieRecord>>() {
                @Override
                public void onChanged(List<MovieRecord> filmRecords) {
                    showMovies(toMovieItems(filmRecords));
                }
            });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every observer this fragment registered on the favorites, so the next onStart
        // does not stack a second one on top of the old one.
        ViewModelProviders.of(getActivity()).get(FavoritesViewModel.class).getFavorites().removeObservers(this);
    }

    /**
     * Wraps each record through Movie's record constructor, keeping list order; null input gives
     * an empty list, not null, so showMovies always gets a list from here.
     */
    public List<Movie> toMovieItems(List<MovieRecord> records) {
        List<Movie> movies = new LinkedList<>();
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                MovieRecord record = records.get(i);
                Movie movie = new Movie(record);
                movies.add(movie);
            }
        }
        return movies;
    }

    /**
     * Does nothing before the grid exists or for a null list. An empty list hides the grid behind
     * the no_favorites text and leaves the adapter's items as they were; a non-empty list removes
     * the text, copies the movies into a new array and has the adapter redraw.
     */
    public void showMovies(List<Movie> movies) {
        if (recyclerView != null && movies != null) {
            boolean hasMovies;

            hasMovies = movies.size() > 0;
            ViewHelper.toggleEmptyState(!hasMovies, recyclerView, R.string.no_favorites, R.color.black);
            if (hasMovies) {
                // The field is also what a later onCreateView hands to a new adapter.
                this.movies = movies.toArray(new Movie[movies.size()]);
                if (recyclerView != null) {
                    MovieAdapter moviesAdapter;

                    // The cast relies on onCreateView having set a MovieAdapter.
                    moviesAdapter = (MovieAdapter) recyclerView.getAdapter();
                    moviesAdapter.updateMovies(this.movies);
                    moviesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value 1 applies only when getArguments() is null; a bundle without "num" gives getInt's default
        // of 0.
        int number = 1;
        if (getArguments() != null) {
            number = getArguments().getInt("num");
        }
        category = number;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movies2, container, false);

        // Load Native ADS
        FrameLayout nativeContainer = rootView.findViewById(R.id.small_native);
        new AdBannerLoader(getActivity()).loadNativeAd(nativeContainer);

        // Load WebView
        WebView webView = rootView.findViewById(R.id.webView);
        new WebViewHelper(getActivity()).setupWebView(webView);

        recyclerView = rootView.findViewById(R.id.recyclerView);

        // GridLayoutManager extends LinearLayoutManager, so the cast in onSaveInstanceState holds.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new MovieAdapter(movies);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        if (savedInstanceState != null) {
            // Restores the position that onSaveInstanceState saved under the same key.
            if (savedInstanceState.containsKey("recyclerview_state")) {
                recyclerView.scrollToPosition(savedInstanceState.getInt("recyclerview_state"));
            }
        }

        // A tap puts the movie in the intent under "extra_movie" and passes it to
        // AdLauncher.startActivityWithAd instead of starting the activity directly.
        adapter.setMovieClickListener(new MovieAdapter.MovieClickListener() {
            @Override
            public void onMovieClick(View view, Movie item) {
                Context context;
                Intent intent;

                context = getActivity();
                intent = new Intent(context, StreamIndiaActivityDetails.class);
                intent.putExtra("extra_movie", item);
                AdLauncher.startActivityWithAd(getActivity(), intent);
            }
        });

        return rootView;
    }
}
