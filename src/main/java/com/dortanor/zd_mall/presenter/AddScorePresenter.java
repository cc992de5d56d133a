/*
 * Lets the user rate and review an ordered item. addScoreOrderDetails() loads the item for the
 * view, and openPictureSelector() opens the gallery for choosing photos. uploadPicture() sends one
 * chosen file and gives its returned address to the view. addScore() checks the rating and text,
 * then submits them together with the photo addresses. Each request passes through
 * RxUtils.rxScheduler() and handleEvent() and is registered with addSubscribe. Results go to the
 * view through a BaseObserver.
 */
package com.dortanor.zd_mall.presenter;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.AddScoreOrderDetailsEntity;
import com.dortanor.zd_mall.contract.AddScoreContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

public class AddScorePresenter extends BasePresenter<AddScoreContract.View, DataManager> implements AddScoreContract.Presenter {
    @Inject
    public AddScorePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void addScoreOrderDetails(int orderItemId) {
        // Only a successful result reaches the view, through showDetails(). The view gets no other
        // call from this method.
        addSubscribe(mDataManager.addScoreOrderDetails(orderItemId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<AddScoreOrderDetailsEntity>(mView) {
                    @Override
                    public void onNext(AddScoreOrderDetailsEntity entity) {
                        super.onNext(entity);
                        mView.showDetails(entity);
                    }
                }));
    }

    @Override
    public void addScore(String resourceId, String orderId, float
            score, String content, String... photos) {
        // A rating of exactly 0 means nothing was chosen. The user gets a toast and no request is
        // sent. The content check below runs only after this check passes.
        if (score == 0) {
            mView.showToast(mView.getContext().getString(R.string.score_rating_null));
            return;
        }
        if (StringUtils.isEmpty(content)) {
            mView.showToast(mView.getContext().getString(R.string.score_content_null));
            return;
        }
        // The rating is cut down to a whole number before sending. For example, 4.5f becomes (int)
        // 4, which is sent as "4". Photos are passed on as given, so an empty varargs array
        // submits no pictures.
        addSubscribe(mDataManager.addScore(resourceId, orderId, String.valueOf((int) score), content, photos)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.addScoreSuccess();
                    }
                }));
    }

    @Override
    public void openPictureSelector(BaseActivity mActivity, int maxNumber) {
        // Lets the user pick several images, up to maxNumber, or take one with the camera. Images
        // are compressed, and files under 100 KB are left as they are. The selection comes back to
        // mActivity under the request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNumber)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.ofPNG())
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void uploadPicture(String path) {
        addSubscribe(mDataManager.pushPic(path)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<String>>(mView, true) {
                    @Override
                    public void onNext(List<String> res) {
                        super.onNext(res);
                        // The selector's image cache is cleared only after the upload succeeds. A
                        // failed upload keeps the cached files.
                        PictureFileUtils.deleteCacheDirFile(mView.getContext(), PictureMimeType.ofImage());
                        // Only the first returned address is passed on, since one path is uploaded
                        // per call. An empty result list would make get(0) throw.
                        mView.uploadPictureSuccess(res.get(0));
                    }
                }));

    }
}
