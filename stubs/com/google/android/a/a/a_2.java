// Stand-in for the YouTube player API's availability check: SUCCESS when the YouTube app's
// package is installed, SERVICE_MISSING otherwise.
package com.google.android.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {
    public static b a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(c.YOUTUBE_PACKAGE, 0);
            return b.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return b.SERVICE_MISSING;
        }
    }
}
