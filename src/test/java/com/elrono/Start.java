package com.elrono;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.yogaguide.videolessons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import youtubeapi.YoutubeApiServer;

/**
 * Starts the app in its host, Robolectric: creates MainActivity as Android would, runs its looper
 * and prints what the main screen shows. The app's YouTube Data API requests go to the stand-in
 * in stubs/youtubeapi. Run it with the README's start command; it is not part
 * of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The server is never stopped here; it runs until the JVM exits.
        YoutubeData.apiBaseUrl = new YoutubeApiServer().baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();

        System.out.println("== " + activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.playlistList);
        // getView builds each row without layout, so every row prints, not only the visible ones.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("- " + ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText());
        }
    }
}
