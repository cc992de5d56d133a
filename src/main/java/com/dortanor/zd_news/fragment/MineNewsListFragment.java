/*
 * Shows a paged news list chosen by the TYPE argument. Type 0 pages through the presenter's
 * getCollectNewsList and type 1 through getHistoryNewsList, 15 items per page, while types 2 to 4
 * only show the empty view. Pull-to-refresh resets pageNum to 1 and load-more raises it before
 * asking again. The result comes back to showNewsList, which appends a page while the refresh
 * layout is loading more and otherwise replaces the list. Tapping a row marks it read and opens a
 * video or article screen, and a row's ivNotInterest child opens a popup menu.
 */
package com.dortanor.zd_news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_news.R;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zd_news.adapter.TestNewsListAdapter;
import com.dortanor.zd_news.contract.MineNewsListContract;
import com.dortanor.zd_news.di.DaggerNewsComponent;
import com.dortanor.zd_news.presenter.MineNewsListPresenter;
import com.dortanor.zd_video.activity.VideoDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineNewsListFragment extends LazyFragment<MineNewsListPresenter> implements MineNewsListContract.View {

    public static final String TYPE = "TYPE";

    private RecyclerView newsListView;

    private TestNewsListAdapter testNewsListAdapter;

    /**
     * Rows the click handlers index by adapter position; showNewsList points it at each replacing
     * result.
     */
    private List<NewsEntity> testNewsBeans = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;

    private QMUIPopup mNormalPopup;

    private View mEmptyView;

    /**
     * 1-based page number sent to the presenter; refresh sets it back to 1 and each load-more adds
     * 1.
     */
    private int pageNum = 1;

    /**
     * Selects what loadData requests; stays 0 when the fragment has no arguments.
     */
    private int type;

    public static MineNewsListFragment newInstance(int type) {
        MineNewsListFragment fragment = new MineNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }
    }

    @Override
    protected void viewInject() {
        // Builds a news component from the app component and injects this fragment, which must
        // happen before loadData calls mPresenter.
        DaggerNewsComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView() {
        // Inflated without a parent so the adapter can take it as its empty view later.
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_content, null);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        newsListView = rootView.findViewById(R.id.newsListView);
        newsListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with testNewsBeans, the same list the click handlers read from.
        testNewsListAdapter = new TestNewsListAdapter(testNewsBeans, false);
        newsListView.setAdapter(testNewsListAdapter);
    }

    @Override
    protected void initEvent() {
        testNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marking the entity read and notifying just this position redraws only that row.
                testNewsBeans.get(position).setRead(true);
                testNewsListAdapter.notifyItemChanged(position);

                if (testNewsBeans.get(position).getNewsType() == 2) {
                    // newsType 2 opens the video screen.
                    startActivity(new Intent(getActivity(), VideoDetailActivity.class)
                            .putExtra("Intent_Key", testNewsBeans.get(position))
                            .putExtra("news_item_id", testNewsBeans.get(position).getNewsId())
                    );
                } else {
                    // Every other newsType opens the article screen, which also receives the
                    // author id.
                    startActivity(new Intent(getActivity(), NewsDetailActivity.class)
                            .putExtra("Intent_Key", testNewsBeans.get(position))
                            .putExtra("news_item_id", testNewsBeans.get(position).getNewsId())
                            .putExtra("news_Author_Id", testNewsBeans.get(position).getNewsAuthorId())
                    );
                }

            }
        });
        testNewsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.ivNotInterest) {
                    String[] listItems = new String[]{"不感兴趣", "举报", "拉黑作者", "屏蔽"};
                    List<String> data = new ArrayList<>();
                    Collections.addAll(data, listItems);
                    ArrayAdapter arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data);
                    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The popup is kept in mNormalPopup so this listener can dismiss it;
                            // each ivNotInterest tap replaces the field with a new popup.
                            if (mNormalPopup != null) {
                                mNormalPopup.dismiss();
                            }
                        }
                    };
                    // A 150 by 300 dp list popup with rounded corners, a 10 by 6 dp arrow, a 10 dp
                    // edge margin and 40% dimming, anchored to the tapped child view.
                    mNormalPopup = QMUIPopups.listPopup(getContext(),
                            QMUIDisplayHelper.dp2px(getContext(), 150),
                            QMUIDisplayHelper.dp2px(getContext(), 300),
                            arrayAdapter,
                            onItemClickListener)
                            .animStyle(3)
                            .preferredDirection(0)
                            .radius(QMUIDisplayHelper.dp2px(getContext(), 5))
                            .edgeProtection(QMUIDisplayHelper.dp2px(getContext(), 10))
                            .dimAmount(0.4f)
                            .arrowSize(QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 6))
                            .offsetYIfTop(QMUIDisplayHelper.dp2px(getContext(), 5)) // 向上偏移的值
                            .skinManager(QMUISkinManager.defaultInstance(getContext()))
                            .show(view);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always asks for page 1 again.
                pageNum = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request, so the first load-more asks for page 2.
                pageNum++;
                loadData();
            }
        });
    }

    @Override
    public void lazyData() {
        // The first load uses the current pageNum, which is 1 unless a refresh or load-more has
        // already changed it.
        loadData();
    }

    private void loadData() {
        switch (type) {
            case 0:
                // Types 0 and 1 request 15 items per page; the reply reaches showNewsList.
                mPresenter.getCollectNewsList(pageNum,15);
                break;
            case 1:
                mPresenter.getHistoryNewsList(pageNum,15);
                break;
            case 2:
                // Types 2 to 4 never call the presenter, so only the empty view is shown; other
                // type values do nothing.
                testNewsListAdapter.setEmptyView(mEmptyView);
                break;
            case 3:
                testNewsListAdapter.setEmptyView(mEmptyView);
                break;
            case 4:
                testNewsListAdapter.setEmptyView(mEmptyView);
                break;

        }
    }


    @Override
    public void showNewsList(ListRes<NewsEntity> listRes) {
        if (listRes == null) {
            return;
        }
        List<NewsEntity> list = listRes.getList();
        // A response without a list ends both refresh and load-more and shows the empty view,
        // leaving the current rows in place.
        if (list == null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore();
            testNewsListAdapter.setEmptyView(mEmptyView);
            return;
        }

        // Example: with totalPage 3, pages 1 and 2 end load-more normally and page 3 marks the
        // footer as having no more data; with totalPage 0 or 1, the first page does so at once.
        if (pageNum >= listRes.getTotalPage()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore(true);
        }

        // Only while the layout is still in its load-more state is the page appended; any other
        // state, such as a refresh or the first lazy load, replaces the list.
        if (refreshLayout.getState() == RefreshState.Loading) {
            testNewsListAdapter.addData(list);
        } else {
            refreshLayout.finishRefresh(true);
            // The field now refers to the new list, so click positions map to the rows the adapter
            // shows.
            testNewsBeans = list;
            testNewsListAdapter.setNewData(list);
            // An empty first page still shows the empty view.
            if (list.size() == 0) {
                testNewsListAdapter.setEmptyView(mEmptyView);
            }
        }
    }

}
