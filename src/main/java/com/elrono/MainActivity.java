/*
 * Hosts the playlist screen. On creation it registers this activity, the API key, the channel id
 * and the playlist list view in the static YoutubeData state, counts the launch in shared
 * preferences, and loads playlists when the network is up. Setup must run before loading, because
 * YoutubeData draws into the progress bar and list view registered here. The options menu opens
 * the store page, the publisher's store listing or the about screen, falling back from the market
 * scheme to a web address when no store app handles it.
 */
package com.elrono;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.yogaguide.videolessons.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Public because YoutubeData hides it once playlists are shown or a fetch fails.
     */
    public ProgressBar playlistLoading;

    private final String apiKey = "YOUR_YOUTUBE_API_KEY";
    private final String channelId = "UCoa5qDxxuJXuQtmn-1zZ0WA";
    private final String prefsName = "MyPrefsFile";
    private final String openCountKey = "NumOfOpen";

    private InterstitialAd interstitialAd;

    /**
     * Filled from a string resource in onCreate before countAppOpen reads it.
     */
    private String interstitialAdUnitId = "";
    private NetworkChecker networkChecker;

    public void setupPlaylistViews() {
        playlistLoading = (ProgressBar) findViewById(R.id.pLoadingPlaylist);

        YoutubeData.setMainActivity(this);
        YoutubeData.setApiKey(this.apiKey);
        YoutubeData.setChannelId(this.channelId);
        YoutubeData.setPlaylistListView((ListView) findViewById(R.id.playlistList));

        // Built on the application context, which outlives this activity.
        this.networkChecker = new NetworkChecker(getApplicationContext());
    }

    public void loadContentIfOnline() {
        if (this.networkChecker.isOnline()) {
            YoutubeData.loadPlaylists();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    // Counts app launches; every fourth launch loads an interstitial and resets the counter.
    public void countAppOpen() {
        SharedPreferences settings = getSharedPreferences(this.prefsName, MODE_PRIVATE);
        // The count is stored as a string; a missing key reads as "0", so the first launch yields
        // 1.
        int openCount = 1 + Integer.parseInt(settings.getString(this.openCountKey, "0"));

        // Example: the stored value goes 1, 2, 3 over three launches, then the fourth launch
        // computes 4, loads an ad and stores 0, so the cycle restarts.
        if (openCount % 4 == 0) {
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(this.interstitialAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            this.interstitialAd.loadAd(adRequest);
            this.interstitialAd.setAdListener(new InterstitialLoadListener(this));
            openCount = 0;
        }

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(this.openCountKey, Integer.toString(openCount));
        // commit writes synchronously, so the new count is on disk before loading continues.
        editor.commit();

        Log.d("COUNT: ", "" + openCount);
    }

    public void showInterstitial() {
        // interstitialAd is created only on a fourth launch; this method is reached from that ad's
        // load listener.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(-15294465));

        interstitialAdUnitId = getString(R.string.interestitial_ad_unit_id);

        // Order matters: YoutubeData needs this activity and its views before loadContentIfOnline
        // can display anything.
        setupPlaylistViews();
        countAppOpen();
        loadContentIfOnline();
        a.a.a.a_2.a(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuRateApp) {
            // The market scheme opens the store app; without one, startActivity throws and the web
            // page is opened instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }

            return true;
        } else if (id == R.id.menuMoreApp) {
            // The publisher name comes from a string resource and is searched the same way, with a
            // web fallback.
            String url = "";
            try {
                url = "market://search?q=pub:" + this.getString(R.string.dev_name);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                url = "https://play.google.com/store/apps/developer?id=" + this.getString(R.string.dev_name);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
            return true;
        } else if (id == R.id.menuAbout) {
            Intent aboutActIntent = new Intent(this, AboutActivity.class);
            startActivity(aboutActIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
