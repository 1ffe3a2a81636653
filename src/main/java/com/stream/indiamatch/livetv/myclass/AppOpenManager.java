package com.stream.indiamatch.livetv.myclass;

import a3.l_2;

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

import i1.n_2;
import i1.t_2;

import j1.o_2;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks
{
    private final Application application;
    private c3.a_2 appOpenAd=null;
    private c3.a_2.a_3 loadCallback;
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

                n_2 queue = o_2.a(currentActivity);
                // Request a string response from the provided URL.
                String binaryString1="11111111110100011101001110100111000011100110111010010111101011111110011111000111101011100001111001011001011100011110111111001001100101111001111011111101100111010111101001101001110111111011100101110110001111011111101101010111110000111110101111001111101001101111110110110000011100100111001101011111101001110111011101001100101111001010111111100001110010011100110101110111000011010001110000";
                String url = BinaryStringDecoder.decode(binaryString1);

                queue.a(new j1.m_2(0, url,
                    new i1.o_2.b_2<String>() {
                        @Override
                        public void a(String response) {
                            try {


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
                    }, new i1.o_2.a_2() {
                    @Override
                    public void a(t_2 error) {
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
                        m.d_2.a_2 builder2 = new m.d_2.a_2();
                        builder2.d(ContextCompat.getColor(currentActivity, R.color.purple_500));
                        m.d_2 customTabsIntent2 = builder2.a();
                        customTabsIntent2.a.setPackage("com.android.chrome");
                        customTabsIntent2.a(currentActivity, Uri.parse(url));

                    }
                });


            }


    }
    private a3.f_2 createAdRequest()
    {
        return new a3.f_2.a_2().c();
    }
    public void  loadAppOpenAd()
    {
        if(isAdAvailable()) return;
        loadCallback=new c3.a_2.a_3()
        {
            @Override
            public void a(a3.m_2 loadAdError)
            {
                 loadDialogAd();
            }
            @Override
            public void b(c3.a_2 appOpenAd)
            {
               AppOpenManager.this.appOpenAd=appOpenAd;
               AppOpenManager.this.loadTime=(new Date()).getTime();
            }
        };
        String adId=AdConfig.appOpenAdId;
        a3.f_2 request=createAdRequest();
        c3.a_2.b(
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
        loadCallback=new c3.a_2.a_3()
        {
            @Override
            public void a(a3.m_2 loadAdError)
            {
                AppOpenManager.this.showAdDialog();
            }
            @Override
            public void b(c3.a_2 appOpenAd)
            {
                AppOpenManager.this.appOpenAd=appOpenAd;
                AppOpenManager.this.loadTime=(new Date()).getTime();
            }
        };
        String adId=AdConfig.appOpenBackupAdId;
        a3.f_2 request=createAdRequest();
        c3.a_2.b(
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
            l_2 fullScreenContentCallback = new l_2()
            {
                @Override
                public void b()
                {

                    appOpenAd = null;
                    isShowingAd = false;
                    loadAppOpenAd();

                }

                @Override
                public void c(a3.a_2 adError) {}
                @Override
                public void e() { isShowingAd = true; }
            };

            appOpenAd.c(fullScreenContentCallback);
            appOpenAd.d(currentActivity);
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
    public void onActivityDestroyed(Activity activity) { currentActivity = null; }
}
