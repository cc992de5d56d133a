/*
 * Dagger members injector for VideoListFragment. It holds one provider for the presenter and one
 * for an UnUsed value. injectMembers calls get() on each provider and stores the presenter through
 * the BaseFragment helper and then the UnUsed value through the LazyFragment helper. create is the
 * static factory that builds it from the two providers.
 */
package com.dortanor.zd_video.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_video.presenter.VideoListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListFragment_MembersInjector implements MembersInjector<VideoListFragment> {
  private final Provider<VideoListPresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public VideoListFragment_MembersInjector(Provider<VideoListPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<VideoListFragment> create(
      Provider<VideoListPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new VideoListFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(VideoListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
