// Stand-in for the YouTube player API's standalone player: an Intent for the YouTube app that
// carries the video and how to play it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public class YouTubeStandalonePlayer {
    public static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int startMillis, boolean autoplay, boolean lightbox) {
        return new Intent(Intent.ACTION_VIEW)
                .setPackage(YOUTUBE_PACKAGE)
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId)
                .putExtra("start_time_millis", startMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightbox);
    }
}
