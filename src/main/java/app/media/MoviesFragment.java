/*
 * Shows a three-column grid of movies from an activity-scoped view model, with a small native ad
 * slot and a web view set up above it. onCreateView builds the list, its click and scroll
 * listeners and restores the scroll position. onStart subscribes to the view model's movie list
 * and onStop unsubscribes, so updates reach the adapter only while the fragment is started. The
 * movies array is shared state: it seeds each new adapter and is replaced by every non-empty
 * update. Scrolling near the end and tapping the empty state both ask the view model to refresh.
 */
package app.media;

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

import java.util.List;

import adapters.MovieAdapter;
import model.Movie;
import viewmodels.ListViewModel;
import viewmodels.MovieViewModel;

public class MoviesFragment extends Fragment {

    MovieAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Starts empty so the first adapter gets a non-null array; the observer replaces it with each
     * non-empty list, and a recreated view's adapter starts from the last one received.
     */
    Movie[] movies = new Movie[]{};

    int num;

    public MoviesFragment() {

    }

    /**
     * Generic so any fragment type comes back as itself. The value goes under "num", which onCreate
     * reads back, using 1 when there are no arguments.
     */
    public static <T extends Fragment> T withNum(T instance, int num) {

        Bundle args = new Bundle();
        args.putInt("num", num);
        instance.setArguments(args);
        return instance;
    }

    public static MoviesFragment newInstance(int num) {
        return withNum(new MoviesFragment(), num);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        /*
        Saving instance to restore position on orientation change
         */
        int currentPosition = 0;
        // The cast holds because the grid manager set in onCreateView extends LinearLayoutManager;
        // the first visible item, even if only partly shown, is what gets scrolled back to on
        // recreation.
        if (recyclerView.getLayoutManager() != null) {
            currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        outState.putInt("recyclerview_state", currentPosition);
        Log.d("frag", "saving fragment state");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Uses the fragment itself as lifecycle owner; onStop removes the observer, since
        // otherwise every start would add one more and each update would be applied several times.
        getViewModel().getMovies().observe(this, new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> movies) {

                if (recyclerView != null && movies != null) {
                    // A null list skips both branches and leaves the view as it was; an empty list
                    // shows the empty state but keeps the adapter's previous contents.
                    boolean hasItems = movies.size() > 0;
                    ViewHelper.toggleEmptyState(!hasItems, recyclerView, R.string.no_movies, R.color.black);
                    if (hasItems) {
                        // The list is copied into a new array, so later changes to the view
                        // model's list don't reach the adapter until the next update.
                        MoviesFragment.this.movies = movies.toArray(new Movie[movies.size()]);
                        if (recyclerView != null) {
                            MovieAdapter adapter = (MovieAdapter) recyclerView.getAdapter();
                            adapter.updateMovies(MoviesFragment.this.movies);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                if (recyclerView != null && movies != null && movies.size() < 1) {
                    // The empty-state view is looked up under the list's parent, so it must live
                    // there; tapping it retries the load.
                    View emptyStateLayout = ((ViewGroup) recyclerView.getParent()).findViewById(R.id.empty_state);
                    if (emptyStateLayout != null) {
                        emptyStateLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                reloadMovies();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        getViewModel().getMovies().removeObservers(this);
    }

    public void reloadMovies() {
        getViewModel().refresh();
    }

    protected ListViewModel getViewModel() {
        // Keyed to the activity, so fragments of the same activity share one MovieViewModel;
        // getActivity() must be non-null, meaning the fragment must be attached.
        return ViewModelProviders.of(getActivity()).get(MovieViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give 1, but arguments that lack "num" give Bundle's default of 0.
        num = getArguments() != null ? getArguments().getInt("num") : 1;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_movies2, container, false);

        FrameLayout bannerLayout = fragmentView.findViewById(R.id.small_native);
        new AdBannerLoader(getActivity()).loadSmallNativeAd(bannerLayout);
        WebView webView = fragmentView.findViewById(R.id.webView);
        new WebViewHelper(getActivity()).setupWebView(webView);

        recyclerView = fragmentView.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new MovieAdapter(movies);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        /*
        restore recyclerview state on orientation change
         */
        if (savedInstanceState != null && savedInstanceState.containsKey("recyclerview_state")) {
            // scrollToPosition brings the saved item into view rather than restoring the exact
            // pixel offset.
            recyclerView.scrollToPosition(savedInstanceState.getInt("recyclerview_state"));
        }

        /*
        Movie items click listener
         */
        adapter.setMovieClickListener(new MovieAdapter.MovieClickListener() {

            @Override
            public void onMovieClick(View view, Movie movie) {

                // The tapped movie travels as the "extra_movie" extra, so Movie must be Parcelable
                // or Serializable for putExtra to accept it; the launch itself is handed to
                // AdLauncher.
                Intent intent = new Intent(getActivity(), StreamIndiaActivityDetails.class);
                intent.putExtra("extra_movie", movie);

                AdLauncher.startActivityWithAd(getActivity(), intent);
            }
        });

        /*
        Fetch more items on bottom scroll
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                // The check reads the fragment's recyclerView field, the same view this listener
                // is attached to, not the recyclerView1 parameter.
                super.onScrolled(recyclerView1, dx, dy);

                // The test passes while the item count is at most findLastVisibleItemPosition() + 6; with 30 items it
                // passes once findLastVisibleItemPosition() reaches 24. It is checked on every scroll callback and calls
                // reloadMovies each time it holds.
                if (recyclerView != null
                        && recyclerView.getAdapter() != null
                        && recyclerView.getAdapter().getItemCount() <= ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 6) {
                    reloadMovies();
                }
            }
        });

        return fragmentView;
    }

}
