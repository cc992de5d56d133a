/*
 * Builds the main module's object graph. OkHttpClient and Retrofit.Builder come from the required
 * AppComponent, and MainModule turns them into a Retrofit and then an ApiService. DoubleCheck
 * keeps one Retrofit and one ApiService per component instance. Each getDataManager call and each
 * activity injection builds a new HttpHelper, DataManager and presenter over that shared
 * ApiService. Components are made only through builder(), whose build() needs appComponent to be
 * set first.
 */
package com.dortanor.zd_main.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_main.model.ApiService;
import com.dortanor.zd_main.model.DataManager;
import com.dortanor.zd_main.model.http.HttpHelper;
import com.dortanor.zd_main.model.http.HttpHelper_Factory;
import com.dortanor.zd_main.model.http.PacketsHelper;
import com.dortanor.zd_main.presenter.MainPresenter;
import com.dortanor.zd_main.presenter.SplashPresenter;
import com.dortanor.zd_main.ui.MainActivity;
import com.dortanor.zd_main.ui.SplashActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMainComponent implements MainComponent {
  private OkHttpClientProvider provideOkHttpClientProvider;

  private RetrofitBuilderProvider provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideUserRetrofitProvider;

  private Provider<ApiService> provideUserApiProvider;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new HttpHelper and PacketsHelper are made on each call. Only the ApiService behind them is
   * shared.
   */
  private HttpHelper getHttpHelper() {
    return HttpHelper_Factory.newHttpHelper(
        provideUserApiProvider.get(), new PacketsHelper());
  }

  /**
   * Each presenter gets its own new DataManager, so SplashPresenter and MainPresenter share no
   * data layer object except the ApiService.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(getDataManager());
  }

  private MainPresenter getMainPresenter() {
    return new MainPresenter(getDataManager());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The two AppComponent-backed providers must exist before the Retrofit provider that takes
    // them, and that provider must exist before the ApiService provider. Reordering these
    // assignments would pass null providers into the factories.
    this.provideRetrofitBuilderProvider =
        new RetrofitBuilderProvider(builder.appComponent);
    this.provideOkHttpClientProvider =
        new OkHttpClientProvider(builder.appComponent);
    // DoubleCheck calls the wrapped factory on the first get and returns that same Retrofit
    // afterwards, which is what gives the MainScope binding one instance per component.
    this.provideUserRetrofitProvider =
        DoubleCheck.provider(
            MainModule_ProvideUserRetrofitFactory.create(
                builder.mainModule,
                provideRetrofitBuilderProvider,
                provideOkHttpClientProvider));
    this.provideUserApiProvider =
        DoubleCheck.provider(
            MainModule_ProvideUserApiFactory.create(
                builder.mainModule, provideUserRetrofitProvider));
  }

  @Override
  public DataManager getDataManager() {
    return new DataManager(getHttpHelper());
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * The presenter reaches the activity through BaseActivity_MembersInjector's mPresenter setter,
   * so the activity needs no injection code of its own.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, getSplashPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, getMainPresenter());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing MainModule is quietly replaced with a default one, but a missing AppComponent
     * fails here with IllegalStateException rather than later on first use.
     */
    public MainComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws at once on null, so a null module or component is never
     * stored.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks AppComponent on every get without caching. A null client is turned into an exception
   * carrying the given message.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(
          appComponent.provideOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the client provider, this calls AppComponent on each get and rejects a null builder.
   */
  private static class RetrofitBuilderProvider
      implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
