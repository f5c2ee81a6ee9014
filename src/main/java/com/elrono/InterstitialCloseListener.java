package com.elrono;

class InterstitialCloseListener extends com.google.android.gms.ads.a_2 {
    final MainActivity activity;

    InterstitialCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called by the ad library once the interstitial is ready; showInterstitial checks that before
     * showing.
     */
    @Override
    public void a() {
        this.activity.showInterstitial();
    }
}
