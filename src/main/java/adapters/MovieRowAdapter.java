/*
 * Lets list-based callers use MovieAdapter, and setClickListener forwards each tap to a
 * MovieRowClickListener.
 */
package adapters;

import android.view.View;

import java.util.List;

import model.Movie;

/**
 * A MovieAdapter over a list, for the home rows and the "more" list.
 */
public class MovieRowAdapter extends MovieAdapter {

    public interface MovieRowClickListener {
        void onClick(View view, Movie movie);
    }

    public MovieRowAdapter(List<Movie> movies) {
        // The list is copied into an array once, so later changes to the list never reach the
        // adapter.
        super(movies.toArray(new Movie[movies.size()]));
    }

    public void setClickListener(final MovieRowClickListener clickListener) {
        setMovieClickListener(new MovieClickListener() {
            @Override
            public void onMovieClick(View view, Movie movie) {
                clickListener.onClick(view, movie);
            }
        });
    }
}
