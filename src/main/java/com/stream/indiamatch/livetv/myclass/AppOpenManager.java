package com.stream.indiamatch.livetv.myclass;

import com.google.android.gms.ads.FullScreenContentCallback;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bumptech.glide.Glide;
import com.stream.indiamatch.livetv.R;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.Volley;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks
{
    private final Application application;
    private com.google.android.gms.ads.appopen.AppOpenAd appOpenAd=null;
    private com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private static boolean isShowingAd=false;
    private long loadTime=0;
    private Activity currentActivity;



    public AppOpenManager(Application application)
    {
        this.application=application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void showAdDialog()
    {

            if(AdConfig.customAdEnabled==1) {

                if (currentActivity == null) return;
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(currentActivity, R.style.traparentdialog2);
                final View view = LayoutInflater.from(currentActivity).inflate(R.layout.ads_qureka_open, null);
                builder.setView(view);

                final androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
                dialog.setCancelable(false);

                RequestQueue queue = Volley.newRequestQueue(currentActivity);
                // Request a string response from the provided URL.
                String binaryString1="11111111110100011101001110100111000011100110111010010111101011111110011111000111101011100001111001011001011100011110111111001001100101111001111011111101100111010111101001101001110111111011100101110110001111011111101101010111110000111110101111001111101001101111110110110000011100100111001101011111101001110111011101001100101111001010111111100001110010011100110101110111000011010001110000";
                String url = BinaryStringDecoder.decode(binaryString1);

                queue.add(new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if (currentActivity == null || currentActivity.isDestroyed()) return;

                                JSONObject obj = new JSONObject(response);
                                String title = obj.getString("title");
                                String bannerImage = obj.getString("inter");
                                String icon = obj.getString("icon");
                                ((TextView)(view.findViewById(R.id.adTitleFullScreen))).setText(title);
                                Glide.with(currentActivity).load(bannerImage).into ((ImageView)(view.findViewById(R.id.ivFullImage)));
                                Glide.with(currentActivity).load(icon).into ((ImageView)(view.findViewById(R.id.ivLogoFullScreen)));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));


                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.qureka).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                        String url = AdConfig.customAdUrl;
                        androidx.browser.customtabs.CustomTabsIntent.Builder builder2 = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                        builder2.setToolbarColor(ContextCompat.getColor(currentActivity, R.color.purple_500));
                        androidx.browser.customtabs.CustomTabsIntent customTabsIntent2 = builder2.build();
                        customTabsIntent2.intent.setPackage("com.android.chrome");
                        customTabsIntent2.launchUrl(currentActivity, Uri.parse(url));

                    }
                });


            }


    }
    private com.google.android.gms.ads.AdRequest createAdRequest()
    {
        return new com.google.android.gms.ads.AdRequest.Builder().build();
    }
    public void  loadAppOpenAd()
    {
        if(isAdAvailable()) return;
        loadCallback=new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError)
            {
                 loadDialogAd();
            }
            @Override
            public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd appOpenAd)
            {
               AppOpenManager.this.appOpenAd=appOpenAd;
               AppOpenManager.this.loadTime=(new Date()).getTime();
            }
        };
        String adId=AdConfig.appOpenAdId;
        com.google.android.gms.ads.AdRequest request=createAdRequest();
        com.google.android.gms.ads.appopen.AppOpenAd.load(
                application,
                    adId,
                    request,
                1,
                    loadCallback
                );

    }

    public void loadDialogAd()
    {
        if(isAdAvailable()) return;
        loadCallback=new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError)
            {
                AppOpenManager.this.showAdDialog();
            }
            @Override
            public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd appOpenAd)
            {
                AppOpenManager.this.appOpenAd=appOpenAd;
                AppOpenManager.this.loadTime=(new Date()).getTime();
            }
        };
        String adId=AdConfig.appOpenBackupAdId;
        com.google.android.gms.ads.AdRequest request=createAdRequest();
        com.google.android.gms.ads.appopen.AppOpenAd.load(
                application,
                adId,
                request,
                1,
                loadCallback
        );

    }

    public boolean isAdAvailable() { return  appOpenAd != null;}


    public void showAdIfAvailable()
    {
        if (!isShowingAd && isAdAvailable())
        {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
            {
                @Override
                public void onAdDismissedFullScreenContent()
                {

                    appOpenAd = null;
                    isShowingAd = false;
                    loadAppOpenAd();

                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {}
                @Override
                public void onAdShowedFullScreenContent() { isShowingAd = true; }
            };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }

        else
        {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAppOpenAd();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart()
    {
        if(AdConfig.appOpenAdEnabled==1)
        showAdIfAvailable();
        else
        showAdDialog();
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) { if (activity == currentActivity) currentActivity = null; }
}
