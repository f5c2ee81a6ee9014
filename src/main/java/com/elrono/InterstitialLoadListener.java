/*
 * Shows the interstitial as soon as its ad finishes loading, by calling back into the activity
 * that requested it.
 */
package com.elrono;

import com.google.android.gms.ads.AdListener;

class InterstitialLoadListener extends AdListener {
    final MainActivity activity;

    InterstitialLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        this.activity.showInterstitial();
    }
}
