/*
 * Shows the activity_main_hb layout and does nothing else.
 */
package com.dortanor.zd_hongbao.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanor.zd_hongbao.R;

public class HBMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_hb);
    }
}
