/*
 * Declares a three-step location lookup: queryNode lists cities, queryArea takes a city number and
 * lists areas, and queryCommunity takes an area number and lists communities. Each step answers
 * through its matching show callback on the view.
 */
package com.dortanor.zd_estate.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_estate.bean.CommunityArea;
import com.dortanor.zd_estate.bean.CommunityCity;
import com.dortanor.zd_estate.bean.EstateCommunity;

import java.util.List;

public class SelectCityContract {

    public interface View extends IView {
        void showQueryCommunity(List<EstateCommunity> list);

        void showQueryArea(List<CommunityArea> list); // Area 社区

        void showQueryNode(List<CommunityCity> list); // city 市
    }


    public interface Presenter extends IPresenter<View> {


        void queryCommunity(String areaNo);

        void queryArea(String cityNo);

        void queryNode();
    }
}
