/*
 * Gives the message view a fixed list in place of a server response. getMessages builds sample
 * MessageBean entries, wraps them in a ListRes with paging fields, and calls showMessages before
 * it returns. No request or subscription is involved, so the view gets its data during the call
 * itself.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_user.bean.MessageBean;
import com.dortanor.zd_user.contract.MessageContract;
import com.dortanor.zd_user.model.DataManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessagePresenter extends BasePresenter<MessageContract.View, DataManager> implements MessageContract.Presenter {

    @Inject
    public MessagePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getMessages(int type,int pageNum, int pageSize) {
        // Builds five sample messages locally instead of loading them from the server
        List<MessageBean> messages = new ArrayList<>();
        // Each pass creates a new bean with the same field values, so the list holds five equal
        // entries.
        for (int i = 0; i < 5; i++) {
            MessageBean messageBean=new MessageBean();
            messageBean.setUserHead("");
            messageBean.setUserName("圆梦精灵");
            messageBean.setTitle("你有好多知识点待领取哦！快来为乡村孩子捐书吧~");
            messageBean.setNewsTitle("圆梦精灵公益捐书计划");
            messageBean.setTime("5天前");
            messages.add(messageBean);
        }
        // The paging fields describe one full page: count 5 matches the five entries built above,
        // pageNum and totalPage are both 1, and pageSize is 15, the same size the other presenters
        // ask for.
        ListRes<MessageBean> listRes=new ListRes<>();
        listRes.setCount(5);
        listRes.setPageNum(1);
        listRes.setTotalPage(1);
        listRes.setPageSize(15);
        listRes.setList(messages);
        mView.showMessages(listRes);
    }
}
