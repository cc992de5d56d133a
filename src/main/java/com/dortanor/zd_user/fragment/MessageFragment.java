/*
 * System message list ("系统消息") that loads pages of messages only when the fragment is first shown.
 * viewInject builds the user component and injects mPresenter. initView connects the
 * CommonRefreshView to a DataHelper, whose loadData asks the presenter for a page. lazyData starts
 * loading through mRefreshView.initData(). The presenter replies through showMessages, which hands
 * the list and page count back to the refresh view. mPresenter must be injected before any page is
 * requested.
 */
package com.dortanor.zd_user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_common.widget.CommonRefreshView;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.adapter.MessageAdapter;
import com.dortanor.zd_user.bean.MessageBean;
import com.dortanor.zd_user.contract.MessageContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class MessageFragment extends LazyFragment<MessagePresenter> implements MessageContract.View{
    private static final String ARG_COLUMN_COUNT = "column-count";

    private MessageAdapter messageAdapter;

    private CommonRefreshView<MessageBean> mRefreshView;

    private int mColumnCount = 1;

    /**
     * Backing list handed to the adapter when it is created; showMessages later replaces the field
     * with what loadCallBack returns.
     */
    private List<MessageBean> messageBeans = new ArrayList<>();

    /**
     * Sent as the first argument of every message request. It is never assigned in this class, so
     * each request passes 0.
     */
    private int tag;
    /**
     * Messages requested per page. A refresh view reporting 3 total pages needs three loadData
     * calls of 15 items each.
     */
    private int pageSize = 15;

    public static MessageFragment newInstance(int columnCount) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    protected void viewInject() {
        // Injection sets mPresenter through MessageFragment_MembersInjector. Without it, loadData
        // would dereference a null presenter.
        DaggerUserComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        mRefreshView = rootView.findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<MessageBean>() {

            @Override
            public CommonRefreshAdapter<MessageBean> getAdapter() {
                // The adapter is created once on first request and reused, so the click listener
                // is attached only once.
                if (messageAdapter == null) {
                    messageAdapter = new MessageAdapter(messageBeans);
                    messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        }
                    });
                }
                return messageAdapter;
            }

            @Override
            public void loadData(int pageIndex) {
                // Only starts the request; results arrive asynchronously in showMessages.
                mPresenter.getMessages(tag, pageIndex, pageSize);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void lazyData() {
        // Runs when the lazy base fragment decides to load, so no request is made until then.
        mRefreshView.initData();
    }

    @Override
    public void showMessages(ListRes<MessageBean> data) {
        // The total page count lets the refresh view decide whether more pages can be loaded after
        // this one.
        messageBeans = mRefreshView.loadCallBack(data.getList(), data.getTotalPage());
    }

}
