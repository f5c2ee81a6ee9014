// Stand-in for the ad library's listener; onAdLoaded() is called once an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
