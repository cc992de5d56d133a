/*
 * Implements MallComponent: it builds the mall feature's object graph and sets the presenter
 * fields of its activities, fragments, dialogs and service. Builder requires an AppComponent and
 * supplies a default MallModule. initialize then chains the providers so that AppComponent's
 * Retrofit.Builder and OkHttpClient feed one scoped Retrofit, which feeds one scoped ApiService.
 * Those two, plus PreferencesHelper, are cached once per component through DoubleCheck, while each
 * DataManager, HttpHelper and presenter is created anew on every request. Each public inject
 * overload forwards to a private method that picks that screen's presenter and passes it to the
 * matching base-class members injector.
 */
package com.dortanor.zd_mall.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_common.mvp.view.BaseDialogFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_mall.HomeFragment;
import com.dortanor.zd_mall.activity.ChooseReceiveAddressActivity;
import com.dortanor.zd_mall.activity.CommodityDetailsActivity;
import com.dortanor.zd_mall.activity.ConfirmOrderActivity;
import com.dortanor.zd_mall.activity.EditReceiveAddressActivity;
import com.dortanor.zd_mall.activity.InputPayPwActivity;
import com.dortanor.zd_mall.activity.OrderDetailsActivity;
import com.dortanor.zd_mall.activity.OrderListActivity;
import com.dortanor.zd_mall.activity.RebateSearchActivity;
import com.dortanor.zd_mall.activity.ShoppingActivity;
import com.dortanor.zd_mall.activity.StoreDetailActivity;
import com.dortanor.zd_mall.dialog.HotActDialogFragment;
import com.dortanor.zd_mall.dialog.WithDrawRateDetailDialogFragment;
import com.dortanor.zd_mall.fragment.GoodsFragment;
import com.dortanor.zd_mall.fragment.OrderListFragment;
import com.dortanor.zd_mall.fragment.ShoppingCartFragment;
import com.dortanor.zd_mall.fragment.StoreFragment;
import com.dortanor.zd_mall.module.ApiService;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.module.http.HttpHelper;
import com.dortanor.zd_mall.module.http.HttpHelper_Factory;
import com.dortanor.zd_mall.module.http.PacketsHelper;
import com.dortanor.zd_mall.module.prefs.PreferencesHelper;
import com.dortanor.zd_mall.module.prefs.PreferencesHelper_Factory;
import com.dortanor.zd_mall.presenter.ChooseReceiveAddressPresenter;
import com.dortanor.zd_mall.presenter.CommodityClassifyPresenter;
import com.dortanor.zd_mall.presenter.CommodityDetailsPresenter;
import com.dortanor.zd_mall.presenter.ConfirmOrderPresenter;
import com.dortanor.zd_mall.presenter.EditReceiveAddressPresenter;
import com.dortanor.zd_mall.presenter.HomePresenter;
import com.dortanor.zd_mall.presenter.InputPayPwdPresenter;
import com.dortanor.zd_mall.presenter.LogonPresenter;
import com.dortanor.zd_mall.presenter.MinePresenter;
import com.dortanor.zd_mall.presenter.OrderDetailsPresenter;
import com.dortanor.zd_mall.presenter.OrderListPresenter;
import com.dortanor.zd_mall.presenter.RebateChildPresenter;
import com.dortanor.zd_mall.presenter.ShoppingCartPresenter;
import com.dortanor.zd_mall.presenter.ShoppingGoodsPresenter;
import com.dortanor.zd_mall.presenter.StoreDetailPresenter;
import com.dortanor.zd_mall.presenter.StorePresenter;
import com.dortanor.zd_mall.presenter.WithdrawDetailDialogPresenter;
import com.dortanor.zd_mall.service.MallModuleService;
import com.dortanor.zd_mall.service.MallModuleService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMallComponent implements MallComponent {
    /**
     * All five fields are assigned once in initialize. The three Provider fields hold DoubleCheck
     * wrappers and return one instance per component. The two adapter fields call AppComponent on
     * each get, but only the cached Retrofit factory reads them, so in practice AppComponent is
     * asked once.
     */
    private OkHttpClientProvider provideOkHttpClientProvider;
    private Provider<ApiService> provideUserApiProvider;
    private Provider<Retrofit> provideUserRetrofitProvider;
    private Provider<PreferencesHelper> preferencesHelperProvider;
    private RetrofitBuilderProvider provideRetrofitBuilderProvider;

    /**
     * Private, so instances come only from Builder.build, after it has checked that an
     * AppComponent is present.
     */
    private DaggerMallComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Typical use is builder().appComponent(app).build(), then calling inject on each screen
     * before it uses its presenter.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Java picks the inject overload from the argument's declared type. A subclass that has no
     * overload of its own therefore gets the presenter of the nearest listed ancestor.
     */
    @Override
    public void inject(HomeFragment mallFragment) {
        injectHomeFragment(mallFragment);
    }

    @Override
    public void inject(ChooseReceiveAddressActivity chooseReceiveAddressActivity) {
        injectChooseReceiveAddressActivity(chooseReceiveAddressActivity);
    }

    @Override
    public void inject(CommodityDetailsActivity commodityDetailsActivity) {
        injectCommodityDetailsActivity(commodityDetailsActivity);
    }

    @Override
    public void inject(ConfirmOrderActivity confirmOrderActivity) {
        injectConfirmOrderActivity(confirmOrderActivity);
    }

    @Override
    public void inject(EditReceiveAddressActivity editReceiveAddressActivity) {
        injectEditReceiveAddressActivity(editReceiveAddressActivity);
    }

    @Override
    public void inject(InputPayPwActivity inputPayPwActivity) {
        injectInputPayPwActivity(inputPayPwActivity);
    }

    @Override
    public void inject(OrderDetailsActivity orderDetailsActivity) {
        injectOrderDetailsActivity(orderDetailsActivity);
    }

    @Override
    public void inject(RebateSearchActivity rebateSearchActivity) {
        injectRebateSearchActivity(rebateSearchActivity);
    }

    @Override
    public void inject(ShoppingActivity shoppingActivity) {
        injectShoppingActivity(shoppingActivity);
    }

    @Override
    public void inject(StoreDetailActivity storeDetailActivity) {
        injectStoreDetailActivity(storeDetailActivity);
    }

    @Override
    public void inject(HotActDialogFragment hotActDialogFragment) {
        injectHotActDialogFragment(hotActDialogFragment);
    }

    @Override
    public void inject(WithDrawRateDetailDialogFragment withDrawRateDetailDialogFragment) {
        injectWithDrawRateDetailDialogFragment(withDrawRateDetailDialogFragment);
    }

    @Override
    public void inject(GoodsFragment goodsFragment) {
        injectGoodsFragment(goodsFragment);
    }

    /**
     * Unlike the screens, the service is filled through its own members injector, with a
     * LogonPresenter.
     */
    @Override
    public void inject(MallModuleService mallModuleService) {
        injectMallModuleService(mallModuleService);
    }

    @Override
    public void inject(OrderListActivity orderListActivity) {
        injectOrderListActivity(orderListActivity);
    }

    @Override
    public void inject(OrderListFragment orderListFragment) {
        injectOrderListFragment(orderListFragment);
    }

    @Override
    public void inject(ShoppingCartFragment shoppingCartFragment) {
        injectShoppingCartFragment(shoppingCartFragment);
    }

    @Override
    public void inject(StoreFragment storeFragment) {
        injectStoreFragment(storeFragment);
    }

    /**
     * Every call returns a new DataManager over a new HttpHelper, but with this component's single
     * ApiService and PreferencesHelper. The first call starts the lazy chain ApiService, then
     * Retrofit, then AppComponent's builder and client. A null from AppComponent therefore
     * surfaces here as a NullPointerException, not in build.
     */
    @Override
    public DataManager getDataManager() {
        return new DataManager(getHttpHelper(), preferencesHelperProvider.get());
    }

    /**
     * A fresh PacketsHelper is paired with the shared ApiService on each call, so HttpHelper
     * instances share no packet helper.
     */
    private HttpHelper getHttpHelper() {
        return HttpHelper_Factory.newHttpHelper(provideUserApiProvider.get(), new PacketsHelper());
    }

    /**
     * Each presenter getter returns a new presenter with its own DataManager, so two screens never
     * share a presenter. For example, injecting OrderListActivity and then OrderListFragment
     * yields two OrderListPresenter objects and two DataManagers over one ApiService.
     */
    private HomePresenter getHomePresenter() {
        return new HomePresenter(getDataManager());
    }

    private CommodityClassifyPresenter getCommodityClassifyPresenter() {
        return new CommodityClassifyPresenter(getDataManager());
    }

    private ShoppingCartPresenter getShoppingCartPresenter() {
        return new ShoppingCartPresenter(getDataManager());
    }

    private StorePresenter getStorePresenter() {
        return new StorePresenter(getDataManager());
    }

    private ChooseReceiveAddressPresenter getChooseReceiveAddressPresenter() {
        return new ChooseReceiveAddressPresenter(getDataManager());
    }

    private CommodityDetailsPresenter getCommodityDetailsPresenter() {
        return new CommodityDetailsPresenter(getDataManager());
    }

    private ConfirmOrderPresenter getConfirmOrderPresenter() {
        return new ConfirmOrderPresenter(getDataManager());
    }

    private EditReceiveAddressPresenter getEditReceiveAddressPresenter() {
        return new EditReceiveAddressPresenter(getDataManager());
    }

    private InputPayPwdPresenter getInputPayPwdPresenter() {
        return new InputPayPwdPresenter(getDataManager());
    }

    private OrderDetailsPresenter getOrderDetailsPresenter() {
        return new OrderDetailsPresenter(getDataManager());
    }

    private RebateChildPresenter getRebateChildPresenter() {
        return new RebateChildPresenter(getDataManager());
    }

    private ShoppingGoodsPresenter getShoppingGoodsPresenter() {
        return new ShoppingGoodsPresenter(getDataManager());
    }

    private StoreDetailPresenter getStoreDetailPresenter() {
        return new StoreDetailPresenter(getDataManager());
    }

    private MinePresenter getMinePresenter() {
        return new MinePresenter(getDataManager());
    }

    private WithdrawDetailDialogPresenter getWithdrawDetailDialogPresenter() {
        return new WithdrawDetailDialogPresenter(getDataManager());
    }

    private LogonPresenter getLogonPresenter() {
        return new LogonPresenter(getDataManager());
    }

    private OrderListPresenter getOrderListPresenter() {
        return new OrderListPresenter(getDataManager());
    }

    /**
     * Order matters. The Retrofit factory captures the builder and client providers when it is
     * created, so they must be assigned first. Likewise, ApiService must come after Retrofit. If
     * either step runs too early, a null provider is captured and the first get throws.
     */
    private void initialize(final Builder builder) {
        this.provideRetrofitBuilderProvider = new RetrofitBuilderProvider(builder.appComponent);//用这种方法生成的provide都得用build设置,否则程序无法运行
        this.provideOkHttpClientProvider = new OkHttpClientProvider(builder.appComponent);//用这种方法生成的provide都得用build设置,否则程序无法运行
        // DoubleCheck runs the factory on the first get and caches the result. The Retrofit is
        // built once per component, and later gets return that same object.
        this.provideUserRetrofitProvider = DoubleCheck.provider(
                MallModule_ProvideUserRetrofitFactory.create(
                        builder.mallModule,
                        provideRetrofitBuilderProvider,
                        provideOkHttpClientProvider));
        // A single ApiService proxy, created from the cached Retrofit, serves every DataManager
        // this component produces.
        this.provideUserApiProvider =
                DoubleCheck.provider(MallModule_ProvideUserApiFactory.create(builder.mallModule, provideUserRetrofitProvider));
        // PreferencesHelper has no dependencies here; its factory runs once and the instance is
        // shared by all DataManagers.
        this.preferencesHelperProvider = DoubleCheck.provider(PreferencesHelper_Factory.create());
    }

    /**
     * Sets the mPresenter field declared on BaseFragment; the screen's own fields are not touched.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
        return instance;
    }

    /**
     * GoodsFragment receives a CommodityClassifyPresenter and also a new UnUsed through the
     * LazyFragment injector, one per injection.
     */
    private GoodsFragment injectGoodsFragment(GoodsFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getCommodityClassifyPresenter());
        LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
        return instance;
    }

    private ShoppingCartFragment injectShoppingCartFragment(ShoppingCartFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getShoppingCartPresenter());
        return instance;
    }

    private StoreFragment injectStoreFragment(StoreFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getStorePresenter());
        return instance;
    }

    private ChooseReceiveAddressActivity injectChooseReceiveAddressActivity(ChooseReceiveAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChooseReceiveAddressPresenter());
        return instance;
    }

    private CommodityDetailsActivity injectCommodityDetailsActivity(CommodityDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getCommodityDetailsPresenter());
        return instance;
    }

    private ConfirmOrderActivity injectConfirmOrderActivity(ConfirmOrderActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getConfirmOrderPresenter());
        return instance;
    }

    private EditReceiveAddressActivity injectEditReceiveAddressActivity(EditReceiveAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getEditReceiveAddressPresenter());
        return instance;
    }

    private InputPayPwActivity injectInputPayPwActivity(InputPayPwActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getInputPayPwdPresenter());
        return instance;
    }

    private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getOrderDetailsPresenter());
        return instance;
    }

    /**
     * RebateSearchActivity is given a RebateChildPresenter.
     */
    private RebateSearchActivity injectRebateSearchActivity(RebateSearchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getRebateChildPresenter());
        return instance;
    }

    /**
     * ShoppingActivity is given a ShoppingGoodsPresenter.
     */
    private ShoppingActivity injectShoppingActivity(ShoppingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getShoppingGoodsPresenter());
        return instance;
    }

    private StoreDetailActivity injectStoreDetailActivity(StoreDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getStoreDetailPresenter());
        return instance;
    }

    /**
     * The dialog's presenter is set through BaseDialogFragment's injector, and
     * HotActDialogFragment is given a MinePresenter.
     */
    private HotActDialogFragment injectHotActDialogFragment(HotActDialogFragment instance) {
        BaseDialogFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
        return instance;
    }

    private WithDrawRateDetailDialogFragment injectWithDrawRateDetailDialogFragment(WithDrawRateDetailDialogFragment instance) {
        BaseDialogFragment_MembersInjector.injectMPresenter(instance, getWithdrawDetailDialogPresenter());
        return instance;
    }

    /**
     * Sets the logonPresenter field through the service's injector; no base-class presenter is
     * set.
     */
    private MallModuleService injectMallModuleService(MallModuleService instance) {
        MallModuleService_MembersInjector.injectLogonPresenter(instance, getLogonPresenter());
        return instance;
    }

    private OrderListActivity injectOrderListActivity(OrderListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getOrderListPresenter());
        return instance;
    }

    /**
     * Follows GoodsFragment's pattern: a new OrderListPresenter, separate from the one
     * OrderListActivity gets, plus a fresh UnUsed.
     */
    private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getOrderListPresenter());
        LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
        return instance;
    }

    /**
     * Collects the module and the dependency. build may be called more than once; each call yields
     * an independent component with its own caches but the same MallModule object.
     */
    public static final class Builder {
        private MallModule mallModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns only after both inputs are present. The providers are wired but nothing is
         * fetched from AppComponent until the first injection.
         */
        public MallComponent build() {
            // MallModule needs no constructor arguments, so a default instance is made when none
            // was set.
            if (mallModule == null) {
                this.mallModule = new MallModule();
            }
            // AppComponent cannot be defaulted, so a missing one fails here with
            // IllegalStateException naming the AppComponent class.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMallComponent(this);
        }

        /**
         * A null argument is rejected at once with NullPointerException. Repeated calls overwrite
         * the earlier value.
         */
        public Builder mallModule(MallModule mallModule) {
            this.mallModule = Preconditions.checkNotNull(mallModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent's provision method to a Provider. Each get calls through without
     * caching, and a null result becomes a NullPointerException with the given message.
     */
    private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        RetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            return Preconditions.checkNotNull(
                    appComponent.provideRetrofitBuilder(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter for OkHttpClient: no caching here, and a null result throws
     * NullPointerException.
     */
    private static class OkHttpClientProvider implements Provider<OkHttpClient> {
        private final AppComponent appComponent;

        OkHttpClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            return Preconditions.checkNotNull(
                    appComponent.provideOkHttpClient(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
