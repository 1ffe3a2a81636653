// Not part of the ads SDK: the stand-in's own helper. No ad is ever served here, so every load
// ends in a "no fill" LoadAdError, handed to the callback later on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {

    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    public static void deliver(final AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.",
                        "com.google.android.gms.ads"));
            }
        });
    }
}
