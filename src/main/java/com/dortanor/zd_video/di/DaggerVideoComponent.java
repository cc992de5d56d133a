/*
 * Builds the video feature's object graph and injects presenters into its activities and
 * fragments. Builder takes a required AppComponent and an optional VideoModule. initialize then
 * wires providers that take Retrofit.Builder and OkHttpClient from the AppComponent, build a
 * Retrofit and then an ApiService, and cache each once per component. Every getDataManager and
 * inject call builds new objects on that shared ApiService: a new HttpHelper with a new
 * PacketsHelper, a new DataManager and a new presenter. For example, injecting a TikTokFragment
 * and a TikTokActivity gives two TikTokPresenters and two DataManagers, and both reach the same
 * ApiService.
 */
package com.dortanor.zd_video.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_video.MediaFragment;
import com.dortanor.zd_video.activity.RecycleVideoActivity;
import com.dortanor.zd_video.activity.VideoDetailActivity;
import com.dortanor.zd_video.business.main.VideoMainActivity;
import com.dortanor.zd_video.fragment.VideoListFragment;
import com.dortanor.zd_video.model.ApiService;
import com.dortanor.zd_video.model.DataManager;
import com.dortanor.zd_video.model.http.HttpHelper;
import com.dortanor.zd_video.model.http.HttpHelper_Factory;
import com.dortanor.zd_video.model.http.PacketsHelper;
import com.dortanor.zd_video.presenter.MediaMainPresenter;
import com.dortanor.zd_video.presenter.RecycleVideoPresenter;
import com.dortanor.zd_video.presenter.TikTokPresenter;
import com.dortanor.zd_video.presenter.VideoDetailPresenter;
import com.dortanor.zd_video.presenter.VideoListPresenter;
import com.dortanor.zd_video.tiktok.TikTokActivity;
import com.dortanor.zd_video.tiktok.TikTokFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerVideoComponent implements VideoComponent {
  private AppComponentRetrofitBuilderProvider provideRetrofitBuilderProvider;

  private AppComponentOkHttpClientProvider provideOkHttpClientProvider;

  /**
   * Wrapped in DoubleCheck: the first get builds the Retrofit, and every later get returns that
   * same instance for the life of this component.
   */
  private Provider<Retrofit> provideUserRetrofitProvider;

  /**
   * Also cached through DoubleCheck. Its first get triggers the Retrofit provider, so Retrofit and
   * ApiService are each created once.
   */
  private Provider<ApiService> provideUserApiProvider;

  private DaggerVideoComponent(Builder builder) {
    
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh HttpHelper on every call, around the cached ApiService and a new PacketsHelper.
   * Every presenter getter reaches this through getDataManager.
   */
  private HttpHelper getHttpHelper() {
    return HttpHelper_Factory.newHttpHelper(provideUserApiProvider.get(), new PacketsHelper());
  }

  /**
   * Each presenter getter returns a new presenter over a new DataManager, so no two injected
   * screens share either one.
   */
  private MediaMainPresenter getMediaMainPresenter() {
    return new MediaMainPresenter(getDataManager());
  }

  private VideoDetailPresenter getVideoDetailPresenter() {
    return new VideoDetailPresenter(getDataManager());
  }

  private VideoListPresenter getVideoListPresenter() {
    return new VideoListPresenter(getDataManager());
  }

  private RecycleVideoPresenter getRecycleVideoPresenter() {
    return new RecycleVideoPresenter(getDataManager());
  }

  private TikTokPresenter getTikTokPresenter() {
    return new TikTokPresenter(getDataManager());
  }

  /**
   * Order matters. The two AppComponent providers must exist before the Retrofit provider that
   * takes them, and that must exist before the ApiService provider that takes it. Nothing is
   * fetched here, because each provider runs only on its first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideRetrofitBuilderProvider = new AppComponentRetrofitBuilderProvider(builder.appComponent);
    this.provideOkHttpClientProvider = new AppComponentOkHttpClientProvider(builder.appComponent);
    this.provideUserRetrofitProvider = DoubleCheck.provider(VideoModule_ProvideUserRetrofitFactory.create(builder.videoModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideUserApiProvider = DoubleCheck.provider(VideoModule_ProvideUserApiFactory.create(builder.videoModule, provideUserRetrofitProvider));
  }

  @Override
  public DataManager getDataManager() {
    return new DataManager(getHttpHelper());
  }

  /**
   * Injects nothing; VideoMainActivity receives no members from this component.
   */
  @Override
  public void inject(VideoMainActivity activity) {

  }

  @Override
  public void inject(com.dortanor.zd_video.MediaFragment fragment) {
    injectMediaFragment(fragment);
  }

  @Override
  public void inject(VideoDetailActivity activity) {
    injectVideoDetailActivity(activity);
  }

  @Override
  public void inject(VideoListFragment fragment) {
    injectVideoListFragment(fragment);
  }

  @Override
  public void inject(RecycleVideoActivity activity) {
    injectRecycleVideoActivity(activity);
  }

  @Override
  public void inject(TikTokFragment fragment) {
    injectTikTokFragment(fragment);
  }

  @Override
  public void inject(TikTokActivity activity) {
    injectTikTokActivity(activity);
  }

  private com.dortanor.zd_video.MediaFragment injectMediaFragment(com.dortanor.zd_video.MediaFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMediaMainPresenter());
    return instance;
  }

  private VideoDetailActivity injectVideoDetailActivity(VideoDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVideoDetailPresenter());
    return instance;
  }

  /**
   * Besides the presenter, the fragment gets a new UnUsed instance through
   * LazyFragment_MembersInjector. TikTokFragment below gets the same pair.
   */
  private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVideoListPresenter());
    LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
    return instance;
  }

  private RecycleVideoActivity injectRecycleVideoActivity(RecycleVideoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRecycleVideoPresenter());
    return instance;
  }

  private TikTokFragment injectTikTokFragment(TikTokFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getTikTokPresenter());
    LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
    return instance;
  }

  /**
   * Uses the same presenter type as TikTokFragment but its own instance, since getTikTokPresenter
   * builds a new one on each call.
   */
  private TikTokActivity injectTikTokActivity(TikTokActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getTikTokPresenter());
    return instance;
  }

  public static final class Builder {
    private VideoModule videoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder videoModule(VideoModule videoModule) {
      this.videoModule = Preconditions.checkNotNull(videoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing VideoModule is replaced by a new default one. A missing AppComponent throws
     * IllegalStateException, because the Retrofit.Builder and OkHttpClient come only from it.
     * Passing null to either setter throws NullPointerException from Preconditions.checkNotNull
     * instead.
     */
    public VideoComponent build() {
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoComponent(this);
    }
  }

  /**
   * Adapts AppComponent.provideRetrofitBuilder to a Provider. It asks the AppComponent on each get
   * and throws NullPointerException if that returns null. The OkHttpClient provider below works
   * the same way.
   */
  private static class AppComponentRetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppComponentRetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    AppComponentOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.provideOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
