/*
 * Empty view and presenter interfaces. The view still inherits IView.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;

/**
 * Goods classification.
 */
public class ClassifyContract {

    public interface View extends IView {
    }

    public interface Presenter {
    }
}
