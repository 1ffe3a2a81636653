/*
 * Full-screen page that loads AdConfig.privacyPolicyUrl into its wvPrivacyPolicy view, separate
 * from the WebView set up through WebViewHelper. Back finishes normally and then shows an ad when
 * AdConfig.adLevel is 1.
 */
package com.stream.indiamatch.livetv;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import com.stream.indiamatch.livetv.myclass.AdConfig;
import com.stream.indiamatch.livetv.myclass.AdLauncher;
import com.stream.indiamatch.livetv.myclass.WebViewHelper;

public class StreamIndiaActivityWeb extends androidx.appcompat.app.AppCompatActivity {
    private WebView privacyWebView;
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
        setContentView(R.layout.activity_web);
        // FLAG_FULLSCREEN hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WebView webView = findViewById(R.id.webView);
        WebViewHelper webViewHelper = new WebViewHelper(this);
        webViewHelper.setupWebView(webView);

        privacyWebView = findViewById(R.id.wvPrivacyPolicy);
        // Loaded once on create; the field keeps the view that shows the policy.
        privacyWebView.loadUrl(AdConfig.privacyPolicyUrl);
    }
}
