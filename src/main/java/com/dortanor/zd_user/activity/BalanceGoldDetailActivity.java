/*
 * Shows a paged list of either gold-coin or balance records in one refresh view, chosen by the
 * detail_type intent extra. initView sets the title, binds the single refreshView to the gold or
 * the balance CommonRefreshView field and installs a DataHelper whose loadData asks the injected
 * presenter for a page. initEvent starts the first load, and the presenter's results come back
 * through getGoldDetail or getBalanceDetail, which hand each ListRes to loadCallBack and keep the
 * returned list. Only the field for the chosen type is set, so initEvent relies on initView having
 * run first.
 */
package com.dortanor.zd_user.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_common.widget.CommonRefreshView;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.adapter.BalanceDetailAdapter;
import com.dortanor.zd_user.adapter.GoldDetailAdapter;
import com.dortanor.zd_user.bean.BalanceBean;
import com.dortanor.zd_user.bean.GoldBean;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.DealDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class BalanceGoldDetailActivity extends BaseActivity<DealDetailPresenter> implements DealDetailContract.View{

    private MainToolbar mainToolbar;

    private CommonRefreshView<BalanceBean> mBalanceRefreshView;
    private CommonRefreshView<GoldBean> mGoldRefreshView;
    private BalanceDetailAdapter balanceDetailAdapter;
    private GoldDetailAdapter goldDetailAdapter;
    private List<BalanceBean> balanceBeans = new ArrayList<>();
    private List<GoldBean> goldBeans = new ArrayList<>();

    /**
     * Read from extra detail_type with default 0, so a missing extra shows the balance list; only
     * exactly 1 selects gold.
     */
    private int type;   //1 代表 金币明细、 其他代表 余额明细

    @Override
    protected void viewInject() {
        DaggerUserComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_gold_detail;
    }

    @Override
    protected void initView() {
        mainToolbar = findViewById(R.id.mainToolbar);
        type = getIntent().getIntExtra("detail_type", 0);

        if (type == 1){
            mainToolbar.setCenterText("金币明细");
            // Both branches look up the same refreshView id; type decides which typed field holds
            // it, and the other stays null.
            mGoldRefreshView = findViewById(R.id.refreshView);
            mGoldRefreshView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            mGoldRefreshView.setDataHelper(new CommonRefreshView.DataHelper<GoldBean>() {
                @Override
                public CommonRefreshAdapter<GoldBean> getAdapter() {
                    // Created on first request and reused, wrapping goldBeans as it is at that
                    // moment.
                    if (goldDetailAdapter == null) {
                        goldDetailAdapter = new GoldDetailAdapter(goldBeans);
                    }
                    return goldDetailAdapter;
                }

                @Override
                public void loadData(int page) {
                    // The page number comes from CommonRefreshView; the result comes back through
                    // getGoldDetail.
                    mPresenter.getGoldDetail(page);
                }
            });
        }else {
            mainToolbar.setCenterText("余额明细");
            mBalanceRefreshView = findViewById(R.id.refreshView);
            mBalanceRefreshView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            mBalanceRefreshView.setDataHelper(new CommonRefreshView.DataHelper<BalanceBean>() {
                @Override
                public CommonRefreshAdapter<BalanceBean> getAdapter() {
                    if (balanceDetailAdapter == null) {
                        balanceDetailAdapter = new BalanceDetailAdapter(balanceBeans);
                    }
                    return balanceDetailAdapter;
                }

                @Override
                public void loadData(int page) {
                    mPresenter.getBalanceDetail(page);
                }
            });
        }

    }

    @Override
    protected void initEvent() {
        if(type == 1){
            mGoldRefreshView.initData();
        }else {
            mBalanceRefreshView.initData();
        }
    }

    @Override
    public void getBalanceDetail(ListRes<BalanceBean> res) {
        // loadCallBack consumes the response and returns the list to keep; this precondition holds
        // only when type is not 1, since mBalanceRefreshView is otherwise null.
        balanceBeans = mBalanceRefreshView.loadCallBack(res);
    }

    @Override
    public void getGoldDetail(ListRes<GoldBean> res) {
        // Likewise only valid when type is 1, the only case in which mGoldRefreshView is set.
        goldBeans = mGoldRefreshView.loadCallBack(res);
    }
}
