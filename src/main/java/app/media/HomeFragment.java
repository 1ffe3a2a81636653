/*
 * Builds a home screen of horizontal movie rows, four ad slots and a web view, and wires buttons
 * that open other screens through AdLauncher. Each loadMovies call fetches one page of popular
 * movies through the lazily created requestQueue and fills two rows from that single response, so
 * four requests feed eight rows. Rows stay empty until their response arrives, because the
 * requests finish after onCreateView has returned. Tapping a movie opens
 * StreamIndiaActivityDetails with the Movie under "extra_movie". Each "More" and channel button
 * opens StreamIndiaActivityMoviesMore with a title, a page number and a data_cate value.
 */
package app.media;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.stream.indiamatch.livetv.R;
import com.stream.indiamatch.livetv.StreamIndiaActivityDetails;
import com.stream.indiamatch.livetv.StreamIndiaActivityMoviesMore;
import com.stream.indiamatch.livetv.myclass.AdBannerLoader;
import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.stream.indiamatch.livetv.myclass.AdLauncher;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

import adapters.MovieRowAdapter;
import util.MovieParser;
import model.Movie;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment
{
    /**
     * Created on the first loadMovies call and reused afterwards, so the four requests started in
     * one onCreateView all go through the same Volley queue instead of each building its own.
     */
    private RequestQueue requestQueue;

    /**
     * Requests page num of the popular-movies endpoint. When it answers, it fills firstMovies and
     * secondMovies and attaches them to recyclerView and recyclerView2 with horizontal layouts and
     * click handlers. The lists arrive empty and are filled only inside the response callback, and
     * the caller gets no result back.
     */
    private void loadMovies( final int num ,  final List<Movie>  firstMovies, final List<Movie>  secondMovies, final RecyclerView recyclerView,final RecyclerView recyclerView2) {
        // The queue is built from getActivity(), so the fragment must be attached when this first
        // runs, as it is during onCreateView.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        // The page number is appended last, so for num 106 the query ends in "&page=106"; base
        // address and key come from AdConfig.
        String url = AdConfig.apiUrl + "movie/popular?api_key=" + AdConfig.apiKey + "&page="+num;
        // Volley delivers onResponse and onErrorResponse on the main thread, which is why the
        // callbacks below can touch the RecyclerViews directly.
        StringRequest moviesReq = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The parsed list must hold at least 15 entries: the loops read indexes 0 to 4 and
                // 10 to 14, and a shorter list makes get throw IndexOutOfBoundsException inside
                // this callback.
                List<Movie> movies = MovieParser.parseMovies(response);
                // The first row takes the first five parsed movies, indexes 0 to 4.
                for(int i=0;i<5;i++){
                    firstMovies.add(movies.get(i));
                }

                // The second row takes indexes 10 to 14; entries 5 to 9 and anything after 14
                // appear in neither row.
                for(int i=10;i<15;i++){
                    secondMovies.add(movies.get(i));
                }

                // Each RecyclerView gets its own LinearLayoutManager because a layout manager can
                // be attached to only one RecyclerView at a time, and setLayoutManager throws if
                // it is shared.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL , false);
                recyclerView.setLayoutManager(linearLayoutManager);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL , false);
                recyclerView2.setLayoutManager(linearLayoutManager2);

                // The adapters are built after both lists are filled, so each row appears with its
                // five items at once.
                MovieRowAdapter movieRowAdapter = new MovieRowAdapter(firstMovies);
                recyclerView.setAdapter(movieRowAdapter);

                MovieRowAdapter movieRowAdapter2 = new MovieRowAdapter(secondMovies);
                recyclerView2.setAdapter(movieRowAdapter2);

                // Both rows use the same handler: the tapped Movie goes into an Intent extra and
                // the details screen is launched through AdLauncher rather than startActivity.
                movieRowAdapter.setClickListener(new MovieRowAdapter.MovieRowClickListener() {
                    @Override
                    public void onClick( View view ,  Movie mo ) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityDetails.class);
                        intent.putExtra("extra_movie", mo);
                        // Every navigation in this fragment goes through
                        // AdLauncher.startActivityWithAd with the activity and the prepared
                        // intent.
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }
                });

                movieRowAdapter2.setClickListener(new MovieRowAdapter.MovieRowClickListener() {
                    @Override
                    public void onClick( View view ,  Movie mo ) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityDetails.class);
                        intent.putExtra("extra_movie", mo);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }
                });

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError volleyError) {
                // Errors are only logged, and String.valueOf turns a null message into "null".
                // Both rows then keep no layout manager or adapter and stay blank.
                Log.d("fdsfdsdsfdsfa",String.valueOf(volleyError.getMessage()));

            }
        });
        // Adding to the queue starts the request asynchronously; this method returns at once.
        requestQueue.add(moviesReq);

    }

    /**
     * Inflation, ad loading, web view setup, the four page requests and all button wiring happen
     * here each time the view is created. Each ad slot gets its own AdBannerLoader instance.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        FrameLayout native_ads = v.findViewById(R.id.native_ads);
        new AdBannerLoader(getActivity()).loadNativeAd(native_ads);

        FrameLayout small_native = v.findViewById(R.id.small_native);
        new AdBannerLoader(getActivity()).loadSmallNativeAd(small_native);

        FrameLayout native_banner = v.findViewById(R.id.native_banner);
        new AdBannerLoader(getActivity()).loadNativeBanner(native_banner);

        FrameLayout small_banner = v.findViewById(R.id.small_banner);
        new AdBannerLoader(getActivity()).loadSmallBanner(small_banner);


        // WebViewHelper receives the view found in this layout, so its setup is repeated for every
        // created view.
        WebView web = v.findViewById(R.id.webView);
        new WebViewHelper(getActivity()).setupWebView(web);

                // Both RecyclerViews for one page are looked up before the request, so the
                // callback can attach adapters to them later.
                RecyclerView recyc_trending_movies = v.findViewById(R.id.trending_movies_recyclerView);
                RecyclerView recyc_best_hollywood = v.findViewById(R.id.best_hollywood_recyclerView);


                // Page 106 fills the trending row with indexes 0 to 4 and the best-of-Hollywood
                // row with indexes 10 to 14.
                loadMovies(106,new ArrayList<Movie>(),new ArrayList<Movie>(),recyc_trending_movies, recyc_best_hollywood);

        RecyclerView recyc_action = v.findViewById(R.id.action_recyclerView);
        RecyclerView recyc_crime = v.findViewById(R.id.crime_recyclerView);
        // Page 107 splits into the action and crime rows the same way.
        loadMovies(107,new ArrayList<Movie>(),new ArrayList<Movie>(),recyc_action, recyc_crime);

        RecyclerView recyc_biography = v.findViewById(R.id.biography_recyclerView);
        RecyclerView recyc_comedy = v.findViewById(R.id.comedy_recyclerView);
        // Page 108 feeds the biography and comedy rows.
        loadMovies(108,new ArrayList<Movie>(),new ArrayList<Movie>(),recyc_biography, recyc_comedy);

        RecyclerView recyc_documentary = v.findViewById(R.id.documentary_recyclerView);
        RecyclerView recyc_drama = v.findViewById(R.id.drama_recyclerView);
        // Page 110 feeds the documentary and drama rows; each pair of rows is tied to one page
        // number, which the matching "More" buttons below repeat.
        loadMovies(110,new ArrayList<Movie>(),new ArrayList<Movie>(),recyc_documentary, recyc_drama);

        // More Clicked!!
        v.findViewById(R.id.trending_movies_More).setOnClickListener(
                new View.OnClickListener() {
                    // Page 106 and data_cate 1 match the trending row's page and its place as the
                    // first row taken from that page.
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Trending In Movies");
                        intent.putExtra("page", 106);
                        intent.putExtra("data_cate", 1);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        // Same page as trending, but data_cate 2 marks the second row of page 106.
        v.findViewById(R.id.best_hollywood_more).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Best of Hollywood");
                        intent.putExtra("page", 106);
                        intent.putExtra("data_cate", 2);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        // Action and crime both pass page 107 and differ only in data_cate 1 versus 2, the same
        // first/second pattern used for every row pair.
        v.findViewById(R.id.action_more).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Action");
                        intent.putExtra("page", 107);
                        intent.putExtra("data_cate", 1);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        v.findViewById(R.id.crime_more).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Crime");
                        intent.putExtra("page", 107);
                        intent.putExtra("data_cate", 2);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );

        v.findViewById(R.id.biography_more).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Biography");
                        intent.putExtra("page", 108);
                        intent.putExtra("data_cate", 1);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        // Comedy is the second row of page 108, hence data_cate 2.
        v.findViewById(R.id.comedy_more).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Comedy");
                        intent.putExtra("page", 108);
                        intent.putExtra("data_cate", 2);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );

        v.findViewById(R.id.documentary_more).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Documentary");
                        intent.putExtra("page", 110);
                        intent.putExtra("data_cate", 1);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        // Drama mirrors documentary with page 110 but data_cate 2.
        v.findViewById(R.id.drama_more).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Drama");
                        intent.putExtra("page", 110);
                        intent.putExtra("data_cate", 2);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );


        //for channels viewmore
        v.findViewById(R.id.channel_1).setOnClickListener(
                new View.OnClickListener() {
                    // Channel buttons all pass data_cate 3 with pages 211 to 220, one page per
                    // button in order; none of these pages is requested on this screen.
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Star Sport 1 Hindi");
                        intent.putExtra("page", 211);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );

        // Channel 2 takes page 212, one above channel 1, and the numbering continues up to channel
        // 10 with 220.
        v.findViewById(R.id.channel_2).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Star Sport 2");
                        intent.putExtra("page", 212);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );

        v.findViewById(R.id.channel_3).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Willow");
                        intent.putExtra("page", 213);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );

        v.findViewById(R.id.channel_4).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Super Sport");
                        intent.putExtra("page", 214);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        v.findViewById(R.id.channel_5).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Sky Sports");
                        intent.putExtra("page", 215);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        v.findViewById(R.id.channel_6).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Kayo");
                        intent.putExtra("page", 216);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        v.findViewById(R.id.channel_7).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Ten Sports");
                        intent.putExtra("page", 217);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );
        v.findViewById(R.id.channel_8).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Star Cricket");
                        intent.putExtra("page", 218);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );

        // Channel 9 sends page 219 with data_cate 3, following the same numbering.
        v.findViewById(R.id.channel_9).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Gazi TV");
                        intent.putExtra("page", 219);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );

        v.findViewById(R.id.channel_10).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StreamIndiaActivityMoviesMore.class);
                        intent.putExtra("title","Star Sports");
                        intent.putExtra("page", 220);
                        intent.putExtra("data_cate", 3);
                        AdLauncher.startActivityWithAd(getActivity(), intent);
                    }

                }
        );

        // The returned view already has every listener attached; row contents arrive later through
        // the Volley callbacks.
        return v;
    }
}
