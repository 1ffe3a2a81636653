/*
 * Each public method parses one response string. parseMovies, parseVideos and parseReviews walk
 * its results array and build one object per entry, while parseDetails reads the top-level object.
 * parseMovie supplies the id, title, date and image URLs to both movie parsers, and imageUrl
 * prefixes TMDB image paths with the image host and a size.
 */
package util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.Movie;
import model.MovieDetails;
import models.Review;
import models.Video;

/**
 * Reads the TMDB API's JSON answers. A list that cannot be read comes back empty, details that
 * cannot be read come back null.
 */
public class MovieParser {
    private static final String IMAGE_URL = "https://image.tmdb.org/t/p/";

    /**
     * isNull is true for a missing or JSON-null key, which gives null instead of a URL. Otherwise
     * the size and then the path are appended to IMAGE_URL, so size w185 with path /abc.jpg ends
     * in w185/abc.jpg.
     */
    private static String imageUrl(JSONObject json, String key, String size) {
        return json.isNull(key) ? null : IMAGE_URL + size + json.optString(key);
    }

    /**
     * Keeps a missing or null number as null, where optInt alone would give 0. A non-numeric value
     * still becomes 0.
     */
    private static Integer optInteger(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optInt(key);
    }

    /**
     * Joins each element's name with commas, so genres Drama and Crime give "Drama, Crime". An
     * empty array gives an empty string and a missing array gives null.
     */
    private static String joinNames(JSONArray array) {
        if (array == null) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            names.append(i > 0 ? ", " : "").append(array.optJSONObject(i).optString("name"));
        }
        return names.toString();
    }

    private static JSONArray results(String response) throws JSONException {
        return new JSONObject(response).getJSONArray("results");
    }

    private static Movie parseMovie(JSONObject json) {
        // The poster path feeds both the thumbnail (w185) and posterImage (w500). An absent
        // release_date stays null, while a missing id or title becomes empty text.
        return new Movie(json.optString("id"), json.optString("title"), json.optString("release_date", null),
                imageUrl(json, "poster_path", "w185"), imageUrl(json, "poster_path", "w500"),
                imageUrl(json, "backdrop_path", "w780"));
    }

    public static List<Movie> parseMovies(String response) {
        List<Movie> movies = new ArrayList<>();
        try {
            JSONArray results = results(response);
            for (int i = 0; i < results.length(); i++) {
                // getJSONObject throws on an entry that is not an object, which ends the loop;
                // movies parsed before that entry are still returned.
                movies.add(parseMovie(results.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return movies;
    }

    public static MovieDetails parseDetails(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing vote_average or vote_count counts as 0, while runtime, budget and revenue
            // stay null when absent.
            return new MovieDetails(parseMovie(json), json.optDouble("vote_average", 0), json.optInt("vote_count"),
                    json.optString("overview"), json.optString("tagline"), json.optString("original_title", null),
                    optInteger(json, "runtime"), joinNames(json.optJSONArray("production_countries")),
                    joinNames(json.optJSONArray("genres")), optInteger(json, "budget"), optInteger(json, "revenue"),
                    json.optString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<Video> parseVideos(String response) {
        List<Video> videos = new ArrayList<>();
        try {
            JSONArray results = results(response);
            for (int i = 0; i < results.length(); i++) {
                JSONObject json = results.getJSONObject(i);
                // Only entries whose site is exactly "YouTube" are kept, because Video builds
                // YouTube URLs from the key; other entries are skipped.
                if ("YouTube".equals(json.optString("site"))) {
                    videos.add(new Video(json.optString("name"), json.optString("key")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videos;
    }

    public static List<Review> parseReviews(String response) {
        List<Review> reviews = new ArrayList<>();
        try {
            JSONArray results = results(response);
            for (int i = 0; i < results.length(); i++) {
                JSONObject json = results.getJSONObject(i);
                reviews.add(new Review(json.optString("author"), json.optString("content")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reviews;
    }
}
