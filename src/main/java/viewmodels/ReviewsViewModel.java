/*
 * Each getReviews call makes a new LiveData and sends a new request for that movie's reviews.
 * Nothing is cached, so calling it twice sends two requests and the two LiveData instances are
 * unrelated. A parsed list is posted on success and an empty list on failure.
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

import models.Review;
import util.MovieParser;

/**
 * A movie's reviews; an empty list when the request fails.
 */
public class ReviewsViewModel extends AndroidViewModel {
    private final RequestQueue queue;

    public ReviewsViewModel(Application application) {
        super(application);
        queue = Volley.newRequestQueue(application);
    }

    public LiveData<List<Review>> getReviews(String id) {
        // Local to this call; only the listeners below ever set it.
        final MutableLiveData<List<Review>> reviews = new MutableLiveData<>();
        // For id "42": apiUrl + "movie/42/reviews?api_key=" + apiKey.
        String url = AdConfig.apiUrl + "movie/" + id + "/reviews?api_key=" + AdConfig.apiKey;
        queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // setValue is used here because Volley delivers to the main thread by default.
                reviews.setValue(MovieParser.parseReviews(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure observers get an empty list, never null, so they cannot tell an error
                // from a movie without reviews.
                reviews.setValue(new ArrayList<Review>());
            }
        }));
        return reviews;
    }
}
