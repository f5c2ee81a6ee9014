// Stand-in for the ad library's banner view. No ad is fetched: a(request) only marks the banner as
// loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public b_2 loadedRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(b_2 request) {
        this.loadedRequest = request;
    }
}
