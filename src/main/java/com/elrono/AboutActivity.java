package com.elrono;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.yogaguide.videolessons.R;

public class AboutActivity extends android.support.v7.app.e {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        f().a(new ColorDrawable(-15294465));
    }
}
