/*
 * Declares presenter and view interfaces for the release screen that add nothing beyond IPresenter
 * and IView.
 */
package com.dortanor.zd_news.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

/**
 * desc:新闻发布contract
 */
public class ReleaseContract {
    public interface Presenter extends IPresenter<View>{
    }
    public interface View extends IView{
    }
}
