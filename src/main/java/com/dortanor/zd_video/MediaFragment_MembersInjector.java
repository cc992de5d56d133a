/*
 * Dagger members injector for MediaFragment: it holds a presenter provider and, for each fragment
 * passed to injectMembers, gets a presenter and stores it in the fragment's mPresenter through the
 * BaseFragment injector.
 */
package com.dortanor.zd_video;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_video.presenter.MediaMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaFragment_MembersInjector implements MembersInjector<MediaFragment> {
  private final Provider<MediaMainPresenter> mPresenterProvider;

  public MediaFragment_MembersInjector(Provider<MediaMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MediaFragment> create(Provider<MediaMainPresenter> mPresenterProvider) {
    return new MediaFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MediaFragment instance) {
    // Each call asks the provider again, and only the presenter field is set.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
