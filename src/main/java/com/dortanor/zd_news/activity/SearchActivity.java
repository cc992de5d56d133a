/*
 * Runs a keyword news search screen: text typed into the toolbar's search box is sent to the
 * injected presenter one page at a time, and results come back through searchNews, which either
 * replaces the list or appends a further page. Pull-to-refresh is turned off, so load-more is the
 * only paging path. Load-more raises pageNum before calling doSearch, and doSearch resets it to 1
 * for a fresh query or steps it back when the query is blank. Focus on the search box drives the
 * soft keyboard, and tapping a row marks it read and opens a video or article detail screen.
 */
package com.dortanor.zd_news.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_news.adapter.TestNewsListAdapter;
import com.dortanor.zd_news.contract.SearchContract;
import com.dortanor.zd_news.di.DaggerNewsComponent;
import com.dortanor.zd_news.presenter.SearchPresenter;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.activity.VideoDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 搜索页面
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    private MainToolbar mToolbar;//标题栏
    private EditText etSearch;
    private RecyclerView newsListView; //新闻列表视图
    /**
     * Inflated without a parent and handed to the adapter as its empty view when a search returns
     * null or no rows.
     */
    private View mEmptyView; // 空视图
    private TestNewsListAdapter testNewsListAdapter; // 新闻列表适配器
    /**
     * The adapter is built with this list, and searchNews swaps it for each fresh result list, so
     * click positions index into the rows being shown.
     */
    private List<NewsEntity> testNewsBeans = new ArrayList<>(); // 新闻列表数据对象
    private SmartRefreshLayout refreshLayout;// 刷新控件
    private String searchContent; // 搜索内容
    /**
     * Page index starting at 1; load-more raises it before the request, and doSearch either resets
     * it or steps it back.
     */
    private int pageNum = 1; // 第几页

    @Override
    protected void viewInject() {
        DaggerNewsComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.toolbar);
        etSearch = mToolbar.getEtSearch();
        mEmptyView = LayoutInflater.from(mActivity).inflate(com.dortanor.zd_news.R.layout.layout_empty_content, null);
        refreshLayout = findViewById(R.id.refreshLayout);
        newsListView = findViewById(R.id.mRecView);
        newsListView.setLayoutManager(new LinearLayoutManager(mActivity));
        testNewsListAdapter = new TestNewsListAdapter(testNewsBeans, true);
        newsListView.setAdapter(testNewsListAdapter);
    }

    @Override
    protected void initEvent() {
        // 单个item的点击事件
        testNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity is flagged read and only its row is rebound, so the change shows
                // without redrawing the whole list.
                testNewsBeans.get(position).setRead(true);
                testNewsListAdapter.notifyItemChanged(position);

                // News type 2 opens the video detail screen with the entity and its id; every other
                // type opens the article detail with its id and author id.
                if (testNewsBeans.get(position).getNewsType() == 2){
                    startActivity(new Intent(mActivity, VideoDetailActivity.class)
                            .putExtra("Intent_Key",testNewsBeans.get(position))
                            .putExtra("news_item_id",testNewsBeans.get(position).getNewsId()));
                }else {
                    startActivity(new Intent(mActivity, NewsDetailActivity.class)
                            .putExtra("Intent_Key",testNewsBeans.get(position))
                            .putExtra("news_item_id",testNewsBeans.get(position).getNewsId())
                            .putExtra("news_Author_Id",testNewsBeans.get(position).getNewsAuthorId()));

                }
            }
        });
        // 对单个item的子控件点击事件
        testNewsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the not-interested icon opens the popup, which lists the four entries in a
                // 150 by 300 dp box anchored to the tapped icon.
                if (view.getId() == com.dortanor.zd_news.R.id.ivNotInterest){
                    String[] items = new String[]{"不感兴趣", "举报", "拉黑作者", "屏蔽"};
                    List<String> listItems = new ArrayList<>();
                    Collections.addAll(listItems, items);

                    ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, listItems);
                    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Choosing any entry only closes the popup held in mNormalPopup.
                            if (mNormalPopup != null){
                                mNormalPopup.dismiss();
                            }
                        }
                    };
                    mNormalPopup = QMUIPopups.listPopup(getContext(),
                            QMUIDisplayHelper.dp2px(getContext(), 150),
                            QMUIDisplayHelper.dp2px(getContext(), 300),
                            listAdapter,
                            onItemClickListener)
                            .animStyle(3)
                            .preferredDirection(0)
                            .radius(QMUIDisplayHelper.dp2px(getContext(), 5))
                            .edgeProtection(QMUIDisplayHelper.dp2px(getContext(), 10))
                            .dimAmount(0.4f)
                            .arrowSize(QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 6))
                            .offsetYIfTop(QMUIDisplayHelper.dp2px(getContext(), 5))
                            .skinManager(QMUISkinManager.defaultInstance(getContext()))
                            .show(view);
                }
            }
        });
        // 搜索框监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){//点击了键盘上的搜索
                    doSearch(false);
                }
                // Returning false leaves the action unconsumed, so the input method's default
                // handling still runs after the search starts.
                return false;
            }
        });
        // doSearch clears focus first, so every search also hides the keyboard through this
        // listener.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    KeyboardUtils.showSoftInput(etSearch);
                }else {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
            }
        });

        mToolbar.setRightTextClickListener(new MainToolbar.RightTextClickListener() {
            @Override
            public void rightTextClickListener() {
                doSearch(false);
            }
        });

        // With refresh disabled, searchNews treats any reply that does not arrive during load-more
        // as a new first page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; if the box is empty, doSearch undoes
                // this, so page 3 goes to 4 and back to 3.
                pageNum++;
                doSearch(true);
            }
        });
        // Called after the focus listener is registered, so gaining focus here raises the keyboard
        // through it.
        etSearch.requestFocus();
    }

    private void doSearch(boolean isLoad) {
        etSearch.clearFocus();
        searchContent = etSearch.getText().toString().trim();
        // A blank query sends no request. During load-more, the page is stepped back and the
        // loading footer is finished so it does not keep spinning.
        if (TextUtils.isEmpty(searchContent)){
            showToast("请输入搜索内容");
            if (isLoad){
                pageNum--;
                refreshLayout.finishLoadMore();
            }
            return;
        }
        // 新的搜索从第一页开始
        if (!isLoad){
            pageNum = 1;
            refreshLayout.resetNoMoreData();
        }
        // The query, the page and isLoad are all forwarded, so the request carries the paging
        // mode.
        mPresenter.searchNews(searchContent,pageNum,isLoad);
    }

    /**
     * 搜索接口返回
     */
    @Override
    public void searchNews(List<NewsEntity> newsBeans) {
        // A null reply ends any load-more in progress and sets the empty view, leaving the current
        // rows as they are.
        if (newsBeans==null){
            refreshLayout.finishLoadMore();
            testNewsListAdapter.setEmptyView(mEmptyView);
            return;
        }
        // The Loading state means this reply is a load-more page, so it is appended. An empty page
        // marks the end of the results, so the footer stops offering more.
        if (refreshLayout.getState() == RefreshState.Loading){
            if (newsBeans.size()==0){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
            testNewsListAdapter.addData(newsBeans);
        }else {
            // Any other reply is a new search: the rows are replaced, and the empty view is set
            // when no rows came back.
            refreshLayout.finishRefresh();
            testNewsBeans=newsBeans;
            testNewsListAdapter.setNewData(newsBeans);
            if (newsBeans.size()==0){
                testNewsListAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    private QMUIPopup mNormalPopup;
}
