/*
 * Declares the news component, which depends on AppComponent for network pieces and uses
 * NewsModule for the Retrofit and ApiService. It exposes a DataManager and one inject method for
 * each news screen.
 */
package com.dortanor.zd_news.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.di.scope.NewsScope;
import com.dortanor.zd_news.NewsFragment;
import com.dortanor.zd_news.NewsFragment2;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zd_news.activity.NewsMainActivity;
import com.dortanor.zd_news.activity.ReleaseActivity;
import com.dortanor.zd_news.activity.SearchActivity;
import com.dortanor.zd_news.fragment.MineNewsListFragment;
import com.dortanor.zd_news.fragment.NewsListFragment;
import com.dortanor.zd_news.model.DataManager;

import dagger.Component;

/**
 * NewsScope matches the scope on NewsModule's provides methods, so one Retrofit and one ApiService
 * live as long as one component instance.
 */
@NewsScope
@Component(modules = NewsModule.class, dependencies = AppComponent.class)
public interface NewsComponent {
    /**
     * Lets callers outside the injected screens get a DataManager straight from the component.
     */
    DataManager getDataManager();

    void inject(NewsMainActivity mineActivity);

    void inject(NewsFragment newsFragment);

    void inject(NewsListFragment newsFragment);

    void inject(NewsDetailActivity newsDetailActivity);

    void inject(MineNewsListFragment mineNewsListFragment);

    void inject(SearchActivity searchActivity);

    void inject(ReleaseActivity releaseActivity);

    void inject(NewsFragment2 newsFragment2);
}
