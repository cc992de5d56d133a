/*
 * Shows the news list for one channel, or a recommended list when the CHANNEL_ID argument is empty
 * or missing, with pull-to-refresh, load-more and per-row actions. loadData sends the request to
 * the presenter, and showTestNewsList receives the result. It appends the result while the refresh
 * layout is loading more and otherwise replaces the whole list. Row taps mark the item read and
 * then act by newsType: video screen, web page, nothing, or article detail. A row's ivNotInterest
 * child opens a popup menu anchored to it.
 */
package com.dortanor.zd_news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_news.R;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zd_news.adapter.TestNewsListAdapter;
import com.dortanor.zd_news.contract.NewsListContract;
import com.dortanor.zd_news.di.DaggerNewsComponent;
import com.dortanor.zd_news.presenter.NewsListPresenter;
import com.dortanor.zd_video.activity.VideoDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsListFragment extends LazyFragment<NewsListPresenter> implements NewsListContract.View {

    public static final String CHANNEL_ID = "channel_id";

    private RecyclerView newsListView;

    private TestNewsListAdapter testNewsListAdapter;

    private List<NewsEntity> testNewsBeans = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;

    private QMUIPopup mNormalPopup;

    private View mEmptyView;

    /**
     * Null or empty means recommended news; otherwise it names the channel to load.
     */
    private String channelId;

    public static NewsListFragment newInstance(String channelId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString(CHANNEL_ID);
        }
    }

    @Override
    protected void viewInject() {
        // Injecting here sets mPresenter before loadData uses it.
        DaggerNewsComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView() {
        // Inflated without a parent so it can be handed to the adapter when a result is null or
        // empty.
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_content, null);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        newsListView = rootView.findViewById(R.id.newsListView);
        newsListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        testNewsListAdapter = new TestNewsListAdapter(testNewsBeans, false);
        newsListView.setAdapter(testNewsListAdapter);
    }

    @Override
    protected void initEvent() {
        testNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marking the entity read and notifying that position redraws only that row.
                testNewsBeans.get(position).setRead(true);
                testNewsListAdapter.notifyItemChanged(position);

                if (testNewsBeans.get(position).getNewsType() == 2) {
                    startActivity(new Intent(getActivity(), VideoDetailActivity.class)
                            .putExtra("Intent_Key", testNewsBeans.get(position))
                            .putExtra("news_item_id", testNewsBeans.get(position).getNewsId())
                    );
                } else if (testNewsBeans.get(position).getNewsType() == 4) {
                    // For newsType 4, the item's video play URL is opened as a web page.
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("Intent_web_url", testNewsBeans.get(position).getVideoPlayUrl())
                    );
                } else if (testNewsBeans.get(position).getNewsType() == 3) {
                    // newsType 3 rows only get the read mark; no screen opens.
                    return;
                } else {
                    // Remaining newsType values open the article screen with the entity, its id
                    // and the author id.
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

                            // Keeping the popup in a field lets this listener dismiss the one
                            // currently shown; each ivNotInterest tap builds a new popup.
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
                // Refresh and the first lazy load pass true; load-more passes false.
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    @Override
    public void showTestNewsList(List<NewsEntity> testNewsBeans) {

        // A null result ends both animations and shows the empty view, keeping the existing rows.
        if (testNewsBeans == null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore();
            testNewsListAdapter.setEmptyView(mEmptyView);
            return;
        }

        // Appending depends on the layout still being in its load-more state; a refresh or the
        // first load replaces the list instead.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
            // addData appends to the list the adapter shows and announces the new rows.
            testNewsListAdapter.addData(testNewsBeans);
        } else {
            refreshLayout.finishRefresh(true);
            // The field now refers to the new list, so item clicks index the same rows the adapter
            // shows.
            this.testNewsBeans = testNewsBeans;
            testNewsListAdapter.setNewData(testNewsBeans);
            // An empty list shows the empty view.
            if (testNewsBeans.size() == 0) {
                testNewsListAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    @Override
    public void lazyData() {
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        // TextUtils.isEmpty covers both null and the empty string, so a fragment built without a
        // channel id loads recommended news.
        if (TextUtils.isEmpty(channelId)) {
            // Only the recommended request carries the refresh flag; the channel request gets only
            // the id.
            mPresenter.getRecommendedNewsList(isRefresh);
        } else {
            mPresenter.getNewsList(channelId);
        }
    }

}
