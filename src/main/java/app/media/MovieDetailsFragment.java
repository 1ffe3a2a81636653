/*
 * Shows one movie's details: the rating with a ten-star bar, the vote count, tagline, synopsis, a
 * poster or backdrop image and a list of label/value rows. newInstance stores the movie id in the
 * arguments under "num", and onCreate reads it back. Between onStart and onStop, the fragment
 * observes the details for that id in the activity-scoped DetailsViewModel. Each change goes to
 * bindDetails, which finds the views through the activity's about_fragment view, clears the rows
 * and rebuilds each part through the add and show helpers. onCreateView inflates the layout, loads
 * a native ad and a small banner, sets up a WebView and restores the scroll offset that
 * onSaveInstanceState saved.
 */
package app.media;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.squareup.picasso.Picasso;
import com.stream.indiamatch.livetv.R;
import com.stream.indiamatch.livetv.myclass.AdBannerLoader;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

import model.Movie;
import model.MovieDetails;
import viewmodel.DetailsViewModel;

/**
 * Displays details for a given movie, including images, rating, production information.
 */
public class MovieDetailsFragment extends Fragment
{
    /**
     * detailsLayout and the text and image views below are looked up on each bindDetails call;
     * scrollView alone is set in onCreateView. The add and show helpers assume bindDetails has set
     * them.
     */
    private LinearLayout detailsLayout;
    ScrollView scrollView;
    private TextView ratingView;
    private TextView votesView;
    private TextView taglineView;
    private TextView synopsisView;
    private ImageView backdropView;
    private ImageView posterView;

    /**
     * Comes from the arguments, or else from saved state, and is written back to saved state so it
     * outlives recreation.
     */
    String movieId;

    /**
     * Appends one horizontal row holding a bold label, from the string resource, with weight 0.65
     * and a plain value with weight 0.35, both in purple_500.
     */
    private void addDetailRow(LinearLayout detailsLinear, int labelId, String labelValue)
    {
        TextView labelView;
        TextView valueView;
        LinearLayout rowWrapper;

        labelView = ViewHelper.createLabelView(this.getActivity(), getResources().getString(labelId), true, 0.65f);
        valueView = ViewHelper.createLabelView(this.getActivity(), labelValue, false, 0.35f);

        rowWrapper = new LinearLayout(this.getActivity());
        rowWrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        valueView.setGravity(Gravity.FILL_HORIZONTAL);
        labelView.setGravity(Gravity.FILL_HORIZONTAL);
        labelView.setTextColor(getActivity().getResources().getColor(R.color.purple_500));
        valueView.setTextColor(getActivity().getResources().getColor(R.color.purple_500));
        rowWrapper.addView(labelView);
        rowWrapper.addView(valueView);

        detailsLinear.addView(rowWrapper);
    }

    /**
     * Replaces the fragment's arguments with a bundle holding only the id under "num", the key
     * onCreate reads. Being generic, it returns the same fragment type it was given.
     */
    public static <T extends Fragment> T attachArguments(T fragment, String movieId) {
        Bundle args;
        args = new Bundle();
        args.putString("num", movieId);
        fragment.setArguments(args);
        return fragment;
    }

    public static MovieDetailsFragment newInstance(String movieId) {
        MovieDetailsFragment fragment;
        fragment = new MovieDetailsFragment();
        return attachArguments(fragment, movieId);
    }

    /**
     * Hides both images, then shows at most one. In landscape the poster is shown, as tall as the
     * scroll view and posterAspectRatio times that wide, and the scroll view is narrowed to the
     * rest of the screen width. In portrait the backdrop is shown when a path exists, at screen
     * width divided by backdropAspectRatio, rounded down.
     */
    private void loadImages(String backdropUri, String imageUri) {
        DisplayMetrics metrics;

        metrics = ViewHelper.getDisplayMetrics(this.getActivity());
        backdropView.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);

        if (!ViewHelper.isPortrait(this.getActivity())) {
            int viewWidth, viewHeight;

            // getHeight() is the height from the last layout. Example: a height of 900 and a ratio
            // of 0.75 give a poster 675 wide, and a 1920-pixel screen leaves 1245 for the scroll
            // view.
            viewHeight = scrollView.getHeight();
            viewWidth = (int) (viewHeight * Movie.posterAspectRatio);
            posterView.getLayoutParams().height = viewHeight;
            posterView.getLayoutParams().width = viewWidth;
            Picasso.get().load(imageUri).into(posterView);
            posterView.setVisibility(View.VISIBLE);
            scrollView.getLayoutParams().width = metrics.widthPixels - viewWidth;
        } else if (backdropUri != null) {
            // Example: a 1080-pixel-wide screen and a ratio of 1.5 give a backdrop 720 high.
            backdropView.getLayoutParams().height = ViewHelper.divideFloor(metrics.widthPixels, Movie.backdropAspectRatio);
            Picasso.get().load(backdropUri).into(backdropView);
            backdropView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both amounts must be at least 1, which also keeps formatChange from dividing by zero.
     * Example: a budget of 2,000,000 and revenue of 5,000,000 show "$2M / $5M / +150 %".
     */
    private void addMoneyRow(Integer budget, Integer revenue) {
        if (budget != null && budget >= 1 && revenue != null && revenue >= 1) {
            addDetailRow(detailsLayout, R.string.money, ViewHelper.formatCount(budget) + " / " +
                ViewHelper.formatCount(revenue) + ViewHelper.formatChange(revenue, budget));
        }
    }

    /**
     * Unlike the genres row, an empty countries string still adds a row; only null is skipped.
     */
    private void addCountryRow(String countries) {
        if (countries != null) {
            addDetailRow(detailsLayout, R.string.production_country, countries);
        }
    }

    private void addGenresRow(String genres) {
        if (genres != null && genres.length() > 0) {
            addDetailRow(detailsLayout, R.string.genres, genres);
        }
    }

    /**
     * Finds the views star_1 to star_10 by resource name at run time. Star i+1 is empty below i +
     * 0.25, half from there up to i + 0.75, and full above that. Example: a rating of 6.6 gives
     * stars 1 to 6 full, star 7 half and stars 8 to 10 empty. The rating must be non-null, because
     * the comparisons unbox it.
     */
    private void updateStars(View rootView, Double rating) {
        String appPackage;
        ImageView starView;
        int resource, rank;
        Double lower, upper;

        appPackage = this.getActivity().getPackageName();
        for (int i = 0; i < 10; i++) {
            rank = i + 1;
            starView = rootView.findViewById(getResources().getIdentifier("star_" + rank, "id", appPackage));
            resource = R.drawable.ic_star_full;
            lower = i + 0.25;
            upper = i + 0.75;
            if (rating < lower) {
                resource = R.drawable.ic_star_empty;
            } else if (rating >= lower && rating < upper) {
                resource = R.drawable.ic_star_half;
            }
            starView.setImageResource(resource);
        }
    }

    private void showRating(Double rating, int entries) {
        // Shows Double.toString text as it is, so 7.0 shows "7.0"; the rating must be non-null.
        ratingView.setText(rating.toString());
        votesView.setText("(" + entries + ")");
    }

    /**
     * Unlike the other rows, this one adds the date with no check on its value.
     */
    private void addReleaseDateRow(String dateStr) {
        addDetailRow(detailsLayout, R.string.release_date, dateStr);
    }

    private void addRuntimeRow(Integer runtime) {
        if (runtime != null && runtime > 0) {
            addDetailRow(detailsLayout, R.string.runtime, runtime + " min");
        }
    }

    /**
     * The status row appears only for movies that are not yet released.
     */
    private void addStatusRow(boolean released, String statusText) {
        if (!released) {
            addDetailRow(detailsLayout, R.string.status, statusText);
        }
    }

    private void showSynopsis(String overview) {
        synopsisView.setText(overview);
    }

    /**
     * A null or empty tagline hides the view with GONE rather than showing empty text.
     */
    private void showTagline(String tagLine) {
        if (tagLine != null && tagLine.length() > 0) {
            taglineView.setText(tagLine);
        } else {
            taglineView.setVisibility(View.GONE);
        }
    }

    private void addOriginalTitleRow(String originalTitle) {
        if (originalTitle != null) {
            addDetailRow(detailsLayout, R.string.original_title, originalTitle);
        }
    }

    /**
     * Saves the {x, y} scroll offset, which onCreateView restores, and the movie id, which
     * onCreate uses when the arguments hold none.
     */
    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        if (scrollView != null) {
            out.putIntArray("scroll_offset", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
        }
        out.putString("num", movieId);
    }

    /**
     * getDetails uses movieId, so onCreate must already have run. The activity scope shares the
     * DetailsViewModel with other fragments of the same activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The observer is bound to this fragment and onStop removes it; it calls bindDetails on
        // every change.
        ViewModelProviders.of(this.getActivity())
            .get(DetailsViewModel.class)
            .getDetails(movieId)
            .observe(this, new Observer<MovieDetails>() {
                @Override
                public void onChanged(MovieDetails movie) {
                    bindDetails(movie);
                }
            });
    }

    @Override
    public void onStop() {
        super.onStop();
        ViewModelProviders.of(this.getActivity()).get(DetailsViewModel.class).getDetails(movieId).removeObservers(this);
    }

    /**
     * Returns early when the fragment is detached, because the views are found through the
     * activity's about_fragment view, not this fragment's own view. It does nothing while that
     * view or the details are missing.
     */
    public void bindDetails(MovieDetails movieDetails) {
        View rootView;
        if (this.getActivity() == null) {
            return;
        }
        rootView = this.getActivity().findViewById(R.id.about_fragment);
        if (rootView != null && movieDetails != null) {
            ratingView = rootView.findViewById(R.id.tv_rating);
            votesView = rootView.findViewById(R.id.tv_votes);
            taglineView = rootView.findViewById(R.id.tv_tagLine);
            detailsLayout = rootView.findViewById(R.id.lv_details);
            synopsisView = rootView.findViewById(R.id.tv_synopsis);
            backdropView = rootView.findViewById(R.id.iv_backdrop);
            posterView = rootView.findViewById(R.id.iv_poster);
            // Clearing the rows first makes each new change replace them, rather than add a second
            // set below.
            detailsLayout.removeAllViews();
            showRating(movieDetails.getRating(), movieDetails.getVoteCount());
            updateStars(rootView, movieDetails.getRating());
            loadImages(movieDetails.getBackdropPath(), movieDetails.getPosterPath());
            showSynopsis(movieDetails.getOverview());
            showTagline(movieDetails.getTagline());
            addOriginalTitleRow(movieDetails.getOriginalTitle());
            addReleaseDateRow(movieDetails.getReleaseDate());
            addRuntimeRow(movieDetails.getRuntime());
            addCountryRow(movieDetails.getProductionCountries());
            addGenresRow(movieDetails.getGenres());
            addMoneyRow(movieDetails.getBudget(), movieDetails.getRevenue());
            addStatusRow(movieDetails.isReleased(), movieDetails.getStatus());
        }
    }

    /**
     * movieId becomes "" when there are no arguments, so the saved-state fallback applies only
     * when arguments exist without a "num" string.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        movieId = (getArguments() != null ? getArguments().getString("num") : "");
        if (movieId == null && savedInstanceState != null && savedInstanceState.containsKey("num")) {
            movieId = savedInstanceState.getString("num");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // Load Native ADS
        FrameLayout nativeContainer = rootView.findViewById(R.id.small_native);
        new AdBannerLoader(getActivity()).loadNativeAd(nativeContainer);

        // Load Small Banner ADS
        FrameLayout smallBanner = rootView.findViewById(R.id.small_banner);
        new AdBannerLoader(getActivity()).loadSmallBanner(smallBanner);

        // Load WebView
        WebView webView = rootView.findViewById(R.id.webView);
        new WebViewHelper(getActivity()).setupWebView(webView);

        scrollView = rootView.findViewById(R.id.scrollView);
        if (scrollView != null && savedInstanceState != null && savedInstanceState.containsKey("scroll_offset")) {
            final int offset[] = savedInstanceState.getIntArray("scroll_offset");
            if (offset != null && offset.length > 1) {
                // post runs the scroll from the view's message queue, after this method has
                // returned the view. The offset needs both an x and a y entry.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(offset[0], offset[1]);
                    }
                });
            }
        }

        return rootView;
    }
}
