/*
 * Binds an array of movies to a RecyclerView. onCreateViewHolder inflates the item layout and
 * caches its poster and title views. onBindViewHolder fills those views from the movie at that
 * position and loads the thumbnail with Picasso. A tap on a row passes the row's view and its
 * movie to the listener set through setMovieClickListener, if one is set.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.stream.indiamatch.livetv.R;

import model.Movie;

/**
 * Shows each movie as its poster and title. Callers notify the adapter after updateMovies.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    public interface MovieClickListener {
        void onMovieClick(View view, Movie movie);
    }

    /**
     * Caches the row's poster and title views, so the lookups by id happen once per inflated row
     * instead of on every bind.
     */
    static class MovieViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;

        MovieViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.poster);
            title = itemView.findViewById(R.id.movie_title);
        }
    }

    /**
     * updateMovies replaces this array as a whole. getItemCount reads its length, so a null array
     * would make it throw.
     */
    private Movie[] movies;
    private MovieClickListener movieClickListener;

    public MovieAdapter(Movie[] movies) {
        this.movies = movies;
    }

    public void updateMovies(Movie[] movies) {
        this.movies = movies;
    }

    public void setMovieClickListener(MovieClickListener movieClickListener) {
        this.movieClickListener = movieClickListener;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        final Movie movie = movies[position];
        holder.title.setText(movie.getTitle());
        Picasso.get().load(movie.getThumbnail()).into(holder.poster);
        // The listener field is read when the tap happens, not at bind time. A listener set after
        // binding therefore still gets the tap, and with none set the tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movieClickListener != null) {
                    movieClickListener.onMovieClick(v, movie);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return movies.length;
    }
}
