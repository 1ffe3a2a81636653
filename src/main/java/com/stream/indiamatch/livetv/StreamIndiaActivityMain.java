/*
 * Home screen with three tabs over a ViewPager and a button that opens StreamIndiaActivityFavorite
 * through AdLauncher.startActivityWithAd. A page listener and a tab listener keep the two in step,
 * and every tab selection, including one caused by a swipe, calls AdLauncher.showAd before the
 * pager moves. Back finishes the activity and then shows an ad when AdConfig.adLevel is 1.
 */
package com.stream.indiamatch.livetv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.stream.indiamatch.livetv.myclass.AdLauncher;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

import adapter.TabFragmentAdapter;

import app.media.HomeFragment;
import app.media.MovieGridFragment;
import app.media.MoviesFragment;

public class StreamIndiaActivityMain extends androidx.appcompat.app.AppCompatActivity {
    private ViewPager viewPager;
    TabLayout tabLayout;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfig.adLevel==1){
            AdLauncher.showAd(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WebView webView = findViewById(R.id.webView);
        WebViewHelper webViewHelper = new WebViewHelper(this);
        webViewHelper.setupWebView(webView);
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);

        findViewById(R.id.favorite).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(StreamIndiaActivityMain.this, StreamIndiaActivityFavorite.class);
                AdLauncher.startActivityWithAd(StreamIndiaActivityMain.this, intent);
            }
        });

        // The tab order must match MainPagerAdapter positions: 0 Home, 1 popular (MoviesFragment),
        // 2 top (MovieGridFragment).
        TabLayout.Tab discover = tabLayout.newTab().setIcon(R.drawable.home).setText("Home");
        tabLayout.addTab(discover);

        TabLayout.Tab popular = tabLayout.newTab().setIcon(R.drawable.ic_fire1).setText(getString(R.string.tab_popular));
        tabLayout.addTab(popular);

        TabLayout.Tab top = tabLayout.newTab().setIcon(R.drawable.ic_star_full).setText(getString(R.string.tab_top));
        tabLayout.addTab(top);

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fires onTabSelected, which calls showAd and then setCurrentItem on the page
                // already showing.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // The first addTab auto-selects tab 0 before this listener exists, so startup does not
        // trigger an ad.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AdLauncher.showAd(StreamIndiaActivityMain.this);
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

    static class MainPagerAdapter extends TabFragmentAdapter {
        MainPagerAdapter(FragmentManager fm) {
            super(3, fm);
        }
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new HomeFragment();
            } else if (position == 1) {
                // The position is passed on as the argument: 1 here and 2 for MovieGridFragment
                // below.
                return MoviesFragment.newInstance(position);
            }
            return MovieGridFragment.newInstance(position);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the selected tab index under "active_tab" before the base class saves the rest of
        // the state.
        outState.putInt("active_tab", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }
}
