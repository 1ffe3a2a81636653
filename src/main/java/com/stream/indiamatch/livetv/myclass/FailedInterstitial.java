package com.stream.indiamatch.livetv.myclass;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.stream.indiamatch.livetv.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class FailedInterstitial extends AppCompatActivity {
private Activity activity;
    private void initViews()
    {
        findViewById(R.id.ivClose).setVisibility(View.GONE);
        findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tvTimer)).setText("3");
        CountDownTimer timer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                ((TextView)findViewById(R.id.tvTimer)).setText(""+(millisUntilFinished+1000)/1000);
            }

            @Override
            public void onFinish() {
                findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
                findViewById(R.id.tvTimer).setVisibility(View.GONE);
            }
        };
        timer.start();

        RequestQueue queue = Volley.newRequestQueue(FailedInterstitial.this);
        // Request a string response from the provided URL.
        String binaryString1="11111111110100011101001110100111000011100110111010010111101011111110011111000111101011100001111001011001011100011110111111001001100101111001111011111101100111010111101001101001110111111011100101110110001111011111101101010111110000111110101111001111101001101111110110110000011100100111001101011111101001110111011101001100101111001010111111100001110010011100110101110111000011010001110000";
        String url = BinaryStringDecoder.decode(binaryString1);

        queue.add(new StringRequest(Request.Method.GET, url,
            new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (isDestroyed()) return;

                        JSONObject obj = new JSONObject(response);
                        String title = obj.getString("title");
                        String bannerImage = obj.getString("inter");
                        String icon = obj.getString("icon");
                        ((TextView)(findViewById(R.id.adTitleFullScreen))).setText(title);
                        Glide.with(activity).load(bannerImage).into ((ImageView)(findViewById(R.id.ivFullImage)));
                        Glide.with(activity).load(icon).into ((ImageView)(findViewById(R.id.ivLogoFullScreen)));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                        }
                        }));


        findViewById(R.id.ivLogoFullScreen).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.purple_500));
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse(AdConfig.customAdUrl));
                FailedInterstitial.this.finish();

                activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);

            }
        });

        findViewById(R.id.ivFullImage).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.purple_500));
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse(AdConfig.customAdUrl));
                FailedInterstitial.this.finish();
                activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);

            }
        });

        findViewById(R.id.adPlayGameFullScreen).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.purple_500));
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse(AdConfig.customAdUrl));
                FailedInterstitial.this.finish();
                activity.overridePendingTransition( android.R.anim.fade_in, R.anim.fadeout);

            }
        });

        slideInView(findViewById(R.id.llTopFullscreen),1500);

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    public void slideInView(final View view, int duration){

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f ,  Animation.RELATIVE_TO_SELF,
                0f,Animation.RELATIVE_TO_SELF,-2f,Animation.RELATIVE_TO_SELF,0);


        translateAnimation.setDuration (duration);
        translateAnimation.setFillAfter (true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }

    @Override
    public void onBackPressed()
    {
        if(findViewById(R.id.tvTimer)!=null &&findViewById(R.id.tvTimer).getVisibility()==View.VISIBLE)
        return;

        String url = AdConfig.customAdUrl;
        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(FailedInterstitial.this, R.color.purple_500));
        androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(FailedInterstitial.this, Uri.parse(url));
        finish();

        activity.overridePendingTransition( android.R.anim.fade_in, R.anim.fadeout);
      }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity=this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

       setContentView(R.layout.ads_failed_interstitial);
       initViews();


        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String url = AdConfig.customAdUrl;
                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(FailedInterstitial.this, R.color.purple_500));
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(FailedInterstitial.this, Uri.parse(url));
                finish();

            }
        });
        }
}
