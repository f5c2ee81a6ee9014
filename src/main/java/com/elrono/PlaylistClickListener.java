/*
 * Opens the video screen for a tapped playlist, passing its id and title joined by a pipe in the
 * MESSAGE extra that PlaylistActivity splits.
 */
package com.elrono;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;

final class PlaylistClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clearing the flag makes PlaylistActivity fetch this playlist rather than reuse the
        // previous playlist's videos.
        YoutubeData.keepVideoList = false;

        Intent playlistIntent = new Intent(YoutubeData.mainActivity.getApplicationContext(),
                PlaylistActivity.class);

        // The position indexes whichever list sourceMode says is displayed; mode 1 is the fetched
        // list.
        if (YoutubeData.sourceMode == 1) {
            playlistIntent.putExtra("MESSAGE", ((RemotePlaylistItem) YoutubeData.remotePlaylists.get(position)).getId() +
                    "|" + ((RemotePlaylistItem) YoutubeData.remotePlaylists.get(position)).getTitle());
        } else {
            playlistIntent.putExtra("MESSAGE", ((LocalPlaylistItem) YoutubeData.localPlaylists.get(position)).getId() +
                    "|" + ((LocalPlaylistItem) YoutubeData.localPlaylists.get(position)).getTitle());
        }

        ActivityCompat.startActivity(YoutubeData.mainActivity, playlistIntent, null);
    }
}
