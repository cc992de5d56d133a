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
        void getListByHouseNo(String node_no, String peopleNo, String peopleName, String peoplePhoto, String access_token);

        /**
         * The start and end times are passed as strings. The answer comes back through
         * AddQrcodeKeysRes as a QRCode.
         */
        void AddQrcodeKeys(String houseNo,String nodeNo, String QrName, String QrStartTime, String QrEndTime);

    }
}
