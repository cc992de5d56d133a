package com.dortanor.zd_estate.contract;

import com.dortanor.zd_common.mvp.model.retrofit.EstateListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_estate.bean.HomePeople;
import com.dortanor.zd_estate.bean.QRCode;

public class HomeContract {
    public interface View extends IView{
        /**
         * A house's members arrive wrapped in EstateListRes rather than as a bare list.
         */
        void getListByHouseNoRes(EstateListRes<HomePeople> list);

        void AddQrcodeKeysRes(QRCode code);
    }


    public interface Presenter extends IPresenter<HomeContract.View>{
        void getListByHouseNo(String appId, String communityno, String timestamp, String sign, String data);

        /**
         * The start and end times travel inside data as strings. The answer comes back through
         * AddQrcodeKeysRes as a QRCode.
         */
        void AddQrcodeKeys(String appId,String communityno, String timestamp, String sign, String data);

    }
}
