/*
 * Shows one personal news list chosen by the int intent extra "type". The toolbar title comes from
 * TITLES, and one MineNewsListFragment for that type is added to fl_container.
 */
package com.dortanor.zd_news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_news.R;
import com.dortanor.zd_news.fragment.MineNewsListFragment;

/**
 * 我的收藏/浏览历史/点赞/评论，type 见 MineNewsListFragment
 */
@Route(path = "/news/MineNewsActivity")
public class MineNewsActivity extends BaseActivity {

    /**
     * The array index is the type value: 0 favourites, 1 history, 2 likes, 3 comments.
     */
    private static final String[] TITLES = {"我的收藏", "浏览历史", "我的点赞", "我的评论"};

    @Override
    protected void viewInject() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_news;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", 0);
        MainToolbar toolbar = findViewById(R.id.toolbar);
        // The index is clamped only for the title; for example, type 7 shows TITLES[3] and -1
        // shows TITLES[0]. The fragment still gets the raw type.
        toolbar.setCenterText(TITLES[Math.max(0, Math.min(type, TITLES.length - 1))]);
        toolbar.toggleCenterTitle(true);
        // When the activity is recreated, the restored fragment is already in the container, so
        // this check avoids adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            MineNewsListFragment fragment = MineNewsListFragment.newInstance(type);
            // LazyFragment只在可见时加载数据
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    protected void initEvent() {
    }
}
