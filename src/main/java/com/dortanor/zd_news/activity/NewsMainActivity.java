/*
 * Hosts the news list fragment in a bare activity. initView reuses a fragment already in the
 * container, for example after the activity is recreated, or adds a new one, then marks it visible
 * to the user. No injection or event wiring is done here.
 */
package com.dortanor.zd_news.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_news.NewsFragment;
import com.dortanor.zd_news.R;

public class NewsMainActivity extends BaseActivity {
    NewsFragment newsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_news;
    }

    @Override
    protected void viewInject() {
    }

    @Override
    protected void initView() {
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_market_container);
        if (newsFragment == null) {
            newsFragment = NewsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_market_container, newsFragment).commit();
        }
        // The only page of this host: shown to the user as a pager shows its current page.
        newsFragment.setUserVisibleHint(true);
    }

    @Override
    protected void initEvent() {
    }
}
