/*
 * Wraps a pull-to-refresh list with empty and load-failure panels and turns its gestures into page
 * requests. The constructor only reads XML attributes. onFinishInflate inflates the layout, finds
 * the inner views and hooks the listeners, so most other methods need the view to come from XML.
 * Once setDataHelper supplies the adapter and loader, initData or a pull calls refresh, which sets
 * pageNum to 1, and load-more raises it by one. The caller hands each result to loadCallBack,
 * which uses the layout's state to append or replace and compares pageNum with the total page
 * count.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;

import java.util.ArrayList;
import java.util.List;

public class CommonRefreshView<T> extends FrameLayout implements View.OnClickListener {
    private Context mContext;

    private SmartRefreshLayout mSmartRefreshLayout;//刷新控件
    private LinearLayout mEmptyLayout;//空数据显示的布局
    private LinearLayout mLoadFailureView;//失败布局

    private RecyclerView mRecyclerView;//内部显示的recyclerView
    private CommonRefreshAdapter<T> mAdapter;//使用者处理 recyclerView 数据的适配器
    private View mContentView;//布局View
    private DataHelper<T> mDataHelper;//使用者处理网络数据的接口
    /**
     * Reset to 1 by refresh and raised by loadMore before each request, so during loadCallBack it
     * holds the number of the page just received.
     */
    private int pageNum = 1;//数据分页开始的位置
    private int pageSize = 15;//分页加载时候的每页加载的数量
    /**
     * The list last handed to setNewData; both loadCallBack overloads return it.
     */
    private List<T> mData = new ArrayList<>();//数据集合

    public static final long TIME_CLICK_INTERVAL = 800;

    private boolean mRefreshEnable;//是否显示下拉刷新
    private boolean mLoadMoreEnable;//是否显示上啦加载
    private int mLayoutRes;//整个自定义View的布局
    private int mTextColor;//字体颜色
    private int noDataRes;//空数据的图片
    private String noDataText;//空数据的文字
    private int loadFailRes;//加载失败的图片
    private String loadFailText;//加载失败的文字

    private ImageView ivNoData;
    private TextView tvNoData;
    private ImageView ivLoadFail;
    private TextView tvLoadFail;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unset attributes leave refresh and load-more enabled, the default layout, and 0 for the
     * color and image ids; nothing is inflated yet.
     */
    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonRefreshView);
        mRefreshEnable = ta.getBoolean(R.styleable.CommonRefreshView_crv_refreshEnable, true);
        mLoadMoreEnable = ta.getBoolean(R.styleable.CommonRefreshView_crv_loadMoreEnable, true);
        mLayoutRes = ta.getResourceId(R.styleable.CommonRefreshView_crv_layout, R.layout.view_refresh_default);
        mTextColor = ta.getColor(R.styleable.CommonRefreshView_crv_textColor, 0);
        noDataRes = ta.getResourceId(R.styleable.CommonRefreshView_crv_noDataImage, 0);
        noDataText = ta.getString(R.styleable.CommonRefreshView_crv_noDataText);
        loadFailRes = ta.getResourceId(R.styleable.CommonRefreshView_crv_loadFailImage, 0);
        loadFailText = ta.getString(R.styleable.CommonRefreshView_crv_loadFailText);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A custom crv_layout must contain refreshLayout, recyclerView and the four no-data and
        // load-failure image and text views, since those are used below without null checks; the
        // two panels and btn_reload may be absent.
        View contentView = LayoutInflater.from(mContext).inflate(mLayoutRes, this, false);
        mContentView = contentView;
        addView(contentView);
        mSmartRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Load-more fires only once the list overflows its height, and after
        // finishLoadMoreWithNoMoreData the footer stays after the content.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mEmptyLayout = contentView.findViewById(R.id.no_data_container);
        mLoadFailureView = contentView.findViewById(R.id.load_failure);
        ivNoData = contentView.findViewById(R.id.iv_no_data);
        tvNoData = contentView.findViewById(R.id.tv_no_data);
        ivLoadFail = contentView.findViewById(R.id.iv_load_failure);
        tvLoadFail = contentView.findViewById(R.id.tv_load_failure);
        mRecyclerView = contentView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Applies the XML flags now that the layout exists; setRefreshEnable and setLoadMoreEnable
        // change them later.
        mSmartRefreshLayout.setEnableRefresh(mRefreshEnable);
        mSmartRefreshLayout.setEnableLoadMore(mLoadMoreEnable);
        View btnReload = contentView.findViewById(R.id.btn_reload);
        if (btnReload != null) {
            btnReload.setOnClickListener(this);
        }
        if (mTextColor == 0) {
            ContextCompat.getColor(mContext, android.R.color.white);
        }
        // An image id of 0, the default, leaves the image view without a picture; a missing or
        // empty text falls back to the library string.
        ivNoData.setImageResource(noDataRes);
        tvNoData.setText(TextUtils.isEmpty(noDataText) ? getResources().getString(R.string.common_refresh_no_data) : noDataText);
        ivLoadFail.setImageResource(loadFailRes);
        tvLoadFail.setText(TextUtils.isEmpty(loadFailText) ? getResources().getString(R.string.common_refresh_load_fail) : loadFailText);
    }

    /**
     * Must follow inflation, because mRecyclerView is used unchecked. getAdapter is called once
     * here, and that adapter is the one loadCallBack fills. Passing null makes refresh and
     * loadMore request nothing while the previous adapter stays on the list.
     */
    public void setDataHelper(DataHelper<T> dataHelper) {
        mDataHelper = dataHelper;
        if (mDataHelper == null) {
            return;
        }
        this.mAdapter = dataHelper.getAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 自定义布局管理器
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        // This class sets no layout manager itself, so the list relies on this call or on one
        // given in the layout.
        mRecyclerView.setLayoutManager(manager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Adds rather than replaces, so repeated calls stack decorations.
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 显示数据为空的布局
     */
    public void showEmpty() {
        // loadCallBack shows this panel on an empty first page or a null result but never hides
        // it, so the caller must call hideEmpty when data arrives.
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() != View.VISIBLE) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏数据为空的布局
     */
    public void hideEmpty() {
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() == View.VISIBLE) {
            mEmptyLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示数据加载失败的布局
     */
    public void showLoadFailure() {
        // Nothing in this class shows or hides the failure panel; btn_reload only starts a new
        // refresh.
        if (mLoadFailureView != null && mLoadFailureView.getVisibility() != View.VISIBLE) {
            mLoadFailureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏数据加载失败的布局
     */
    public void hideLoadFailure() {
        if (mLoadFailureView != null && mLoadFailureView.getVisibility() == View.VISIBLE) {
            mLoadFailureView.setVisibility(View.GONE);
        }
    }

    /**
     * 开始加载数据，请求数据
     */
    public void initData() {
        refresh();
    }

    /**
     * 下拉刷新时的操作
     */
    private void refresh() {
        // Clearing the no-more-data flag first lets load-more work again after an earlier last
        // page.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.resetNoMoreData();
        }
        if (mDataHelper != null) {
            pageNum = 1;
            mDataHelper.loadData(pageNum);
        }
    }

    /**
     * 上啦加载更多时的操作
     */
    private void loadMore() {
        if (mDataHelper != null) {
            // Raised before the request, so loadData and the later loadCallBack see the same page
            // number.
            pageNum++;
            mDataHelper.loadData(pageNum);
        }
    }


    /**
     * 加载数据后的回调，完成刷新和上啦加载的操作,以及数据布局的填充和空布局的显示
     *
     * @param datas      本页的数据
     * @param totalCount 总页数
     */
    public List<T> loadCallBack(List<T> datas, int totalCount) {
        // Loading means a load-more gesture is running, so the page is appended; any other state,
        // including initData with no gesture, replaces the list. Example: with totalCount 3, the
        // second load-more gives pageNum 3 and the footer switches to no-more-data.
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            if (pageNum >= totalCount) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.finishLoadMore(true);
            }
            mAdapter.addData(datas);
        } else {
            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                mSmartRefreshLayout.finishRefresh(true);
            }
            mData = datas;
            mAdapter.setNewData(mData);
            // A first page that is already the last, such as totalCount 1 with pageNum 1, turns
            // off further load-more at once.
            if (pageNum >= totalCount) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Only an empty replacement shows the empty panel; an empty appended page just adds
            // nothing.
            if (mData.size() == 0) {
                showEmpty();
            }
        }
        return mData;
    }

    /**
     * 加载数据后的回调，完成刷新和上啦加载的操作
     *
     * @param res 分页数据
     */
    public List<T> loadCallBack(ListRes<T> res) {
        if (res == null) { // 有可能请求失败，也就没数据了
            // A null result ends both gestures, marks no more data and returns the current list
            // unchanged; the adapter keeps its old items under the empty panel.
            showEmpty();
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            return mData;
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            if (pageNum >= res.getTotalPage()) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.finishLoadMore(true);
            }
            mAdapter.addData(res.getList());
        } else {
            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                mSmartRefreshLayout.finishRefresh(true);
            }
            mData = res.getList();
            mAdapter.setNewData(mData);
            if (pageNum >= res.getTotalPage()) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (res.getList().size() == 0) {
                showEmpty();
            }
        }
        return mData;
    }

    /**
     * 设置是否支持下拉刷新功能
     */
    public void setRefreshEnable(boolean isRefresh) {
        // Before inflation the layout is null and the call is ignored, so the XML attribute
        // decides.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(isRefresh);
        }
    }

    /**
     * 设置是否支持上拉加载更多功能
     */
    public void setLoadMoreEnable(boolean isLoadMore) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(isLoadMore);
        }
    }


    @Override
    public void onClick(View view) {
        // Restarts from page 1, the same as a pull to refresh.
        if (view.getId() == R.id.btn_reload) {
            refresh();
        }

    }

    /**
     * 空数据时候的图片
     * @param noDataRes 图片资源ID
     */
    public void setIvNoData(int noDataRes) {
        // Ignored before inflation; an id of 0 clears the image.
        if (ivNoData != null) {
            ivNoData.setImageResource(noDataRes);
        }
    }

    /**
     * 加载失败时候的图片
     * @param loadFailRes 图片资源ID
     */
    public void setIvLoadFail(int loadFailRes) {
        if (ivLoadFail != null) {
            ivLoadFail.setImageResource(loadFailRes);
        }
    }

    /**
     * 添加空布局
     *
     * @param layoutId 空布局的布局ID
     */
    public void setEmptyLayoutId(int layoutId) {
        // Removes everything currently in the panel; a layoutId of 0 leaves it empty.
        if (mEmptyLayout != null) {
            mEmptyLayout.removeAllViews();
            if (layoutId != 0) {
                View contentView = LayoutInflater.from(mContext).inflate(layoutId, mEmptyLayout, false);
                // Inflating against the LinearLayout panel gives the root LinearLayout params, so
                // the cast holds and the child can be centered.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                contentView.setLayoutParams(layoutParams);
                mEmptyLayout.addView(contentView);
            }
        }
    }

    /**
     * 添加有自定义位置的空布局
     *
     * @param layoutId 空布局的布局ID
     * @param gravity  对齐方式
     */
    public void setEmptyLayoutId(int layoutId, int gravity) {
        if (mEmptyLayout != null) {
            mEmptyLayout.removeAllViews();
            if (layoutId != 0) {
                View contentView = LayoutInflater.from(mContext).inflate(layoutId, mEmptyLayout, false);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.gravity = gravity;
                contentView.setLayoutParams(layoutParams);
                mEmptyLayout.addView(contentView);
            }
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Only swaps the RecyclerView's adapter; mAdapter is unchanged, so loadCallBack keeps filling
     * the adapter from the DataHelper.
     */
    public void setRecyclerViewAdapter(CommonRefreshAdapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * getAdapter is read once per setDataHelper. loadData gets 1 on refresh and 2, 3 and so on for
     * load-more, and its result must come back through loadCallBack to finish the gesture.
     */
    public interface DataHelper<T> {
        CommonRefreshAdapter<T> getAdapter();
        void loadData(final int page);
    }

}
