// Stand-in for the ad library's interstitial ad. No ad is fetched: a load finishes on the main
// looper after the calling code returns, then calls the listener; show() marks the ad as shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** The last interstitial shown. */
    public static InterstitialAd shown;

    public String adUnitId;
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored and loading never fails in this stub, unlike the real ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.loaded = true;
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        shown = this;
    }
}
