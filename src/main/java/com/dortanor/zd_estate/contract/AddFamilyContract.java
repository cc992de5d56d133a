/*
 * Pairs a view and a presenter for binding a house, adding a person and updating face data. Each
 * presenter call has a matching view callback: bindHouse to bindHouseRes, insertPeople to
 * insertPeopleRes with the new person's number in a User, and postUserInfo to postUserInfoRes.
 */
package com.dortanor.zd_estate.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_estate.bean.User;

/**
 *房屋绑定人
 *
 */
public class AddFamilyContract {

    public interface View extends IView {

        void bindHouseRes(String s);

        void insertPeopleRes(User s); //添加人 返回人编号

        void postUserInfoRes(String s);
    }

    public interface Presenter extends IPresenter<AddFamilyContract.View> {
        void bindHouse(String appId, String communityno,String timestamp,String sign,String data);

        void insertPeople(String appId, String communityno, String timestamp, String sign, String data); //添加人

        void postUserInfo(String phone, String data); //修改人脸
    }
}
