/*
 * Builds the news module's object graph on top of the OkHttpClient and Retrofit.Builder taken from
 * AppComponent. One Retrofit and one ApiService are created per component instance and cached.
 * Each inject call hands its target a new presenter wrapping a new DataManager and HttpHelper, so
 * only Retrofit and ApiService are shared between screens. Builder.build requires an AppComponent
 * and defaults the NewsModule. initialize wires the providers before any getter can run.
 */
package com.dortanor.zd_news.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_news.NewsFragment;
import com.dortanor.zd_news.NewsFragment2;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zd_news.activity.NewsMainActivity;
import com.dortanor.zd_news.activity.ReleaseActivity;
import com.dortanor.zd_news.activity.SearchActivity;
import com.dortanor.zd_news.fragment.MineNewsListFragment;
import com.dortanor.zd_news.fragment.NewsListFragment;
import com.dortanor.zd_news.model.ApiService;
import com.dortanor.zd_news.model.DataManager;
import com.dortanor.zd_news.model.http.HttpHelper;
import com.dortanor.zd_news.model.http.HttpHelper_Factory;
import com.dortanor.zd_news.model.http.PacketsHelper;
import com.dortanor.zd_news.presenter.MineNewsListPresenter;
import com.dortanor.zd_news.presenter.NewsDetailPresenter;
import com.dortanor.zd_news.presenter.NewsListPresenter;
import com.dortanor.zd_news.presenter.NewsMainPresenter;
import com.dortanor.zd_news.presenter.ReleasePresenter;
import com.dortanor.zd_news.presenter.SearchPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNewsComponent implements NewsComponent {
  private AppOkHttpClientProvider provideOkHttpClientProvider;

  private AppRetrofitBuilderProvider provideRetrofitBuilderProvider;

  /**
   * Wrapped in DoubleCheck: the first get builds the Retrofit, and later calls return that same
   * instance.
   */
  private Provider<Retrofit> provideUserRetrofitProvider;

  private Provider<ApiService> provideUserApiProvider;

  private DaggerNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new HttpHelper and PacketsHelper on each call but reuses the cached ApiService.
   */
  private HttpHelper getHttpHelper() {
    return HttpHelper_Factory.newHttpHelper(provideUserApiProvider.get(), new PacketsHelper());
  }

  /**
   * Each presenter getter builds a new presenter over a new DataManager, so no presenter state is
   * shared between injected screens.
   */
  private NewsMainPresenter getNewsMainPresenter() {
    return new NewsMainPresenter(getDataManager());
  }

  private NewsListPresenter getNewsListPresenter() {
    return new NewsListPresenter(getDataManager());
  }

  private NewsDetailPresenter getNewsDetailPresenter() {
    return new NewsDetailPresenter(getDataManager());
  }

  private MineNewsListPresenter getMineNewsListPresenter() {
    return new MineNewsListPresenter(getDataManager());
  }

  private SearchPresenter getSearchPresenter() {
    return new SearchPresenter(getDataManager());
  }

  private ReleasePresenter getReleasePresenter() {
    return new ReleasePresenter(getDataManager());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The builder and client providers must exist before the Retrofit factory captures them, and
    // the ApiService factory then wraps the Retrofit provider, so this order follows the
    // dependency chain.
    this.provideRetrofitBuilderProvider = new AppRetrofitBuilderProvider(builder.appComponent);
    this.provideOkHttpClientProvider = new AppOkHttpClientProvider(builder.appComponent);
    this.provideUserRetrofitProvider =
        DoubleCheck.provider(
            NewsModule_ProvideUserRetrofitFactory.create(
                builder.newsModule,
                provideRetrofitBuilderProvider,
                provideOkHttpClientProvider));
    this.provideUserApiProvider =
        DoubleCheck.provider(
            NewsModule_ProvideUserApiFactory.create(builder.newsModule, provideUserRetrofitProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Not cached: every call returns a new DataManager over a new HttpHelper.
    return new DataManager(getHttpHelper());
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  @Override
  public void inject(NewsListFragment newsFragment) {
    injectNewsListFragment(newsFragment);
  }

  @Override
  public void inject(NewsDetailActivity newsDetailActivity) {
    injectNewsDetailActivity(newsDetailActivity);
  }

  @Override
  public void inject(MineNewsListFragment mineNewsListFragment) {
    injectMineNewsListFragment(mineNewsListFragment);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  @Override
  public void inject(ReleaseActivity releaseActivity) {
    injectReleaseActivity(releaseActivity);
  }

  @Override
  public void inject(NewsFragment2 newsFragment2) {
    injectNewsFragment2(newsFragment2);
  }

  /**
   * Sets no members on the activity.
   */
  @Override
  public void inject(NewsMainActivity newsMainActivity) {
  }

  private NewsFragment injectNewsFragment(NewsFragment instance) {
    // Fragments get a presenter through the BaseFragment injector plus a new UnUsed through the
    // LazyFragment injector, while activities get only the presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewsMainPresenter());
    LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
    return instance;
  }

  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewsListPresenter());
    LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
    return instance;
  }

  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewsDetailPresenter());
    return instance;
  }

  private MineNewsListFragment injectMineNewsListFragment(MineNewsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMineNewsListPresenter());
    LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  private ReleaseActivity injectReleaseActivity(ReleaseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReleasePresenter());
    return instance;
  }

  private NewsFragment2 injectNewsFragment2(NewsFragment2 instance) {
    // Gets the same presenter type as NewsFragment, built fresh for this instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewsMainPresenter());
    LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
    return instance;
  }

  public static final class Builder {
    private NewsModule newsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing newsModule is replaced with a default instance, but a missing appComponent fails
     * here because the network objects come from it.
     */
    public NewsComponent build() {
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsComponent(this);
    }

    public Builder newsModule(NewsModule newsModule) {
      this.newsModule = Preconditions.checkNotNull(newsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards each get to AppComponent without caching, and checkNotNull throws with the given
   * message if the component returns null.
   */
  private static class AppOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    AppOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.provideOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding as AppOkHttpClientProvider, for the Retrofit.Builder.
   */
  private static class AppRetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppRetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
