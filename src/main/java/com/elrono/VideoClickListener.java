/*
 * Plays a tapped video from the current playlist, preferring the YouTube standalone player, then
 * the YouTube app, then a web page, and marks the video list to be kept for when the playlist
 * screen is created again.
 */
package com.elrono;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

final class VideoClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes YoutubeData.videos, the same list the video adapter shows.
        final String videoId = ((VideoItem) YoutubeData.videos.get(position)).getId();
        YouTubeInitializationResult playerAvailability = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(YoutubeData.playlistActivity);

        // Use the standalone player when available, otherwise the YouTube app or the browser.
        if (playerAvailability.equals(YouTubeInitializationResult.SUCCESS)) {
            // Arguments: start at 1000 ms, autoplay on and lightbox mode off, so the player opens
            // full screen.
            Intent playerIntent = YouTubeStandalonePlayer.createVideoIntent(YoutubeData.playlistActivity, YoutubeData.apiKey, videoId, 1000, true, false);
            ActivityCompat.startActivity(YoutubeData.playlistActivity, playerIntent, null);
        } else {
            try {
                // The vnd.youtube scheme is handled by the YouTube app; without it startActivity
                // throws and the browser URL is used.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
                ActivityCompat.startActivity(YoutubeData.playlistActivity, intent, null);
            } catch (ActivityNotFoundException ex) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                ActivityCompat.startActivity(YoutubeData.playlistActivity, intent, null);
            }
        }

        YoutubeData.keepVideoList = true;
    }
}
