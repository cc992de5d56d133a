/*
 * Fills a MessageFragment's injected fields from two providers. injectMembers takes a
 * MessagePresenter and an UnUsed instance and passes each to the injector of the base class that
 * declares the field. create and the constructor only store the providers.
 */
package com.dortanor.zd_user.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_user.presenter.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessagePresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public MessageFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MessagePresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new MessageFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // The presenter is set through BaseFragment's injector and the UnUsed value through
    // LazyFragment's, because each field is declared in that superclass. Both providers are
    // queried on every injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
