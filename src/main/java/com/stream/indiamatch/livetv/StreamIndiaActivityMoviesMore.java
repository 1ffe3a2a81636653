/*
 * Shows a three-column grid of movies from the API's "movie/popular" endpoint, under a native ad,
 * a small banner, a WebView and a title taken from the "title" extra. loadMovies builds the URL
 * from AdConfig and the "page" extra, sends it through a Volley queue, parses the reply with
 * MovieParser, and keeps a slice chosen by the "data_cate" extra. The layout manager and adapter
 * are set only in the response callback, so the grid stays empty until a reply arrives; on error
 * only a debug log line is written. Tapping a movie opens StreamIndiaActivityDetails with that
 * movie under "extra_movie".
 */
package com.stream.indiamatch.livetv;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stream.indiamatch.livetv.myclass.AdBannerLoader;
import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.stream.indiamatch.livetv.myclass.AdLauncher;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import adapters.MovieRowAdapter;

import model.Movie;

import util.MovieParser;

public class StreamIndiaActivityMoviesMore extends androidx.appcompat.app.AppCompatActivity {
    RecyclerView recyclerView;
    List<Movie> movies, parsedMovies;
    private void loadMovies()
    {
        RequestQueue queue = Volley.newRequestQueue(this);
        // For example, a "page" extra of 3 gives apiUrl + "movie/popular?api_key=" + apiKey +
        // "&page=3"; with no extra the page is 1.
        String url = AdConfig.apiUrl + "movie/popular" +
                "?api_key=" + AdConfig.apiKey +
                "&page=" + getIntent().getIntExtra("page",1);

        // A fresh list is made before the request, and the response callback fills it.
        movies = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parsedMovies = MovieParser.parseMovies(response);
                // "data_cate" 1 (or absent) keeps indices 0 to 9, 3 keeps every parsed movie, and
                // any other value keeps indices 10 to 19; the fixed ranges need the parsed list to
                // hold at least 10 or 20 movies.
                if (getIntent().getIntExtra("data_cate",1)==1){
                    for (int i=0;i<10;i++){
                        movies.add(parsedMovies.get(i));
                    }
                }else {
                    if (getIntent().getIntExtra("data_cate",1) == 3){
                        movies.addAll(parsedMovies);
                    }else {
                        for (int i=10;i<20;i++){
                            movies.add(parsedMovies.get(i));
                        }
                    }

                }

                //init the grid layout
                GridLayoutManager gridLayoutManager = new GridLayoutManager(StreamIndiaActivityMoviesMore.this, 3);
                // Volley delivers responses on the main thread, so the RecyclerView can be set up
                // directly here.
                recyclerView.setLayoutManager(gridLayoutManager);
                MovieRowAdapter gridAdapter = new MovieRowAdapter(movies);
                recyclerView.setAdapter(gridAdapter);

                //details activity
                gridAdapter.setClickListener(new MovieRowAdapter.MovieRowClickListener() {
                    @Override
                    public void onClick(View v, Movie movie) {
                        Intent intent = new Intent(StreamIndiaActivityMoviesMore.this, StreamIndiaActivityDetails.class);
                        // Stored as a Serializable extra, which StreamIndiaActivityDetails reads
                        // back with getSerializableExtra.
                        intent.putExtra("extra_movie", movie);
                        AdLauncher.startActivityWithAd(StreamIndiaActivityMoviesMore.this, intent);
                    }
                });
            }


        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("fdsfdsdsfdsfa", String.valueOf(volleyError.getMessage()));
            }
        });
        // A new request queue is made on each call to loadMovies.
        queue.add(stringRequest);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfig.adLevel==1){
            AdLauncher.showAd(this);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_more);

        FrameLayout nativeAdsContainer = findViewById(R.id.native_ads);
        AdBannerLoader adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.loadNativeAd(nativeAdsContainer);

        FrameLayout smallBanner = findViewById(R.id.small_banner);
        // A second AdBannerLoader instance fills the small banner.
        adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.loadSmallBanner(smallBanner);

        WebView webView = findViewById(R.id.webView);
        WebViewHelper webViewHelper = new WebViewHelper(this);
        webViewHelper.setupWebView(webView);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));

        recyclerView = findViewById(R.id.recyclerView);
        loadMovies();
    }
}
