/*
 * Sets the logonPresenter field of a MallModuleService from a Provider.
 */
package com.dortanor.zd_mall.service;

import com.dortanor.zd_mall.presenter.LogonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service's LogonPresenter field.
 */
public final class MallModuleService_MembersInjector implements MembersInjector<MallModuleService> {
  /**
   * Kept so that each injection can ask it for a presenter.
   */
  private final Provider<LogonPresenter> logonPresenterProvider;

  public MallModuleService_MembersInjector(Provider<LogonPresenter> logonPresenterProvider) {
    this.logonPresenterProvider = logonPresenterProvider;
  }

  public static MembersInjector<MallModuleService> create(Provider<LogonPresenter> logonPresenterProvider) {
    return new MallModuleService_MembersInjector(logonPresenterProvider);
  }

  @Override
  public void injectMembers(MallModuleService instance) {
    // The provider is asked anew on every injection, so whether repeated logins share one
    // presenter depends on that provider.
    injectLogonPresenter(instance, logonPresenterProvider.get());
  }

  public static void injectLogonPresenter(MallModuleService instance, LogonPresenter logonPresenter) {
    // The field is written directly, which requires logonPresenter in MallModuleService to stay
    // non-private.
    instance.logonPresenter = logonPresenter;
  }
}
