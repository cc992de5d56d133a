/*
 * Pairs one presenter call, platformIntrodution, with one view callback that receives the
 * resulting PlatformEntity.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.PlatformEntity;

/**
 * Platform introduction for applying to enter.
 */
public class ApplyEntryContract {

    public interface View extends IView {
        void showPlafrom(PlatformEntity platformEntity);
    }

    public interface Presenter {
        void platformIntrodution();
    }
}
