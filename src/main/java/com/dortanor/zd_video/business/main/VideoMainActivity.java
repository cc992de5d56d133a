/*
 * Shows a single MediaFragment in the container view of its layout.
 */
package com.dortanor.zd_video.business.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanor.zd_video.MediaFragment;
import com.dortanor.zd_video.R;

public class VideoMainActivity extends AppCompatActivity {

    MediaFragment mediaFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_video);
        // Only a fresh start adds the fragment. After recreation the fragment manager has already
        // restored it, and adding again would stack a second copy, so the existing one is looked
        // up by container id.
        if (savedInstanceState == null) {
            mediaFragment=MediaFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_market_container,mediaFragment).commit();
        } else {
            mediaFragment=(MediaFragment) getSupportFragmentManager().findFragmentById(R.id.fl_market_container);
        }

    }
}
