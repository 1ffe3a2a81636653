// Stand-in for the ads SDK's InterstitialAd: a full-screen ad shown between screens.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        NoFill.deliver(loadCallback);
    }

    public abstract void show(Activity activity);
}
