/*
 * Holds all shared state for the two screens as statics and drives the YouTube Data API requests.
 * MainActivity registers itself and its views, then loadPlaylists either builds the built-in list
 * or starts an HttpFetchTask for the channel's playlists, whose result is parsed into
 * RemotePlaylistItem objects and shown. PlaylistActivity registers its views, then video pages are
 * requested with a page token, parsed into the shared videos list and shown, with later pages
 * appended. The activity references must be set before any result arrives, since parsing and
 * display write straight into their views.
 */
package com.elrono;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.yogaguide.videolessons.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeData {
    static MainActivity mainActivity;
    static PlaylistActivity playlistActivity;
    /**
     * playlistJson and videosJson hold the last response body for parsePlaylists and parseVideos;
     * apiKey is also read by VideoClickListener.
     */
    static String apiKey, playlistJson, videosJson;

    /**
     * Raw lists: localPlaylists holds LocalPlaylistItem, remotePlaylists RemotePlaylistItem and
     * videos VideoItem; the listeners and adapters cast by position.
     */
    static ArrayList localPlaylists, remotePlaylists;
    public static ArrayList videos;

    private static String channelId, playlistId;
    /**
     * An empty token requests the first page; parseVideos replaces it with the response's
     * nextPageToken.
     */
    public static String nextPageToken = "";
    /**
     * Base of both YouTube Data API request URLs.
     */
    public static String apiBaseUrl = "https://www.googleapis.com/youtube/v3/";

    private static ListView playlistListView, videosListView;
    private static VideoAdapter videoAdapter;

    // 1 = playlists fetched from the channel, otherwise the built-in list.
    public static int sourceMode = 2;
    /**
     * Set just before each request and read when its result is delivered, to pick the parser.
     */
    public static boolean isFetchingPlaylists = true;
    /**
     * isLoadingMore marks a follow-up page in flight; noMorePages is set once a response has no
     * nextPageToken.
     */
    public static boolean isLoadingMore = false;
    public static boolean noMorePages = false;
    /**
     * playlistFetchStarted is set when the channel's playlists are requested and stays set unless
     * that fetch fails, so later calls redisplay the cached remote list instead of refetching.
     */
    public static boolean playlistFetchStarted = false, keepVideoList = false;

    private static String readStream(InputStream is) throws IOException {
        // Lines are joined without their line breaks, which does not affect JSON parsing.
        String result = "", line = "";
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = rd.readLine()) != null) {
                result += line;
            }
        } finally {
            // Closes the stream even when readLine throws; the exception still propagates to
            // fetchUrl.
            is.close();
        }

        return result;
    }

    /**
     * Called before the first page of a new playlist so the request carries an empty token and
     * scrolling may load again.
     */
    public static void resetPagination() {
        noMorePages = false;

        nextPageToken = "";
    }

    public static void setPlaylistListView(ListView listView) {
        playlistListView = listView;
    }

    public static void setMainActivity(MainActivity mainActivityRef) {
        mainActivity = mainActivityRef;
    }

    public static void setPlaylistActivity(PlaylistActivity playlistActivityRef) {
        playlistActivity = playlistActivityRef;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void loadPlaylists() {
        if (!playlistFetchStarted) {
            if (sourceMode == 1) {
                // Requests a single page of up to 50 playlists with their snippets.
                String apiUrl = apiBaseUrl + "playlists?key=" + apiKey + "&part=snippet&channelId=" + channelId + "&maxResults=50";
                isFetchingPlaylists = true;
                HttpFetchTask fetchTask = new HttpFetchTask();
                fetchTask.execute(apiUrl);

                // Set after execute returns; the result is delivered later on the UI thread, so
                // parsePlaylists cannot run before this line.
                playlistFetchStarted = true;
            } else {
                // The built-in list is rebuilt and shown on every call in this mode, since
                // playlistFetchStarted stays false.
                buildLocalPlaylists();
            }
        } else if (remotePlaylists != null) {
            // Reached only after a remote fetch was started; while it runs, parsePlaylists shows
            // the list on this screen when it arrives.
            showRemotePlaylists();
        }
    }

    public static void setVideosListView(ListView listView) {
        videosListView = listView;
    }

    public static void setChannelId(String youtubeChannelId) {
        channelId = youtubeChannelId;
    }

    public static void loadNextVideosPage() {
        // Pages hold 25 items; the first request sends an empty pageToken, later ones the token
        // saved by parseVideos.
        String apiUrl = apiBaseUrl + "playlistItems?key=" + apiKey + "&part=snippet&playlistId=" + playlistId + "&pageToken=" + nextPageToken + "&maxResults=25";
        // Must be set before execute so the result goes to parseVideos.
        isFetchingPlaylists = false;
        new HttpFetchTask().execute(apiUrl);
    }

    public static void setPlaylistId(String id) {
        playlistId = id;
    }

    public static String fetchUrl(String url) {
        // Starts empty, so any failure returns "", which parsing then rejects as invalid JSON.
        String result = "";
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity entity = httpResponse.getEntity();
            InputStream is = entity.getContent();

            if (is != null) {
                result = readStream(is);
            } else {
                // This text is not JSON either, so it also ends in the parser's catch branch.
                result = "Did not work!";
            }
        } catch (Exception e) {
            // getLocalizedMessage can be null, and Log.d throws for a null message.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        }

        return result;
    }

    /**
     * Each entry is a playlist id, a title, a bundled thumbnail drawable and an empty last field.
     */
    public static void buildLocalPlaylists() {
        localPlaylists = new ArrayList();
        localPlaylists.add(new LocalPlaylistItem("PLEC7D48A0D649DD3B", "Beginner Yoga", R.drawable.beginner, ""));
        localPlaylists.add(new LocalPlaylistItem("PLeOtJOJvkS1i_4EzdpQL0upmS0HKrbvhU", "Yoga 15 Minutes A Day", R.drawable.yoga15minutes, ""));
        localPlaylists.add(new LocalPlaylistItem("PLwvDl9NjQOoiLZcT_ZX8ZCOuKMfUt0Rdk", "Yoga Exercises for Pain Relief", R.drawable.pain, ""));
        localPlaylists.add(new LocalPlaylistItem("PLui6Eyny-UzwxbWCWDbTzEwsZnnROBTIL", "30 Days of Yoga", R.drawable.yoga30day, ""));
        localPlaylists.add(new LocalPlaylistItem("PLui6Eyny-UzwCnJ3-L2ATvLNHE3zsunZi", "Yoga Sequences", R.drawable.yogasequence, ""));

        showLocalPlaylists();
    }

    public static void parsePlaylists() {
        try {
            JSONObject jsonObject = new JSONObject(playlistJson);
            JSONArray items = jsonObject.getJSONArray("items");
            String thumbnailUrl = "", id = "", title = "", desc = "";
            // A fresh list replaces the previous one, so a successful refetch shows only the new
            // playlists.
            remotePlaylists = new ArrayList();

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                // Fallback thumbnail used when the snippet has no thumbnails object; a thumbnails
                // object lacking a medium entry throws and aborts the whole parse.
                thumbnailUrl = "http://s8.postimg.org/8r474v1wl/thumb.png";
                if (snippet.has("thumbnails")) {
                    thumbnailUrl = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                }
                id = item.getString("id");
                title = snippet.getString("title");
                desc = snippet.getString("channelTitle");

                RemotePlaylistItem remotePlaylist = new RemotePlaylistItem(id, title, thumbnailUrl, desc);
                remotePlaylists.add(remotePlaylist);
            }

            System.out.println(remotePlaylists);
            showRemotePlaylists();
        } catch (JSONException e) {
            e.printStackTrace();
            // Lets the next loadPlaylists fetch again.
            playlistFetchStarted = false;
            mainActivity.playlistLoading.setVisibility(View.GONE);
        }
    }

    public static void showRemotePlaylists() {
        RemotePlaylistAdapter rpAdapter = new RemotePlaylistAdapter(mainActivity.getApplicationContext(), R.layout.playlist_item, remotePlaylists);

        playlistListView.setAdapter(rpAdapter);
        mainActivity.playlistLoading.setVisibility(View.GONE);

        bindPlaylistClicks();
    }

    public static void showLocalPlaylists() {
        LocalPlaylistAdapter lpAdapter = new LocalPlaylistAdapter(mainActivity.getApplicationContext(), R.layout.playlist_item, localPlaylists);

        playlistListView.setAdapter(lpAdapter);
        mainActivity.playlistLoading.setVisibility(View.GONE);

        bindPlaylistClicks();
    }

    public static void bindPlaylistClicks() {
        playlistListView.setOnItemClickListener(new PlaylistClickListener());
    }

    public static void parseVideos() {
        try {
            JSONObject jsonObject = new JSONObject(videosJson);
            String thumbnailUrl = "", id = "", title = "";

            // Example: a playlist of 60 videos gives tokens on the first two pages of 25 and none
            // on the third, which sets noMorePages.
            if (jsonObject.has("nextPageToken")) {
                nextPageToken = jsonObject.getString("nextPageToken");
            } else {
                noMorePages = true;
            }

            JSONArray items = jsonObject.getJSONArray("items");
            System.out.println(items);

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");

                thumbnailUrl = "http://s8.postimg.org/8r474v1wl/thumb.png";
                if (snippet.has("thumbnails")) {
                    thumbnailUrl = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                }

                // The video id comes from snippet.resourceId; the item's top-level id names the
                // playlist entry, not the video.
                id = snippet.getJSONObject("resourceId").getString("videoId");
                title = snippet.getString("title");

                VideoItem video = new VideoItem(id, title, thumbnailUrl);
                // Appends to the shared list that the existing VideoAdapter holds, so new pages
                // extend it in place.
                videos.add(video);
            }

            // A follow-up page only refreshes the existing adapter.
            if (isLoadingMore) {
                videoAdapter.notifyDataSetChanged();
                isLoadingMore = false;
                playlistActivity.loadingMoreBar.setVisibility(View.GONE);
            } else {
                showVideos();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Lets PaginationScrollListener ask for the page again.
            isLoadingMore = false;
            playlistActivity.loadingMoreBar.setVisibility(View.GONE);
            playlistActivity.loadingVideoBar.setVisibility(View.GONE);
        }
    }

    public static void showVideos() {
        // Also called by PlaylistActivity to redisplay a kept list without fetching.
        videoAdapter = new VideoAdapter(playlistActivity.getApplicationContext(), R.layout.video_item, videos);

        videosListView.setAdapter(videoAdapter);
        playlistActivity.loadingVideoBar.setVisibility(View.GONE);

        bindVideoListeners();
    }

    public static void bindVideoListeners() {
        videosListView.setOnItemClickListener(new VideoClickListener());
        // The scroll listener starts further pages; it is attached only after the first page is
        // shown.
        videosListView.setOnScrollListener(new PaginationScrollListener());
    }
}
