/*
 * Shows one movie's details in three pages (about, videos, reviews) behind a ViewPager, with a
 * favourite toggle and an empty state that has a retry button. onCreate reads the Movie from the
 * "extra_movie" extra and finds favToggle and emptyStateView before loadMovieDetails, because the
 * setup helpers and the observer test those fields. The observer on the DetailsViewModel's
 * LiveData drives setEmptyStateVisible and the favourite icon tint. Listeners keep tab and page
 * selection in step in both directions, and the selected tab index is saved under "active_tab" so
 * that onCreate can restore it.
 */
package com.stream.indiamatch.livetv;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.stream.indiamatch.livetv.myclass.AdLauncher;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

import adapter.TabFragmentAdapter;

import model.Movie;
import model.MovieDetails;

import app.media.MovieDetailsFragment;
import app.media.ReviewsFragment;
import app.media.VideosFragment;
import app.media.ViewHelper;

import viewmodel.DetailsViewModel;

public class StreamIndiaActivityDetails extends androidx.appcompat.app.AppCompatActivity {
    TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView favToggle;
    String movieTitle, movieId;
    private View emptyStateView;
    /**
     * The click calls toggleFavorite, and any exception it throws is printed and swallowed, so a
     * tap cannot crash the screen; the button is shown only when the view exists.
     */
    private void setupFavoriteButton(DetailsViewModel viewModel) {
        if(favToggle != null) {
            favToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        viewModel.toggleFavorite();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            favToggle.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Retry calls loadMovie again and ignores the LiveData it returns; nothing happens if the
     * empty state or its button is missing from the layout.
     */
    private void setupRetryButton(DetailsViewModel viewModel, final String movieId) {
        if (emptyStateView != null) {
            Button b = emptyStateView.findViewById(R.id.retry_button);
            if (b != null) {
                b.setText(getString(R.string.try_again));
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.loadMovie(movieId);
                    }
                });
            }
        }
    }
    private void setupViewPager() {
        viewPager.setAdapter(new DetailsPagerAdapter(movieId, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which calls AdLauncher.showAd and then
                // setCurrentItem on the page already showing, so a swipe triggers an ad as a tap
                // does.
                tabLayout.getTabAt(position).select();
                if(favToggle != null) {
                    // Position 2 is the reviews page in DetailsPagerAdapter, where the favourite
                    // toggle is hidden.
                    favToggle.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }
    private void setupTabs(int active) {
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_info2).setText(R.string.tab_about));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_film1).setText(R.string.tab_videos));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_comment1).setText(R.string.tab_reviews));
        // The restored tab is selected before the listener is attached, so restoring does not call
        // showAd or move the pager.
        tabLayout.getTabAt(active).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AdLauncher.showAd(StreamIndiaActivityDetails.this);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        // In landscape no action bar is set, so up navigation through onSupportNavigateUp is
        // offered only in portrait.
        if(ViewHelper.isPortrait(this)) {
            toolbar.setTitle(movieTitle);
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just called
            // with the toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }
    private void loadMovieDetails(final String movieId) {
        // ViewModelProviders.of(this) gives back the same DetailsViewModel instance across
        // configuration changes of this activity.
        final DetailsViewModel viewModel = ViewModelProviders.of(this).get(DetailsViewModel.class);
        viewModel.loadMovie(movieId).observe(this, new Observer<MovieDetails>() {
                    @Override
                    public void onChanged(final MovieDetails details) {
                        // A null value is treated as no content: the empty state is shown and the
                        // tint is left unchanged.
                        boolean isEmpty = details == null;
                        setEmptyStateVisible(isEmpty);
                        if (!isEmpty && favToggle != null) {
                            // Purple marks a favourite and white a non-favourite; the colour is
                            // reapplied on every LiveData update, so it follows toggleFavorite.
                            favToggle.setColorFilter(getResources().getColor(details.isFavorite() ? R.color.purple : R.color.white));
                        }
                    }
                }
        );

        // Passes the field rather than the argument; both hold the id that onCreate read from the
        // same Movie.
        setupRetryButton(viewModel, this.movieId);
        setupFavoriteButton(viewModel);
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * emptyStateView is dereferenced without a check, so it must be non-null; the message picks
     * the offline text when ViewHelper.isOffline is true, and the retry button is made visible
     * whether or not the empty state shows.
     */
    public void setEmptyStateVisible(boolean isEmpty) {
        TextView errorTitleTextView = emptyStateView.findViewById(R.id.state_text);
        final View detailsContentView = findViewById(R.id.details_content);
        Button retryButton = emptyStateView.findViewById(R.id.retry_button);
        if (errorTitleTextView != null) {
            errorTitleTextView.setText(
                    getString(ViewHelper.isOffline(this) ?
                            R.string.no_offline_content :
                            R.string.no_content
                    ));
        }
        emptyStateView.setVisibility(isEmpty? View.VISIBLE : View.GONE);
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (favToggle != null) {
            favToggle.setVisibility(isEmpty? View.GONE : View.VISIBLE);
        }
        if (detailsContentView != null) {
            detailsContentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity first, and the ad is shown afterwards only when adLevel
        // equals 1.
        if (AdConfig.adLevel== 1){
            AdLauncher.showAd(this);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry a Movie under "extra_movie"; its title and id are read
        // before super.onCreate, so they are ready for setupToolbar and the pager adapter.
        Movie movie = (Movie) getIntent().getSerializableExtra("extra_movie");
        movieTitle = movie.getTitle();
        movieId = movie.getId();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        WebView webView = findViewById(R.id.webView);
        WebViewHelper webViewHelper = new WebViewHelper(this);
        webViewHelper.setupWebView(webView);

        favToggle = findViewById(R.id.favToggle);
        emptyStateView = findViewById(R.id.empty_state);
        loadMovieDetails(movie.getId());

        // For example, a saved "active_tab" of 2 selects the reviews tab, and a first launch with
        // no saved state selects tab 0.
        final int active = savedInstanceState != null && savedInstanceState.containsKey("active_tab") ?
                savedInstanceState.getInt("active_tab") : 0;
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
        setupToolbar();
        setupTabs(active);
        setupViewPager();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved here and read back in onCreate when the activity is recreated.
        outState.putInt("active_tab", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }
    public static class DetailsPagerAdapter extends TabFragmentAdapter {

        final String movieId;

        DetailsPagerAdapter(String movieId, FragmentManager fm) {
            // Three pages, matching the three tabs added in setupTabs.
            super(3, fm);
            this.movieId = movieId;
        }

        /**
         * Any position other than 0 or 1 yields ReviewsFragment.
         */
        @Override
        public Fragment getItem(int position) {
            // 0 - about fragment
            if (position == 0) {
                return MovieDetailsFragment.newInstance(movieId);
            } else {
                // 1 - videos fragment
                if (position == 1) {
                    return VideosFragment.newInstance(movieId);
                }
                // 2 - reviews fragment
                return ReviewsFragment.newInstance(movieId);
            }
        }
    }
}
