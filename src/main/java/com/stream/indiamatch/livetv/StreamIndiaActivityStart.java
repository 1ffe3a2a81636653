/*
 * Sets the start layout and wires its two buttons. Start opens the main screen through AdLauncher,
 * which also shows an interstitial ad. Privacy starts the web screen directly, with no ad.
 */
package com.stream.indiamatch.livetv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.stream.indiamatch.livetv.myclass.AdLauncher;

/**
 * The launcher: Start opens the main screen, Privacy the policy page, and back the thank-you screen.
 */
public class StreamIndiaActivityStart extends androidx.appcompat.app.AppCompatActivity {
    /**
     * super is not called, so back never finishes this screen. The thank-you activity opens on top
     * and this one stays in the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, StreamIndiaActivityThankYou.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StreamIndiaActivityStart.this, StreamIndiaActivityMain.class);
                AdLauncher.startActivityWithAd(StreamIndiaActivityStart.this, intent);
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StreamIndiaActivityStart.this, StreamIndiaActivityWeb.class));
            }
        });
    }
}
