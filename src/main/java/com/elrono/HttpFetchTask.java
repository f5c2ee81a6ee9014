/*
 * Downloads one URL off the UI thread, then stores the body in YoutubeData and parses it as
 * playlists or videos.
 */
package com.elrono;

import android.os.AsyncTask;
import android.util.Log;

class HttpFetchTask extends AsyncTask<String, String, String> {

    protected String fetchInBackground(String... urls) {
        return YoutubeData.fetchUrl(urls[0]);
    }

    protected void onFetched(String result) {
        Log.d("Finish", result);
        // The flag is read when the result is delivered, so it must still describe the request
        // that started this task.
        if (YoutubeData.isFetchingPlaylists) {
            YoutubeData.playlistJson = result;
            YoutubeData.parsePlaylists();
        } else {
            YoutubeData.videosJson = result;
            YoutubeData.parseVideos();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onFetched(result);
    }
}
