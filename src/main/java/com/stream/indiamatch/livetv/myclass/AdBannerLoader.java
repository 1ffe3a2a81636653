/*
 * Each public method picks a fixed AdSize and passes the container to load. load builds a new
 * AdView with the shared banner unit id, puts it in the container in place of its old content, and
 * requests an ad.
 */
package com.stream.indiamatch.livetv.myclass;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Fills the ad slots of a screen: each slot gets a banner ad of its own size. */
public class AdBannerLoader
{
    private final Context context;

    public AdBannerLoader(Context context)
    {
        this.context = context;
    }

    public void loadNativeAd(FrameLayout container) { load(container, AdSize.MEDIUM_RECTANGLE); }

    public void loadSmallNativeAd(FrameLayout container) { load(container, AdSize.LARGE_BANNER); }

    public void loadNativeBanner(FrameLayout container) { load(container, AdSize.FULL_BANNER); }

    public void loadSmallBanner(FrameLayout container) { load(container, AdSize.BANNER); }

    private void load(FrameLayout container, AdSize adSize)
    {
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(AdConfig.bannerAdId);
        // Clearing first means that filling the same container twice leaves one ad view, not two
        // stacked ones.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
