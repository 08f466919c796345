// Stand-in for Facebook's Audience Network interstitial: a load completes on the main looper after
// loadAd returns, and show() reports the dismissal the same way, each to the listener set by then.
// Loads fail while a test sets noFill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractAdListener adListener;
    private boolean loaded;
    public static boolean noFill;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = !noFill;
            if (adListener != null && noFill) adListener.onError(this, new AdError());
            else if (adListener != null) adListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        handler.post(() -> {
            if (adListener != null) adListener.onInterstitialDismissed(this);
        });
    }
}
