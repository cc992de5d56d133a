/*
 * Activity screen whose creation does nothing but call the superclass and inflate the owner join
 * layout; it holds no state of its own.
 */
package com.dortanor.zd_estate.ui.activity.owner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanor.zd_estate.R;

public class OwnerJoinActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_join);
    }



}
