/*
 * Builds BankCardPresenter objects for Dagger. Each build takes a DataManager from the stored
 * provider and passes it up through the PayPasswordPresenter constructor.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankCardPresenter_Factory implements Factory<BankCardPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public BankCardPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public BankCardPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    /**
     * newBankCardPresenter() bypasses the provider and uses the DataManager it is given. Each
     * entry point returns a new presenter.
     */
    public static BankCardPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        return new BankCardPresenter(dataManagerProvider.get());

    }

    public static BankCardPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new BankCardPresenter_Factory(dataManagerProvider);

    }

    public static BankCardPresenter newBankCardPresenter(DataManager dataManager) {
        return new BankCardPresenter(dataManager);

    }
}
