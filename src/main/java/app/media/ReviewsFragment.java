/*
 * Shows the reviews of one movie in a vertical list, using the id passed in at creation or
 * restored from saved state. The id selects the data in an activity-scoped ReviewsViewModel, whose
 * LiveData is observed from onStart with the view lifecycle as owner. Non-empty updates are stored
 * in the reviews field and handed to the ReviewAdapter. The first fully visible position is saved
 * and scrolled back to when the view is recreated. The class parameter T appears only in the
 * field's type, and the code casts between List<T> and List<Review>.
 */
package app.media;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stream.indiamatch.livetv.R;

import adapters.ReviewAdapter;
import viewmodels.ReviewsViewModel;
import models.Review;

import java.util.LinkedList;
import java.util.List;

public class ReviewsFragment<T> extends Fragment
{
    // fields and stuff
    List<T> reviews = new LinkedList<>();
    /**
     * Set in onCreateView and read by the observer and by onSaveInstanceState.
     */
    RecyclerView recyclerView;
    String movieId;

    /**
     * Stores movieId under "num", the key onCreate reads back. Being generic, it returns the caller's
     * own fragment type.
     */
    public static <T extends Fragment> T attachArgs(T fragment, String movieId) 
	{
        Bundle args = new Bundle();
        args.putString("num", movieId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps a new fragment with the id stored under "num".
     */
    public static ReviewsFragment newInstance(String movieId) 
	{
        return attachArgs(new ReviewsFragment(), movieId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) 
	{
        if (recyclerView.getLayoutManager() != null) {
            outState.putInt("recyclerview_state",
							((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        }
        // movieId is saved as well so onCreate can fall back on it.
        outState.putString("num", movieId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() 
	{
        super.onStart();
        // getReviews receives movieId, so onCreate must already have set it; the observer is tied
        // to the view lifecycle and is dropped when the view is destroyed.
        ViewModelProviders.of(getActivity())
			.get(ReviewsViewModel.class)
			.getReviews(movieId)
			.observe(getViewLifecycleOwner(), reviewsObserver());
    }

    /**
     * Each call returns a new Observer instance.
     */
    public Observer<List<Review>> reviewsObserver() 
	{
        return new Observer<List<Review>>() 
		{
            @Override
            public void onChanged( List<Review> reviews) 
			{
                // A null list counts as empty: the empty state is shown and the previously stored
                // reviews stay in the field and the adapter.
                boolean hasData = reviews != null && reviews.size() > 0;
                ViewHelper.toggleEmptyState(!hasData, recyclerView,
											R.string.no_reviews,
											R.color.black);
                if (hasData) 
				{
                    if (recyclerView != null && recyclerView.getAdapter() != null) 
					{
                        // The raw List cast lets the List<Review> be kept in the List<T> field
                        // without a compile error.
                        ReviewsFragment.this.reviews = (List) reviews;
                        ((ReviewAdapter) recyclerView.getAdapter()).updateReviews(reviews);
                    } 
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // When getArguments() returns null, movieId becomes "" and the saved state is never read. The saved "num"
        // is used only when getArguments() exists but holds no "num".
        movieId = getArguments() != null ? getArguments().getString("num") : "";
        if (movieId == null && savedInstanceState != null) 
		{
            if (savedInstanceState.containsKey("num")) 
			{
                movieId = savedInstanceState.getString("num");
            } 
        } 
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
            R.layout.fragment_movies, 
            container,
            false 
        );

        FrameLayout ad = frag.findViewById(R.id.native_ads);
        new com.stream.indiamatch.livetv.myclass.AdBannerLoader(getActivity()).loadNativeAd(ad);

        FrameLayout small = frag.findViewById(R.id.small_banner);
        new com.stream.indiamatch.livetv.myclass.AdBannerLoader(getActivity()).loadSmallBanner(small);

        WebView web = frag.findViewById(R.id.webView);
        new com.stream.indiamatch.livetv.myclass.WebViewHelper(getActivity()).setupWebView(web);

        recyclerView = frag.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
			getContext()
		);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created over the current reviews field cast to List<Review>. On a new
        // fragment that is the empty LinkedList, and after an earlier update it is the last stored
        // list.
        recyclerView.setAdapter(
           new ReviewAdapter((List<Review>)reviews));
		if (savedInstanceState != null
			&& savedInstanceState.containsKey("recyclerview_state")) {
			// The saved first completely visible position is scrolled to and logged.
			int storedLayoutInfo = savedInstanceState.getInt("recyclerview_state");
			recyclerView.scrollToPosition(storedLayoutInfo);
			Log.d("frag", 
				  "restored fragment state " + storedLayoutInfo);
        }

        // return inflated layout
        return frag;
    }
}
