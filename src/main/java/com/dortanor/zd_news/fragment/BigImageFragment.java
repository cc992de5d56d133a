/*
 * Shows one image, whose URL comes from the IMG_URL argument, in a zoomable PhotoView, and a tap
 * on the photo finishes the hosting activity. initEvent uses mIvPic, which initView sets, so
 * initView has to run first.
 */
package com.dortanor.zd_news.fragment;

import android.widget.ImageView;

import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_news.R;

public class BigImageFragment extends BaseFragment {
    public static final String IMG_URL = "imgUrl";

    private PhotoView mIvPic;

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_image;
    }

    @Override
    protected void initView() {
        mIvPic = rootView.findViewById(R.id.pv_pic);
    }

    @Override
    protected void initEvent() {
        mIvPic.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                requireActivity().finish();
            }
        });
        loadData();

    }

    protected void loadData() {
        // With no arguments the URL is the empty string; a Bundle without the key gives null, and
        // either value goes to GlideUtils unchanged.
        String imgUrl = getArguments() != null ? getArguments().getString(IMG_URL) : "";
        GlideUtils.showImage(mContext, imgUrl, mIvPic);
    }
}
