/*
 * Shows the videos of one playlist chosen on the main screen. It reads the playlist id and title
 * from the launching intent and registers itself and its list view with YoutubeData. It then
 * either starts a fresh paged load or redisplays the videos already held after playback. A banner
 * ad is loaded once the list is set up.
 */
package com.elrono;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.yogaguide.videolessons.R;

import java.util.ArrayList;

public class PlaylistActivity extends AppCompatActivity {
    /**
     * Public because YoutubeData and PaginationScrollListener show or hide them as pages arrive.
     */
    public ProgressBar loadingVideoBar;
    public ProgressBar loadingMoreBar;

    public void loadBannerAd() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Emulators are registered as test devices so they receive test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mAdView.loadAd(adRequest);
    }

    public void setupPlaylist() {
        loadingVideoBar = (ProgressBar) findViewById(R.id.pLoadingVideo);
        loadingMoreBar = (ProgressBar) findViewById(R.id.pLoadingMoreVideo);

        // The extra has the form "playlistId|playlistTitle".
        String message = getIntent().getStringExtra("MESSAGE");
        // The regex escapes the pipe; an unescaped "|" would split between every character.
        // The limit keeps a title that is empty or holds a pipe itself.
        String[] data = message.split("\\|", 2);
        String playlistId = data[0];
        String playListTitle = data[1];

        getSupportActionBar().setTitle(playListTitle);

        YoutubeData.setPlaylistActivity(this);
        YoutubeData.setVideosListView((ListView) findViewById(R.id.videosList));

        // keepVideoList is set by VideoClickListener and cleared by PlaylistClickListener, so a
        // screen created after a video was played reuses the list instead of refetching.
        if (!YoutubeData.keepVideoList) {
            // A new list replaces the old one and pagination restarts from the first page before
            // the request.
            YoutubeData.videos = new ArrayList<VideoItem>();
            YoutubeData.setPlaylistId(playlistId);
            YoutubeData.resetPagination();
            YoutubeData.loadNextVideosPage();
        } else {
            YoutubeData.showVideos();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(-15294465));

        setupPlaylist();
        loadBannerAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
