/*
 * Hosts FavoritesFragment in the frameLayout container, sets up the page's WebView through
 * WebViewHelper, and routes the back view to onBackPressed.
 */
package com.stream.indiamatch.livetv;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.stream.indiamatch.livetv.myclass.WebViewHelper;

import app.media.FavoritesFragment;

public class StreamIndiaActivityFavorite extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        WebView webView = findViewById(R.id.webView);
        WebViewHelper webViewHelper = new WebViewHelper(this);
        webViewHelper.setupWebView(webView);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });
        // replace clears whatever the container holds, including a fragment restored after
        // recreation, and puts in a new FavoritesFragment tagged with its simple class name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, new FavoritesFragment(), FavoritesFragment.class.getSimpleName())
                .commit();
    }
}
