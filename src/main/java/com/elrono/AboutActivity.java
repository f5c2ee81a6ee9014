/*
 * Shows the about screen from its layout and paints the support action bar with a fixed color, the
 * same int MainActivityTest expects on the main screen's bar.
 */
package com.elrono;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.yogaguide.videolessons.R;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(-15294465));
    }
}
