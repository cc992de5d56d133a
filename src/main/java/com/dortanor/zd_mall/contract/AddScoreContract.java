/*
 * Declares the view callbacks and presenter calls for rating an order. The presenter loads the
 * order's details, lets the user pick photos and uploads them one path at a time, then submits a
 * score with text and the photos.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.AddScoreOrderDetailsEntity;

/**
 * Order evaluation with photos.
 */
public class AddScoreContract {

    public interface View extends IView {
        void addScoreSuccess();

        void uploadPictureSuccess(String url);

        void showDetails(AddScoreOrderDetailsEntity entity);
    }

    public interface Presenter {
        void addScore(String resourceId, String orderId, float score, String content, String... photos);

        void addScoreOrderDetails(int orderItemId);

        void openPictureSelector(BaseActivity mActivity, int maxNumber);

        void uploadPicture(String path);
    }
}
