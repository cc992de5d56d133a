/*
 * Builds the estate feature's object graph from a Builder that requires an AppComponent and
 * supplies a default EstateModule when none is given. initialize wraps the AppComponent in two
 * adapters and feeds them into cached Retrofit and ApiService providers. Each inject method then
 * hands a view a freshly built presenter. Every presenter wraps a new DataManager, which wraps a
 * new HttpHelper and a new PacketsHelper, yet all of them share the one ApiService held by this
 * component instance. No Retrofit is built until the first getDataManager or inject call, because
 * the cached providers build only on their first get.
 */
package com.dortanor.zd_estate.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_estate.model.ApiService;
import com.dortanor.zd_estate.model.DataManager;
import com.dortanor.zd_estate.model.http.HttpHelper;
import com.dortanor.zd_estate.model.http.HttpHelper_Factory;
import com.dortanor.zd_estate.model.http.PacketsHelper;
import com.dortanor.zd_estate.presenter.AddFamilyPresenter;
import com.dortanor.zd_estate.presenter.CommunityPresenter;
import com.dortanor.zd_estate.presenter.HomePresenter;
import com.dortanor.zd_estate.presenter.OwnerCenterPresenter;
import com.dortanor.zd_estate.presenter.SelectCityPresenter;
import com.dortanor.zd_estate.presenter.ZlAddPersonPresenter;
import com.dortanor.zd_estate.ui.activity.AddFamilyActivity;
import com.dortanor.zd_estate.ui.activity.MyFamilyActivity;
import com.dortanor.zd_estate.ui.activity.MyInfoActivity;
import com.dortanor.zd_estate.ui.activity.OwnerCenterActivity;
import com.dortanor.zd_estate.ui.activity.PassCodeActivity;
import com.dortanor.zd_estate.ui.activity.UpdateInfoActivity;
import com.dortanor.zd_estate.ui.activity.ZlPersonListActivity;
import com.dortanor.zd_estate.ui.fragment.CommunityFragment;
import com.dortanor.zd_estate.ui.fragment.PersonalInfoFragment;
import com.dortanor.zd_estate.ui.fragment.RegisterFragment;
import com.dortanor.zd_estate.ui.fragment.SelectCityFragment;
import com.dortanor.zd_estate.ui.fragment.ZLAddPersonFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerEstateComponent implements EstateComponent {
  /**
   * Cached through DoubleCheck, so every HttpHelper built by this component receives the same
   * ApiService instance.
   */
  private Provider<ApiService> provideUserApiProvider;

  /**
   * Also cached: it is built once, on first demand, from the AppComponent's Retrofit.Builder and
   * OkHttpClient, and is then reused by the ApiService provider.
   */
  private Provider<Retrofit> provideUserRetrofitProvider;

  /**
   * Not cached itself, since each get asks the AppComponent again, but only the Retrofit factory
   * reads it, and that factory runs under the cached Retrofit provider.
   */
  private com_dortanor_zd_common_di_component_AppComponent_provideRetrofitBuilder
      provideRetrofitBuilderProvider;

  /**
   * Read only by the Retrofit factory, alongside the builder adapter above.
   */
  private com_dortanor_zd_common_di_component_AppComponent_provideOkHttpClient
      provideOkHttpClientProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that an
   * AppComponent is present.
   */
  private DaggerEstateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new HttpHelper and a new PacketsHelper on every call; only the ApiService inside is
   * shared, through the cached provider.
   */
  private HttpHelper getHttpHelper() {
    return HttpHelper_Factory.newHttpHelper(provideUserApiProvider.get(), new PacketsHelper());
  }

  /**
   * Each presenter getter returns a fresh instance around a fresh DataManager, so each injected
   * view gets its own presenter object.
   */
  private CommunityPresenter getCommunityPresenter() {
    return new CommunityPresenter(getDataManager());
  }

  private HomePresenter getHomePresenter() {
    return new HomePresenter(getDataManager());
  }

  private AddFamilyPresenter getAddFamilyPresenter() {
    return new AddFamilyPresenter(getDataManager());
  }

  private OwnerCenterPresenter getOwnerCenterPresenter() {
    return new OwnerCenterPresenter(getDataManager());
  }

  private ZlAddPersonPresenter getZlAddPersonPresenter() {
    return new ZlAddPersonPresenter(getDataManager());
  }

  private SelectCityPresenter getSelectCityPresenter() {
    return new SelectCityPresenter(getDataManager());
  }

  /**
   * Order matters here: the two AppComponent adapters must exist before the Retrofit factory
   * captures them, and the Retrofit provider must exist before the ApiService factory captures it.
   * Reordering would hand null providers to the factories and fail on the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideRetrofitBuilderProvider =
        new com_dortanor_zd_common_di_component_AppComponent_provideRetrofitBuilder(
            builder.appComponent);
    this.provideOkHttpClientProvider =
        new com_dortanor_zd_common_di_component_AppComponent_provideOkHttpClient(builder.appComponent);
    // DoubleCheck makes the Retrofit get built at most once per component, even when the first
    // calls arrive concurrently.
    this.provideUserRetrofitProvider =
        DoubleCheck.provider(
            EstateModule_ProvideUserRetrofitFactory.create(
                builder.estateModule,
                provideRetrofitBuilderProvider,
                provideOkHttpClientProvider));
    this.provideUserApiProvider =
        DoubleCheck.provider(
            EstateModule_ProvideUserApiFactory.create(builder.estateModule, provideUserRetrofitProvider));
  }

  /**
   * Each call returns a new DataManager; for example, two calls give two DataManagers and two
   * HttpHelpers but only one ApiService.
   */
  @Override
  public DataManager getDataManager() {
    return new DataManager(getHttpHelper());
  }

  @Override
  public void inject(CommunityFragment communityFragment) {
    injectCommunityFragment(communityFragment);
  }

  @Override
  public void inject(PersonalInfoFragment personalInfoFragment) {
    injectPersonalInfoFragment(personalInfoFragment);
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    injectRegisterFragment(registerFragment);
  }

  @Override
  public void inject(MyFamilyActivity myFamilyActivity) {
    injectMyFamilyActivity(myFamilyActivity);
  }

  @Override
  public void inject(PassCodeActivity passCodeActivity) {
    injectPassCodeActivity(passCodeActivity);
  }

  @Override
  public void inject(AddFamilyActivity addFamilyActivity) {
    injectAddFamilyActivity(addFamilyActivity);
  }

  @Override
  public void inject(OwnerCenterActivity ownerCenterActivity) {
    injectOwnerCenterActivity(ownerCenterActivity);
  }

  @Override
  public void inject(MyInfoActivity myInfoActivity) {
    injectMyInfoActivity(myInfoActivity);
  }

  @Override
  public void inject(UpdateInfoActivity updateInfoActivity) {
    injectUpdateInfoActivity(updateInfoActivity);
  }

  @Override
  public void inject(ZlPersonListActivity zlPersonListActivity) {
    injectZlPersonListActivity(zlPersonListActivity);
  }

  @Override
  public void inject(ZLAddPersonFragment zlAddPersonFragment) {
    injectZLAddPersonFragment(zlAddPersonFragment);
  }

  @Override
  public void inject(SelectCityFragment selectCityFragment) {
    injectSelectCityFragment(selectCityFragment);
  }

  /**
   * Sets the mPresenter field declared in the base fragment; CommunityFragment,
   * PersonalInfoFragment and RegisterFragment all receive a CommunityPresenter.
   */
  private CommunityFragment injectCommunityFragment(CommunityFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCommunityPresenter());
    return instance;
  }

  private PersonalInfoFragment injectPersonalInfoFragment(PersonalInfoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCommunityPresenter());
    return instance;
  }

  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCommunityPresenter());
    return instance;
  }

  /**
   * MyFamilyActivity and PassCodeActivity both get a HomePresenter, while MyInfoActivity and
   * UpdateInfoActivity below get a CommunityPresenter through the base activity's field.
   */
  private MyFamilyActivity injectMyFamilyActivity(MyFamilyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  private PassCodeActivity injectPassCodeActivity(PassCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  private AddFamilyActivity injectAddFamilyActivity(AddFamilyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAddFamilyPresenter());
    return instance;
  }

  private OwnerCenterActivity injectOwnerCenterActivity(OwnerCenterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOwnerCenterPresenter());
    return instance;
  }

  private MyInfoActivity injectMyInfoActivity(MyInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCommunityPresenter());
    return instance;
  }

  private UpdateInfoActivity injectUpdateInfoActivity(UpdateInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCommunityPresenter());
    return instance;
  }

  /**
   * The person list activity and the add-person fragment below both use the ZlAddPersonPresenter
   * type, but each gets its own instance.
   */
  private ZlPersonListActivity injectZlPersonListActivity(ZlPersonListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getZlAddPersonPresenter());
    return instance;
  }

  private ZLAddPersonFragment injectZLAddPersonFragment(ZLAddPersonFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getZlAddPersonPresenter());
    return instance;
  }

  private SelectCityFragment injectSelectCityFragment(SelectCityFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSelectCityPresenter());
    return instance;
  }

  /**
   * Collects dependencies before construction; the setters return this for chaining and may be
   * called in any order before build.
   */
  public static final class Builder {
    private EstateModule estateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing EstateModule is replaced by a new default instance, but the AppComponent has no
     * default, so build throws IllegalStateException if appComponent was never called.
     */
    public EstateComponent build() {
      if (estateModule == null) {
        this.estateModule = new EstateModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEstateComponent(this);
    }

    public Builder estateModule(EstateModule estateModule) {
      // checkNotNull throws NullPointerException on null, so a null argument fails here rather
      // than at build time.
      this.estateModule = Preconditions.checkNotNull(estateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent method to a Provider so the Retrofit factory can take it; a null
   * return from the AppComponent becomes a NullPointerException with a message.
   */
  private static class com_dortanor_zd_common_di_component_AppComponent_provideRetrofitBuilder implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_dortanor_zd_common_di_component_AppComponent_provideRetrofitBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Does the same adaptation for the OkHttpClient, with the same null check.
   */
  private static class com_dortanor_zd_common_di_component_AppComponent_provideOkHttpClient implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    com_dortanor_zd_common_di_component_AppComponent_provideOkHttpClient(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.provideOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
