/*
 * Runs the playlist screens against a local YoutubeApiServer whose request count shows when the
 * app reuses data instead of fetching again. Each test starts a fresh server, points YoutubeData
 * at it and clears its static state. Fetches run on background threads while the main looper is
 * paused, so every wait goes through waitFor, and screens are opened as a user would, by tapping a
 * MainActivity row.
 */
package com.elrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.yogaguide.videolessons.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import youtubeapi.YoutubeApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Must match, character for character, the URL the app stores when the API gives no thumbnail.
     */
    static final String FALLBACK_THUMBNAIL = "http://s8.postimg.org/8r474v1wl/thumb.png";

    private YoutubeApiServer server;

    @Before
    public void startApi() throws Exception {
        server = new YoutubeApiServer();
        // The server takes a free port at start, so the base URL changes with every test.
        YoutubeData.apiBaseUrl = server.baseUrl();
        YoutubeData.sourceMode = 2;
        YoutubeData.playlistFetchStarted = false;
        YoutubeData.remotePlaylists = null;
    }

    @After
    public void stopApi() {
        server.stop();
    }

    // Runs the main looper, as its clock goes on, until the condition holds.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds run, each sleeping 10 ms of real time so background fetches can
        // progress and then moving the looper 50 ms on: about 5 s real and 25 s looper time before
        // the assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(true, condition.getAsBoolean());
    }

    static String title(ListView list, int position) {
        // getChildAt counts only rows on screen, so the position is shifted by the first visible
        // one: with row 27 first, position 29 is child 2.
        return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.title)).getText().toString();
    }

    static void waitForThumbnail(ListView list, int position) throws InterruptedException {
        ImageView thumbnail = list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.thumbnail);
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    // Taps a row of the main screen and starts the PlaylistActivity that it asks for.
    static PlaylistActivity openPlaylist(int position) throws InterruptedException {
        MainActivity main = MainActivityTest.launch();
        ListView playlists = main.findViewById(R.id.playlistList);
        waitFor(() -> playlists.getChildCount() > position);
        playlists.performItemClick(playlists.getChildAt(position), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
    }

    static ListView shownVideos(PlaylistActivity activity) throws InterruptedException {
        ListView videos = activity.findViewById(R.id.videosList);
        waitFor(() -> videos.getChildCount() > 0);
        return videos;
    }

    @Test
    public void tappedPlaylistShowsItsFirstVideosAndBanner() throws Exception {
        PlaylistActivity activity = openPlaylist(0);
        // The extra joins playlist id and title with a bar; the action bar shows the part after
        // it.
        assertEquals("PLEC7D48A0D649DD3B|Beginner Yoga", activity.getIntent().getStringExtra("MESSAGE"));
        assertEquals("Beginner Yoga", activity.getSupportActionBar().getTitle());

        ListView videos = shownVideos(activity);
        assertEquals(25, videos.getAdapter().getCount());
        assertEquals("Mountain Pose", title(videos, 0));
        waitForThumbnail(videos, 0);
        // The banner stub sets loadedRequest only in loadAd, so a non-null value means a banner
        // was requested.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).loadedRequest);
    }

    @Test
    public void channelPlaylistsAreFetchedOnceAndShown() throws Exception {
        YoutubeData.sourceMode = 1;
        MainActivity activity = MainActivityTest.launch();
        ListView playlists = activity.findViewById(R.id.playlistList);
        waitFor(() -> playlists.getChildCount() == 2);
        assertEquals("Morning Flow", title(playlists, 0));
        waitForThumbnail(playlists, 0);
        // One request brings both channel playlists; calling loadPlaylists again reuses them and
        // leaves the count at 1.
        assertEquals(1, server.apiRequests.get());

        YoutubeData.loadPlaylists();
        assertEquals(2, playlists.getAdapter().getCount());
        assertEquals(1, server.apiRequests.get());
    }

    @Test
    public void channelScreenMadeAgainAfterAFailedOrDuringAFetchGetsTheList() throws Exception {
        YoutubeData.sourceMode = 1;
        server.stop();
        // With the server stopped this fetch fails; the loading bar going away shows the failure
        // was handled.
        MainActivity failed = MainActivityTest.launch();
        waitFor(() -> failed.playlistLoading.getVisibility() == View.GONE);

        server = new YoutubeApiServer();
        YoutubeData.apiBaseUrl = server.baseUrl();
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTask work is now collected instead of run, which holds the fetch open while another
        // screen is made; one collected entry shows the later screen started none, yet that screen
        // gets the list once the entry runs on its own thread.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        MainActivityTest.launch();
        MainActivity again = MainActivityTest.launch();
        new Thread(fetches.get(0)).start();
        ListView playlists = again.findViewById(R.id.playlistList);
        waitFor(() -> playlists.getChildCount() == 2);
        assertEquals(1, fetches.size());
    }

    @Test
    public void scrollingNearTheEndAppendsPagesUntilTheLast() throws Exception {
        PlaylistActivity activity = openPlaylist(0);
        ListView videos = shownVideos(activity);

        videos.setSelection(12);
        // Row 12 of 25 is near enough the end to load more. The server adds nextPageToken only
        // while videos remain, so of 30 videos the page from 25 is the last: count 30, noMorePages
        // set.
        waitFor(() -> videos.getAdapter().getCount() == 30 && !YoutubeData.isLoadingMore);
        assertEquals(View.GONE, activity.loadingMoreBar.getVisibility());
        assertEquals(true, YoutubeData.noMorePages);

        videos.setSelection(29);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Final Relaxation", title(videos, 29));
        // Row 29 is reached with no third request, as no page is left.
        assertEquals(2, server.apiRequests.get());
    }

    @Test
    public void tappedVideoPlaysInThePlayerElseTheAppElseTheWebPage() throws Exception {
        PlaylistActivity activity = openPlaylist(1);
        ListView videos = shownVideos(activity);

        PackageInfo youtubeApp = new PackageInfo();
        youtubeApp.packageName = "com.google.android.youtube";
        // With the YouTube package present, the availability stub answers SUCCESS and the app
        // starts the player Intent; without it, the app asks for a vnd.youtube link; once that
        // link has no handler, it asks for the web watch link.
        shadowOf(activity.getPackageManager()).installPackage(youtubeApp);
        videos.performItemClick(videos.getChildAt(1), 1, 1);
        assertEquals("min02", shadowOf(activity).getNextStartedActivity().getStringExtra("video_id"));

        shadowOf(activity.getPackageManager()).deletePackage("com.google.android.youtube");
        videos.performItemClick(videos.getChildAt(1), 1, 1);
        assertEquals("vnd.youtube:min02", shadowOf(activity).getNextStartedActivity().getDataString());

        MainActivityTest.installOnlyBrowser();
        videos.performItemClick(videos.getChildAt(1), 1, 1);
        assertEquals("http://www.youtube.com/watch?v=min02", shadowOf(activity).getNextStartedActivity().getDataString());

        // A new screen for the same Intent shows the three videos without another request, so the
        // list is kept from the first load.
        PlaylistActivity back = Robolectric.buildActivity(PlaylistActivity.class, activity.getIntent()).setup().get();
        ListView shownAgain = back.findViewById(R.id.videosList);
        assertEquals(3, shownAgain.getAdapter().getCount());
        assertEquals(1, server.apiRequests.get());
    }

    @Test
    public void missingThumbnailsTakeTheFallbackImage() throws Exception {
        YoutubeData.sourceMode = 1;
        PlaylistActivity activity = openPlaylist(1);
        // The server sends this playlist and its videos without thumbnails, so both hold the
        // fallback URL.
        assertEquals(FALLBACK_THUMBNAIL, ((RemotePlaylistItem) YoutubeData.remotePlaylists.get(1)).getThumbnailUrl());

        shownVideos(activity);
        assertEquals("Belly Breathing", ((VideoItem) YoutubeData.videos.get(0)).getTitle());
        assertEquals(FALLBACK_THUMBNAIL, ((VideoItem) YoutubeData.videos.get(0)).getThumbnailUrl());
    }

    @Test
    public void failedFetchLeavesTheListEmpty() throws Exception {
        server.stop();
        // Cleared so the wait below sees the app record the failed fetch; afterwards the adapter
        // stays unset and no video is kept.
        YoutubeData.videosJson = null;
        PlaylistActivity activity = openPlaylist(2);

        waitFor(() -> YoutubeData.videosJson != null);
        assertEquals(null, ((ListView) activity.findViewById(R.id.videosList)).getAdapter());
        assertEquals(0, YoutubeData.videos.size());
    }
}
