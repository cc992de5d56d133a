/*
 * Searches the user's follow or fan list by keyword and shows the matches in a vertical list.
 * initView reads the "type" intent extra and builds the list and its adapter. initEvent wires both
 * the keyboard's search action and the toolbar's right text to doSearch, which sends the trimmed
 * keyword, the page number and the type to the presenter. The presenter answers through
 * searchFocus, which swaps the adapter data and attaches the empty view when nothing matched. The
 * keyboard is shown or hidden only in response to the search box gaining or losing focus.
 */
package com.dortanor.zd_user.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.adapter.FocusFansAdapter;
import com.dortanor.zd_user.bean.FocusFansBean;
import com.dortanor.zd_user.contract.FocusSearchContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.FocusSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：关注/粉丝搜索</p>
 */
@SuppressWarnings("ALL")
public class FocusSearchActivity extends BaseActivity<FocusSearchPresenter> implements FocusSearchContract.View {

    private MainToolbar mToolbar;
    private EditText etSearch;
    private View mEmptyView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView searchListView;
    /**
     * Backs the adapter until the first result arrives; searchFocus then replaces this reference
     * with the returned list instead of filling the existing one.
     */
    private List<FocusFansBean> focusFansBeans = new ArrayList<>();
    /**
     * Passed as the page number with each search request; it starts at 1.
     */
    private int pageNum = 1;
    private String searchContent;
    private FocusFansAdapter focusFansAdapter;
    /**
     * Read from the "type" extra, with 0 when the extra is absent, and passed unchanged to the
     * presenter with each search.
     */
    private int type;

    @Override
    protected void viewInject() {
        DaggerUserComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_focussearch;
    }

    @Override
    protected void initView() {
        type=getIntent().getIntExtra("type",0);
        mToolbar = (MainToolbar) findViewById(R.id.toolbar);
        etSearch = mToolbar.getEtSearch();
        // Inflated without a parent so it can later be handed to the adapter as its empty view in
        // searchFocus.
        mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_content, null);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        searchListView = (RecyclerView) findViewById(R.id.mRecView);
        searchListView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL,false));
        focusFansAdapter = new FocusFansAdapter(focusFansBeans, this);
        searchListView.setAdapter(focusFansAdapter);
    }

    @Override
    protected void initEvent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false lets the
                // editor still run its default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(false);
                }
                return false;
            }
        });
        // Because the keyboard follows focus, doSearch only has to clear focus to hide it.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.showSoftInput(etSearch);
                } else {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
            }
        });
        mToolbar.setRightTextClickListener(
                new MainToolbar.RightTextClickListener() {
                    @Override
                    public void rightTextClickListener() {
                        doSearch(false);
                    }
                });

    }

    /**
     * An empty or whitespace-only box, for example "  ", trims to "" and shows a toast instead of
     * sending a request.
     */
    private void doSearch(boolean showLoading) {

        etSearch.clearFocus();// 搜索时收起键盘

        searchContent = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            showToast("请输入搜索内容");
        } else {
            mPresenter.searchFocus(searchContent,pageNum,type);
        }
    }
    /**
     * Presenter callback: the returned list becomes both the field and the adapter's data, so an
     * earlier result is dropped rather than appended to. With zero items the empty view is
     * attached.
     */
    @Override
    public void searchFocus(ListRes<FocusFansBean> listRes) {
        focusFansBeans=listRes.getList();
        focusFansAdapter.setNewData(focusFansBeans);
        if(focusFansBeans.size()==0){
            focusFansAdapter.setEmptyView(mEmptyView);
        }
    }
}
