/*
 * Declares a View that shows one ScoreEntity, and a Presenter that requests scores between start
 * and end time Strings, by page, with an isShow flag.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.ScoreEntity;

public class ScoreContract {

    public interface View extends IView {
        void showScoreInfomation(ScoreEntity scoreEntity);
    }

    public interface Presenter {
        void scoreList(String startTime, String endTime, int page, boolean isShow);
    }
}
