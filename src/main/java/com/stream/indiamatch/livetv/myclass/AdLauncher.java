package com.stream.indiamatch.livetv.myclass;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLauncher
{
    /** Starts the intent, then shows an interstitial ad over the screen it leads to. */
    public static void startActivityWithAd(Activity activity, Intent intent)
    {
        activity.startActivity(intent);
        showAd(activity);
    }

    /**
     * Loads an interstitial ad and shows it on the activity. When none loads, the app's own
     * full-screen ad (FailedInterstitial) takes its place, if custom ads are on.
     */
    public static void showAd(final Activity activity)
    {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(activity, AdConfig.interstitialAdId, request, new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd)
            {
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                if (AdConfig.customAdEnabled == 1)
                {
                    activity.startActivity(new Intent(activity, FailedInterstitial.class));
                }
            }
        });
    }
}
