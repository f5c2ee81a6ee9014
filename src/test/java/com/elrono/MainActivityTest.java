/*
 * Drives MainActivity in Robolectric and checks its main list, offline notice, interstitial
 * counting and menu links. resetAppState restores the static YoutubeData fields and the
 * interstitial record before each test, so results do not depend on test order. Menu checks read
 * the Intent the activity tried to start, and PlaylistTest reuses launch and installOnlyBrowser.
 */
package com.elrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.yogaguide.videolessons.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void resetAppState() {
        // Here sourceMode 2 gives the five built-in playlists with no fetch; PlaylistTest sets 1
        // when it wants channel playlists from its server.
        YoutubeData.sourceMode = 2;
        YoutubeData.playlistFetchStarted = false;
        InterstitialAd.shown = null;
    }

    static MainActivity launch() {
        // setup() takes the activity through create, start and resume; idle() then runs what was
        // posted to the main looper meanwhile, such as the interstitial stub's load callback.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    // Only a browser takes http(s) links, so market links find no app.
    static void installOnlyBrowser() {
        // With activity checking on, starting an Intent that no installed activity resolves throws
        // ActivityNotFoundException, which drives the app to its web fallback; before this call
        // such Intents are just recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    static String clickMenu(MainActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        // getNextStartedActivity removes and returns the oldest unread Intent, so successive
        // clicks in one test each see their own link.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void showsBuiltInPlaylists() {
        MainActivity activity = launch();

        ListView list = activity.findViewById(R.id.playlistList);
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(4, null, list);
        assertEquals("Yoga Sequences", ((TextView) row.findViewById(R.id.title)).getText().toString());
        ImageView image = row.findViewById(R.id.thumbnail);
        assertEquals(R.drawable.yogasequence, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.pLoadingPlaylist).getVisibility());
        View barContainer = activity.findViewById(R.id.action_bar_container);
        // The color is read back from the container's mBackground field by reflection and must
        // equal the int AboutActivity also sets.
        assertEquals(-15294465, ((ColorDrawable) ReflectionHelpers.getField(barContainer, "mBackground")).getColor());
    }

    @Test
    public void offlineShowsNoticeAndLoadsNoList() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = launch();

        // Offline, the activity only shows the no_internet toast: no adapter is set and the
        // loading bar stays up.
        assertEquals(activity.getString(R.string.no_internet), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) activity.findViewById(R.id.playlistList)).getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pLoadingPlaylist).getVisibility());
    }

    @Test
    public void everyFourthLaunchShowsTheInterstitialAndResetsTheCount() {
        // Launches one to three only raise the open count, stored as a string under NumOfOpen; the
        // fourth shows the interstitial, once the load posted to the looper has finished, and
        // stores 0 again.
        for (int launches = 1; launches <= 3; launches++) {
            launch();
        }
        assertNull(InterstitialAd.shown);
        assertEquals("3", RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).getString("NumOfOpen", null));

        MainActivity activity = launch();

        assertEquals(activity.getString(R.string.interestitial_ad_unit_id), InterstitialAd.shown.adUnitId);
        assertEquals("0", activity.getSharedPreferences("MyPrefsFile", 0).getString("NumOfOpen", null));
    }

    @Test
    public void rateAppOpensTheMarketElseTheWebPage() {
        // Before installOnlyBrowser the market link is recorded even though nothing handles it;
        // afterwards it has no handler and the app falls back to the https store page.
        assertEquals("market://details?id=com.yogaguide.videolessons", clickMenu(launch(), R.id.menuRateApp));
        installOnlyBrowser();
        assertEquals("https://play.google.com/store/apps/details?id=com.yogaguide.videolessons",
                clickMenu(launch(), R.id.menuRateApp));
    }

    @Test
    public void moreAppsOpensTheMarketSearchElseTheDeveloperPage() {
        MainActivity activity = launch();
        String devName = activity.getString(R.string.dev_name);
        assertEquals("market://search?q=pub:" + devName, clickMenu(activity, R.id.menuMoreApp));
        installOnlyBrowser();
        assertEquals("https://play.google.com/store/apps/developer?id=" + devName, clickMenu(activity, R.id.menuMoreApp));
    }

    @Test
    public void aboutOpensAboutActivity() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.menuAbout);
        // The Intent is only recorded, so the about screen is built from it by hand; its content
        // view's first child must be a TextView showing app_name.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals(activity.getString(R.string.app_name), ((TextView) ((ViewGroup) about.findViewById(android.R.id.content))
                .getChildAt(0)).getText().toString());
    }
}
