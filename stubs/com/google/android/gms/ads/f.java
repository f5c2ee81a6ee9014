// Stand-in for the ad library's interstitial ad. No ad is fetched: a load finishes on the main
// looper after the calling code returns, then calls the listener; b() marks the ad as shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f {
    /** The last interstitial shown. */
    public static f shown;

    public String unitId;
    private boolean loaded;
    private a_2 listener;

    public f(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.loaded = true;
            if (this.listener != null) {
                this.listener.a();
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return this.loaded;
    }

    public void b() {
        shown = this;
    }
}
