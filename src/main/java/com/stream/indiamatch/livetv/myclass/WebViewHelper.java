package com.stream.indiamatch.livetv.myclass;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets up the web view slot of a screen: it shows the custom ad page. */
public class WebViewHelper
{
    private final Context context;

    public WebViewHelper(Context context)
    {
        this.context = context;
    }

    public void setupWebView(WebView webView)
    {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps the page's links inside this web view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AdConfig.customAdUrl);
    }
}
