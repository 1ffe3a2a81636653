/*
 * Shows movies in a three-column grid whose data comes from a MovieListViewModel shared at
 * activity scope. The list is observed between onStart and onStop. Each non-empty update is copied
 * into the movies array and pushed into the adapter, while an empty one shows the empty state with
 * a tap-to-reload handler. Scrolling near the end and tapping the empty state both call reload,
 * which asks the view model to refresh. The first visible position is saved and restored across
 * recreation, and tapping a movie opens the details screen through AdLauncher.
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

import adapters.MovieAdapter;
import viewmodels.ListViewModel;
import viewmodels.MovieListViewModel;
import model.Movie;

import java.util.List;

public class MovieGridFragment extends Fragment
{
    /**
     * Starts as an empty array so the adapter built in onCreateView has data before the first
     * update arrives.
     */
    Movie[] movies = { };
    int page;
    RecyclerView recyclerView;
    MovieAdapter adapter;

    /**
     * Stores num under "num", the key onCreate reads into page, and returns the same fragment
     * typed as the caller passed it.
     */
    public static <T extends Fragment> T attachArguments
	(T fragment, int num) 
	{
        Bundle args = new Bundle();
        args.putInt("num", num);
        fragment.setArguments(args);
        return fragment;
    }

    public static MovieGridFragment newInstance(int num) 
	{
        return attachArguments(
				   new MovieGridFragment(), num);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
	{
        // GridLayoutManager extends LinearLayoutManager, so the cast succeeds for the grid set up
        // in onCreateView; with no layout manager, position 0 is saved.
        int position = recyclerView
            .getLayoutManager() != null
            ? ( (LinearLayoutManager)recyclerView
                .getLayoutManager())
            .findFirstVisibleItemPosition()
            : 0;
        outState.putInt("recyclerview_state", position);
        Log.d("frag", "saving fragment state");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart()
	{
        super.onStart();

        // The fragment itself is the lifecycle owner, and onStop removes the observers again so a
        // later onStart does not leave two observers on the same data.
        getViewModel()
			.getMovies()
			.observe(this,
			   new Observer
			   <List<Movie>>()
		{
		@Override
		public void onChanged(List<Movie> movies) {
		if (recyclerView != null &&
		movies != null)
		{
			boolean hasData =
			movies.size() > 0;
			// An empty list switches the view to the empty state, and a non-empty one switches it
			// back.
			ViewHelper.toggleEmptyState(
			!hasData, recyclerView,
			R.string.no_movies,
			R.color.black
			);
			if (hasData) {
				// The list is copied into an array of exact size before the adapter receives it,
				// and the adapter is then told that the whole data set changed.
				MovieGridFragment.this.movies =
				movies.toArray(new Movie[movies.size()]);

				if (recyclerView != null) {
					MovieAdapter adapter = ((MovieAdapter)recyclerView.getAdapter());
					adapter.updateMovies(MovieGridFragment.this.movies);
					adapter.notifyDataSetChanged();
				}
			}
		}

        // Only for an empty list is the empty_state view looked up in the RecyclerView's parent
        // and given a click handler that retries through reload.
        if (recyclerView != null && movies != null && movies.size() < 1) {
            View reload = ((ViewGroup) recyclerView
						   .getParent())
							.findViewById
							(R.id.empty_state);

            if (reload != null) {
                        reload.setOnClickListener(
                        new View.OnClickListener() {
                                @Override public void onClick(View
											  v) {
                                reload();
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

    public void reload() {
        // refresh is called on the activity-scoped view model, so any observer of that
        // MovieListViewModel also sees the result.
        getViewModel().refresh();
    }

    protected ListViewModel getViewModel() {
        // ViewModelProviders.of(getActivity()) keeps one MovieListViewModel per activity, so every
        // call here returns the same instance, and it outlives configuration changes of the
        // activity.
        return ViewModelProviders.of(getActivity())
            .get(MovieListViewModel.class);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // page falls back to 1 only when getArguments() returns null.
        page = getArguments() != null ? getArguments().getInt("num") : 1;
    }

    @Override
    public View onCreateView
	(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState)
	{
        // prepare and inflate layout
        View frag = inflater.inflate(
            R.layout.fragment_movies2,
            container,
            false
        );

		FrameLayout ad = frag
			.findViewById(R.id.small_native);

        new AdBannerLoader(getActivity())
			.loadSmallNativeAd(ad);
        WebView web = frag.findViewById(R.id.webView);
        new WebViewHelper(getActivity()).setupWebView(web);
        recyclerView = frag.findViewById(R.id.recyclerView);
        // Three columns per row; the adapter starts with the movies array, which is empty on a new
        // fragment.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new MovieAdapter(movies);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (savedInstanceState != null
			&& savedInstanceState.containsKey("recyclerview_state"))
			{
				// Restores the position saved in onSaveInstanceState; for a new fragment the
				// bundle is null and the grid starts at the top.
				recyclerView.scrollToPosition
					(savedInstanceState.getInt("recyclerview_state"));
        }

        adapter
			.setMovieClickListener(new MovieAdapter
							  .MovieClickListener()
		{
        @Override
        public void onMovieClick(View view , Movie movie) 
		{
            Intent intent = new Intent(getActivity(), StreamIndiaActivityDetails.class);
            intent.putExtra("extra_movie", movie);
            AdLauncher.startActivityWithAd(getActivity(), intent);
		}
		});

        // paginated loading while scrolling
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrolled
					(RecyclerView recyclerView,
					 int dx,  int dy)
				{
					super.onScrolled(recyclerView, dx, dy);
					// The listener reads the fragment's field, not the callback parameter, and
					// stops when either the view or its adapter is missing.
					if (MovieGridFragment.this.recyclerView == null ||
					MovieGridFragment.this.recyclerView.getAdapter()
					== null) {
						return;
					}
					/* load content after 5 elements from bottom */
					if (MovieGridFragment.this.recyclerView
					.getAdapter().getItemCount()
					<=
					((LinearLayoutManager)MovieGridFragment
					.this.recyclerView.getLayoutManager())
					.findLastVisibleItemPosition() + 6) {
					// This fires when the item count is at most findLastVisibleItemPosition() + 6. With 30 items, that
					// happens once findLastVisibleItemPosition() reaches 24, and again on every later scroll event that
					// meets it.
					reload();
					}
				}
				});
        // return inflated layout
        return frag;
    }
}
