/*
 * Shows the videos of one movie in a grid, two columns in portrait and three otherwise, with two
 * ad slots and a web view above it. The movie id arrives as a string argument, is read in onCreate
 * and is passed in onStart to the activity-scoped VideoViewModel, whose list is then observed for
 * the life of the view. Each non-empty update goes to the adapter and is kept in the videos field,
 * which seeds the adapter when a view is created again. Tapping a video hands its URL to whatever
 * app handles ACTION_VIEW.
 */
package app.media;

import android.content.Intent;
import android.net.Uri;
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
import com.stream.indiamatch.livetv.myclass.AdBannerLoader;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

import java.util.LinkedList;
import java.util.List;

import adapters.VideoAdapter;
import models.Video;
import viewmodels.VideoViewModel;


public class VideosFragment<T extends Object> extends Fragment {

    String movieId;
    RecyclerView recyclerView;
    /**
     * Declared as List<T> yet filled from, and read as, List<Video> through unchecked casts.
     */
    List<T> videos = new LinkedList<>();


    public VideosFragment() {

    }

    public static <T extends Fragment> T withMovieId(T instance, String movieId) {
        Bundle args = new Bundle();
        // The movie id is stored under the key "num", the same key onCreate and the saved state use.
        args.putString("num", movieId);
        instance.setArguments(args);
        return instance;
    }

    public static VideosFragment newInstance(String movieId) {
        return withMovieId(new VideosFragment(), movieId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        /*
        Saving instance to restore position on orientation change
         */
        int currentPosition = 0;
        if (recyclerView.getLayoutManager() != null) {
            currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            outState.putInt("recyclerview_state", currentPosition);
        }
        // The movie id is saved under "num". onCreate falls back to it only when arguments exist but
        // lack "num"; with no arguments the movie id becomes "" and the fallback is skipped.
        outState.putString("num", movieId);

        // This second block overwrites the first one's value, so the saved position is that of the
        // first partly visible item rather than the first fully visible one.
        currentPosition = 0;
        if (recyclerView.getLayoutManager() != null) {
            currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            outState.putInt("recyclerview_state", currentPosition);
        }
    }

    @Override
    public void onStart() {

        super.onStart();

        Observer observer = createObserver();
        // Observed with the view's lifecycle owner, so the observer is dropped when the view is
        // destroyed; getVideos receives the id read in onCreate, which may be "" or null.
        ViewModelProviders.of(getActivity()).get(VideoViewModel.class)
                .getVideos(movieId)

                .observe(getViewLifecycleOwner(), observer);

        ((VideoAdapter) recyclerView.getAdapter()).setVideoClickListener(new VideoAdapter.VideoClickListener() {
            @Override
            public void onVideoClick(String url) {

                // The URL becomes an ACTION_VIEW intent with a "force_fullscreen" flag;
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.putExtra("force_fullscreen", true);
                startActivity(intent);
            }
        });
    }

    public Observer<List<Video>> createObserver() {
        return new Observer<List<Video>>() {
            @Override
            public void onChanged(List<Video> videos) {

                // A null or empty list shows the empty state and leaves both the field and the
                // adapter holding the previous videos.
                boolean hasItems = videos != null && videos.size() > 0;
                ViewHelper.toggleEmptyState(!hasItems, recyclerView, R.string.no_videos, R.color.black);
                if (hasItems && recyclerView != null && recyclerView.getAdapter() != null) {
                    VideosFragment.this.videos = (List<T>) videos;
                    VideoAdapter adapter = (VideoAdapter) recyclerView.getAdapter();
                    adapter.updateVideos(videos);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        movieId = getArguments() != null ? getArguments().getString("num") : "";
        if (movieId == null && savedInstanceState != null && savedInstanceState.containsKey("num")) {
            movieId = savedInstanceState.getString("num");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates fragment_movies, a different layout from the movies grid, and expects it to
        // contain native_ads, small_banner, webView and recyclerView.
        View fragmentView = inflater.inflate(R.layout.fragment_movies, container, false);

        FrameLayout nativeLayout = fragmentView.findViewById(R.id.native_ads);
        new AdBannerLoader(getActivity()).loadNativeAd(nativeLayout);
        FrameLayout bannerLayout = fragmentView.findViewById(R.id.small_banner);
        new AdBannerLoader(getActivity()).loadSmallBanner(bannerLayout);
        WebView webView = fragmentView.findViewById(R.id.webView);
        new WebViewHelper(getActivity()).setupWebView(webView);


        recyclerView = fragmentView.findViewById(R.id.recyclerView);

        // For example, in portrait the grid has 2 columns, so items 0 and 1 share the first row;
        // otherwise rows hold 3 items.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), ViewHelper.isPortrait(getActivity()) ? 2 : 3);
        VideoAdapter adapter = new VideoAdapter((List<Video>) videos);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (savedInstanceState != null && savedInstanceState.containsKey("recyclerview_state")) {
            int index = savedInstanceState.getInt("recyclerview_state");
            recyclerView.scrollToPosition(index);
            Log.d("frag", "restored fragment state " + index);
        }

        return fragmentView;
    }

}
