/*
 * Declares the shared-member contract. The Presenter adds, deletes and lists members by phone, and
 * the View receives the list and success callbacks.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.MemberSharedEntity;
import java.util.List;

/**
 * VIP sharing members.
 */
public class MemberSharedContract {

    public interface View extends IView {
        void listShared(List<MemberSharedEntity> list);

        void deleteSucceed(int position);

        void eventSucceed();
    }

    public interface Presenter {
        void addSharedMember(String phone);

        /**
         * The position is carried through so that deleteSucceed can name the same row.
         */
        void deleteSharedMember(String phone, int position);

        void getSharedList();
    }
}
