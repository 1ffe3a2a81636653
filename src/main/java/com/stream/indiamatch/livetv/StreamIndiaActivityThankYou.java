/*
 * Exit screen with a native ad, a small banner, a WebView and three image buttons. Back, from the
 * button or the system key, launches StreamIndiaActivityStart through
 * AdLauncher.startActivityWithAd. Rate opens the app's store page through a market: link. Exit
 * calls finishAffinity.
 */
package com.stream.indiamatch.livetv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stream.indiamatch.livetv.myclass.AdBannerLoader;
import com.stream.indiamatch.livetv.myclass.AdLauncher;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

public class StreamIndiaActivityThankYou extends androidx.appcompat.app.AppCompatActivity {
    ImageView backButton;
    ImageView rateButton;
    ImageView exitButton;
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(StreamIndiaActivityThankYou.this, StreamIndiaActivityStart.class);
        AdLauncher.startActivityWithAd(this, intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        FrameLayout nativeAdsContainer = findViewById(R.id.native_ads);
        AdBannerLoader adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.loadNativeAd(nativeAdsContainer);

        FrameLayout smallBanner = findViewById(R.id.small_banner);
        adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.loadSmallBanner(smallBanner);

        WebView webView = findViewById(R.id.webView);
        WebViewHelper webViewHelper = new WebViewHelper(this);
        webViewHelper.setupWebView(webView);

        backButton = findViewById(R.id.ivBack);
        exitButton = findViewById(R.id.ivExit);
        rateButton = findViewById(R.id.ivRate);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the system back path, so both open StreamIndiaActivityStart the same way.
                onBackPressed();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                // Needs an installed app that handles market: links. Without one, nothing opens.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
            }
        });
    }

}
