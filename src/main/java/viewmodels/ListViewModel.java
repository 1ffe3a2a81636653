/*
 * Builds each page URL from AdConfig and the path a subclass returns, then appends the parsed
 * movies to a running list and posts a copy of that list. The constructor already asks for page 1,
 * which means getPath runs before the subclass constructor body, so a subclass should not rely on
 * its own fields there. Both listeners call setValue, which requires the main thread, and they
 * reset the loading flag.
 */
package viewmodels;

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
import com.stream.indiamatch.livetv.myclass.AdConfig;

import java.util.ArrayList;
import java.util.List;

import model.Movie;
import util.MovieParser;

/**
 * Pages through one TMDB movie list. Each refresh loads the next page, one request at a time, and
 * posts all movies loaded so far; a failed page posts the list unchanged.
 */
public abstract class ListViewModel extends AndroidViewModel {
    /**
     * Posts are copies, so observers never hold the list that keeps growing.
     */
    private final MutableLiveData<List<Movie>> movies = new MutableLiveData<>();
    private final List<Movie> loaded = new ArrayList<>();
    private final RequestQueue queue;
    /**
     * Count of pages loaded so far. The next request asks for page + 1, for example page 0 gives
     * "&page=1".
     */
    private int page;
    private boolean loading;

    public ListViewModel(Application application) {
        super(application);
        queue = Volley.newRequestQueue(application);
        refresh();
    }

    /**
     * The list's path under AdConfig.apiUrl, such as "movie/popular".
     */
    protected abstract String getPath();

    public LiveData<List<Movie>> getMovies() {
        return movies;
    }

    public void refresh() {
        // A call made while a request is in flight is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        String url = AdConfig.apiUrl + getPath() + "?api_key=" + AdConfig.apiKey + "&page=" + (page + 1);
        queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading = false;
                // Advanced only on success, so after a failure the next refresh asks for the same
                // page again.
                page++;
                loaded.addAll(MovieParser.parseMovies(response));
                movies.setValue(new ArrayList<>(loaded));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                // Reposting the unchanged list still gives observers an emission after a failure.
                movies.setValue(new ArrayList<>(loaded));
            }
        }));
    }
}
