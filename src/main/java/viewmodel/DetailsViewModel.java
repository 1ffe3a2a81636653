/*
 * Fetches one movie's details over HTTP with Volley, then looks up its favorite flag in the Room
 * database and posts the combined result to a single LiveData that every method here returns or
 * reads. toggleFavorite takes the movie currently held by that LiveData, inserts or deletes its
 * record, and reposts the same object with the flag flipped. All database work goes to one worker
 * thread, so a lookup and a toggle queued after it run in that order.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.stream.indiamatch.livetv.data.database.MovieDatabase;
import com.stream.indiamatch.livetv.myclass.AdConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import dao.MovieDao;
import data.MovieRecord;
import model.MovieDetails;
import util.MovieParser;

/**
 * Loads one movie's details and keeps its favorite flag in step with the database. The database is
 * only touched off the main thread.
 */
public class DetailsViewModel extends AndroidViewModel {
    /**
     * One instance shared by loadMovie, getDetails and toggleFavorite, so a second loadMovie
     * replaces the movie seen by every observer.
     */
    private final MutableLiveData<MovieDetails> details = new MutableLiveData<>();
    private final RequestQueue queue;
    private final MovieDao movieDao;
    /**
     * A single worker thread runs database reads and writes one at a time, in the order they were
     * submitted.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public DetailsViewModel(Application application) {
        super(application);
        queue = Volley.newRequestQueue(application);
        movieDao = MovieDatabase.getInstance(application).movieDao();
    }

    /**
     * Posts the movie once it and its favorite flag are known, or null when the request fails.
     */
    public LiveData<MovieDetails> loadMovie(String id) {
        // For id "42" the URL is apiUrl + "movie/42?api_key=" + apiKey, so apiUrl must end with a
        // slash.
        String url = AdConfig.apiUrl + "movie/" + id + "?api_key=" + AdConfig.apiKey;
        queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A parse that yields null is still posted below, so observers see it the same way
                // as a failed request.
                final MovieDetails movie = MovieParser.parseDetails(response);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (movie != null) {
                            // The movie counts as a favorite when a row with its id exists. Room
                            // lookups cannot run on the main thread, which is why this runs on the
                            // executor.
                            movie.setFavorite(movieDao.findById(movie.getId()) != null);
                        }
                        // postValue, not setValue, because this runs on the executor thread.
                        details.postValue(movie);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Null is the only failure signal observers get.
                details.postValue(null);
            }
        }));
        // Returned at once; the value arrives when the request and the lookup finish.
        return details;
    }

    /**
     * Starts no request; it hands back the LiveData that loadMovie fills.
     */
    public LiveData<MovieDetails> getDetails(String id) {
        return details;
    }

    /**
     * Stores the shown movie as a favorite, or removes it when it is one, and posts the flipped flag.
     */
    public void toggleFavorite() {
        // Null while no movie has been posted yet or when the last load failed, and then the tap
        // does nothing.
        final MovieDetails movie = details.getValue();
        if (movie == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MovieRecord record = new MovieRecord(movie.getId(), movie.getData(), movie.getTitle(),
                        movie.getThumbnail(), movie.getPosterImage(), movie.getBackdropImage());
                // The current flag picks the direction: a favorite is deleted and anything else is
                // inserted.
                if (movie.isFavorite()) {
                    movieDao.delete(record);
                } else {
                    movieDao.insert(record);
                }
                // Flipped only after the write, and the same object is reposted so observers
                // re-read its flag.
                movie.setFavorite(!movie.isFavorite());
                details.postValue(movie);
            }
        });
    }
}
