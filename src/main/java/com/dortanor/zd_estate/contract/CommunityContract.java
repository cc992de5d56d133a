/*
 * Declares the view and presenter for walking from province to city, community, building and
 * house, then binding and adding people. Each presenter request has a view callback of the same
 * name ending in Res that receives its list or string result; UpdatePeople uses one name on both
 * sides. Every request except postUserInfo carries appId, timestamp and sign, and getBuilding,
 * getHouse and the person calls also carry communityno.
 */
package com.dortanor.zd_estate.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_estate.bean.Building;
import com.dortanor.zd_estate.bean.City;
import com.dortanor.zd_estate.bean.Community;
import com.dortanor.zd_estate.bean.House;
import com.dortanor.zd_estate.bean.Province;
import com.dortanor.zd_estate.bean.User;

import java.util.List;

public class CommunityContract {
    public interface View extends IView {


        void getProvinceRes(List<Province> s);

        void getCityRes(List<City> s);

        void getCommunityRes(List<Community> s);

        void getBuildingRes(List<Building> s);

        void getHouseRes(List<House> s);

        void bindHouseRes(String s);

        void insertPeopleRes(User s); //添加人 返回人编号

        void postUserInfoRes(String s);

        void UpdatePeople(String s);
    }

    public interface Presenter extends IPresenter<CommunityContract.View> {

        /**
         * Takes no data argument, unlike getCity and getCommunity.
         */
        void getProvince(String appId, String timestamp, String sign);

        void getCity(String appId, String timestamp, String sign, String data);

        void getCommunity(String appId, String timestamp, String sign, String data);

        void getHouse(String appId, String communityno,String timestamp, String sign, String data);

        /**
         * Takes communityno but no data string, unlike getHouse.
         */
        void getBuilding(String appId, String communityno,String timestamp, String sign);


        void bindHouse(String appId, String communityno,String timestamp,String sign,String data);

        void insertPeople(String appId, String communityno, String timestamp, String sign, String data); //添加人

        void postUserInfo(String phone, String data); //修改人脸
        void UpdatePeople(String appId, String communityno,  String timestamp, String sign,String data);

    }
}
