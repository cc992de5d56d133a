package com.dortanor.zd_news.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanor.zd_news.NewsFragment;
import com.dortanor.zd_news.R;

/**
 * Bare host screen whose only content is a NewsFragment placed into fl_market_container.
 */
public class NewsMainActivity extends AppCompatActivity {
    NewsFragment newsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_news);
        newsFragment = NewsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_market_container, newsFragment).commit();
    }
}
