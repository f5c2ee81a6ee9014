// Stand-in for the YouTube player API's availability check: SUCCESS when the YouTube app's
// package is installed, SERVICE_MISSING otherwise.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;

public class YouTubeApiServiceUtil {
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        try {
            // Presence alone gives SUCCESS here; the real check also rejects a disabled or
            // outdated YouTube app.
            context.getPackageManager().getPackageInfo(YouTubeStandalonePlayer.YOUTUBE_PACKAGE, 0);
            return YouTubeInitializationResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return YouTubeInitializationResult.SERVICE_MISSING;
        }
    }
}
