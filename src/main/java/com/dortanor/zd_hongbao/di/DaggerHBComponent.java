/*
 * Implements HBComponent by wiring the red packet module's objects. Builder.build requires an
 * AppComponent and supplies a default HBModule. initialize then chains the providers: the
 * Retrofit.Builder and OkHttpClient come from AppComponent and feed one cached Retrofit, which in
 * turn feeds one cached ApiService. getDataManager and the presenter getters build fresh objects
 * on every call over that shared ApiService, and each inject method hands a screen its own new
 * presenter.
 */
package com.dortanor.zd_hongbao.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_hongbao.RedPacketFragment;
import com.dortanor.zd_hongbao.model.ApiService;
import com.dortanor.zd_hongbao.model.DataManager;
import com.dortanor.zd_hongbao.model.http.HttpHelper;
import com.dortanor.zd_hongbao.model.http.HttpHelper_Factory;
import com.dortanor.zd_hongbao.model.http.PacketsHelper;
import com.dortanor.zd_hongbao.presenter.PacketCouponPresenter;
import com.dortanor.zd_hongbao.presenter.RedPacketMainPresenter;
import com.dortanor.zd_hongbao.presenter.SendRedPacketPresenter;
import com.dortanor.zd_hongbao.ui.CouponRedPacketActivity;
import com.dortanor.zd_hongbao.ui.HBMainActivity;
import com.dortanor.zd_hongbao.ui.SendRedPacketSecondActivity;
import com.dortanor.zd_hongbao.ui.fragment.RedpacketListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerHBComponent implements HBComponent {
    private Provider<ApiService> provideUserApiProvider;
    private Provider<Retrofit> provideUserRetrofitProvider;
    private RetrofitBuilderProvider provideRetrofitBuilderProvider;
    private OkHttpClientProvider provideOkHttpClientProvider;

    /**
     * Private, so instances only come from Builder.build after its checks pass.
     */
    private DaggerHBComponent(DaggerHBComponent.Builder builder) {
        this.initialize(builder);
    }

    public static DaggerHBComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the two AppComponent providers must exist before the Retrofit factory
     * captures them, and the Retrofit provider must exist before the ApiService factory.
     * DoubleCheck makes each wrapped provider build its value on the first get and return that
     * same instance afterwards, so the network setup runs once per component.
     */
    private void initialize(DaggerHBComponent.Builder builder) {
        this.provideRetrofitBuilderProvider = new RetrofitBuilderProvider(builder.appComponent);
        this.provideOkHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
        this.provideUserRetrofitProvider = DoubleCheck.provider(HBModule_ProvideUserRetrofitFactory.create(builder.hBModule, this.provideRetrofitBuilderProvider, this.provideOkHttpClientProvider));
        this.provideUserApiProvider = DoubleCheck.provider(HBModule_ProvideUserApiFactory.create(builder.hBModule, this.provideUserRetrofitProvider));
    }

    /**
     * Not cached: every call makes a new DataManager and a new HttpHelper, so no two presenters
     * share one, though all of them reach the same ApiService instance.
     */
    public DataManager getDataManager() {
        return new DataManager(this.getHttpHelper());
    }

    /**
     * Each HttpHelper gets the cached ApiService plus a new PacketsHelper.
     */
    private HttpHelper getHttpHelper() {
        return HttpHelper_Factory.newHttpHelper(this.provideUserApiProvider.get(), new PacketsHelper());
    }

    public void inject(RedPacketFragment homePageFragment) {
        this.injectRedPacketFragment(homePageFragment);
    }

    public void inject(SendRedPacketSecondActivity sendRedPacketSecondActivity) {
        this.injectSendRedPacketSecondActivity(sendRedPacketSecondActivity);
    }

    public void inject(CouponRedPacketActivity couponRedPacketActivity) {
        this.injectCouponRedPacketActivity(couponRedPacketActivity);
    }

    public void inject(RedpacketListFragment redpacketListFragment) {
        this.injectRedpacketListFragment(redpacketListFragment);
    }

    public void inject(HBMainActivity hbMainActivity) {
    }

    /**
     * Each presenter getter builds a new presenter over a new DataManager, so screens share
     * nothing here except the ApiService.
     */
    private RedPacketMainPresenter getRedPacketMainPresenter(){
        return new RedPacketMainPresenter(this.getDataManager());
    }

    private SendRedPacketPresenter getSendRedPacketPresenter() {
        return new SendRedPacketPresenter(this.getDataManager());
    }

    private PacketCouponPresenter getPacketCouponPresenter() {
        return new PacketCouponPresenter(this.getDataManager());
    }

    /**
     * Sets the presenter field first and then gives the fragment a new UnUsed instance, the same
     * two steps that injectRedpacketListFragment takes.
     */
    private RedPacketFragment injectRedPacketFragment(RedPacketFragment imp) {
        BaseFragment_MembersInjector.injectMPresenter(imp, this.getRedPacketMainPresenter());
        LazyFragment_MembersInjector.injectUnUsed(imp, new UnUsed());
        return imp;
    }

    private SendRedPacketSecondActivity injectSendRedPacketSecondActivity(SendRedPacketSecondActivity imp) {
        BaseActivity_MembersInjector.injectMPresenter(imp, this.getSendRedPacketPresenter());
        return imp;
    }

    /**
     * This screen gets a SendRedPacketPresenter, the same type that SendRedPacketSecondActivity
     * gets, but as its own separate instance.
     */
    private CouponRedPacketActivity injectCouponRedPacketActivity(CouponRedPacketActivity imp) {
        BaseActivity_MembersInjector.injectMPresenter(imp, this.getSendRedPacketPresenter());
        return imp;
    }

    private RedpacketListFragment injectRedpacketListFragment(RedpacketListFragment imp) {
        BaseFragment_MembersInjector.injectMPresenter(imp, this.getPacketCouponPresenter());
        LazyFragment_MembersInjector.injectUnUsed(imp, new UnUsed());
        return imp;
    }

    public static final class Builder {
        private HBModule hBModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Passing null throws a NullPointerException at once, through checkNotNull.
         */
        public DaggerHBComponent.Builder hBModule(HBModule module) {
            this.hBModule = Preconditions.checkNotNull(module);
            return this;
        }

        public DaggerHBComponent.Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * An unset HBModule is replaced by a new one, but a missing AppComponent fails with an
         * IllegalStateException naming that class before any provider is created.
         */
        public HBComponent build() {
            if (this.hBModule == null) {
                this.hBModule = new HBModule();
            }

            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerHBComponent(this);
            }
        }
    }

    /**
     * Asks AppComponent on every get without caching, and a null result throws a
     * NullPointerException. It is read only when the DoubleCheck-wrapped Retrofit is built.
     */
    private static class OkHttpClientProvider implements Provider<OkHttpClient> {
        private final AppComponent appComponent;

        OkHttpClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public OkHttpClient get() {
            return Preconditions.checkNotNull(this.appComponent.provideOkHttpClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same pattern for the Retrofit.Builder: it is fetched from AppComponent on each
     * get, checked for null, and used only when the cached Retrofit is built.
     */
    private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        RetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public Retrofit.Builder get() {
            return Preconditions.checkNotNull(this.appComponent.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
