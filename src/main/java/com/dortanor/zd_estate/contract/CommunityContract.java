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
    /**
     * Each callback carries the result of the Presenter request with the matching name.
     */
    public interface View extends IView {


        void getProvinceRes(List<Province> s);

        void getCityRes(List<City> s);

        void getCommunityRes(List<Community> s);

        void getBuildingRes(List<Building> s);

        void getHouseRes(List<House> s);

        void bindHouseRes(String s);

        void insertPeopleRes(User s); //添加人 返回人编号

        void postUserInfoRes(String s);

        /**
         * Shares its name with the Presenter's UpdatePeople but receives a single String result.
         */
        void UpdatePeople(String s);
    }

    public interface Presenter extends IPresenter<CommunityContract.View> {

        void getProvince(String peopleNo, String peopleNa, String peoplep);

        /**
         * Parameter order differs between these lookups. getCity starts with provinceNo,
         * getCommunity ends with cityNo, and getHouse and getBuilding start with cityNo and then
         * provinceNo. Callers must follow each order.
         */
        void getCity(String provinceNo, String community, String building, String house);

        void getCommunity(String building, String community, String house, String cityNo);

        void getHouse(String cityNo, String provinceNo,String building, String community, String house);

        void getBuilding(String cityNo, String provinceNo,String community, String building);


        void bindHouse(String nodeNo, String houseNo,String peopleNo,String peopleName,String peoplePhone);

        void insertPeople(String nodeNo, String peopleName, String peoplePhone, String peopleType, String peoplePhoto); //添加人

        void postUserInfo(String peopleName, String peoplePhoto); //修改人脸
        void UpdatePeople(String peopleName, String peoplePhoto,  String abjectNo, String abjectType,String nodeNo);

    }
}
