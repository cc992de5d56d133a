// Stand-in for SmartRefreshLayout 1.x (not served by the registry): a layout around one content view that starts a
// refresh on autoRefresh() or a pull down at the top, and a load-more on a pull up or a scroll to the end of the content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mWasAtEnd;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::onContentScrolled;
    private final RecyclerView.OnScrollListener mRecyclerListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            onContentScrolled();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** Footer placement only: nothing to draw here. */
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    /** Bounce animation only: nothing to draw here. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The state drops to None at once here; the library first waits for its header to finish
        // closing before it returns to None.
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // As in the library, the state returns to None after the call (callers read Loading right after it).
        post(() -> {
            if (mState == RefreshState.Loading) {
                mState = RefreshState.None;
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void startRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return;
        }
        mState = RefreshState.Refreshing;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    /**
     * The library only loads more at the end of the content when auto load-more is on; this stub
     * always does so.
     */
    private boolean canLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        View scrollable = scrollableContent();
        return mLoadMoreWhenContentNotFull || scrollable == null
                || scrollable.canScrollVertically(-1) || scrollable.canScrollVertically(1);
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        mState = RefreshState.Loading;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    private void onContentScrolled() {
        View scrollable = scrollableContent();
        boolean atEnd = scrollable != null && scrollable.canScrollVertically(-1) && !scrollable.canScrollVertically(1);
        if (atEnd && !mWasAtEnd) {
            startLoadMore();
        }
        mWasAtEnd = atEnd;
    }

    private View scrollableContent() {
        return getChildCount() == 0 ? null : findScrollable(getChildAt(0));
    }

    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollingChild
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** +1: a pull down at the top starts a refresh; -1: a pull up at the end starts a load-more; 0: none. */
    private int pullDirection(float dy) {
        View scrollable = scrollableContent();
        if (dy > mTouchSlop && mEnableRefresh && mState == RefreshState.None
                && (scrollable == null || !scrollable.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && canLoadMore() && (scrollable == null || !scrollable.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pullDirection(ev.getY() - mDownY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing moves during a drag here, and only the release starts a refresh or a load-more;
        // the library drags the content with its header or footer and starts once the pull passes
        // the trigger height.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(event.getY() - mDownY);
            if (direction > 0) {
                startRefresh();
            } else if (direction < 0) {
                startLoadMore();
            }
        }
        return true;
    }

    /** A RecyclerView reports its scrolls at once; other content through the view tree's next draw. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View scrollable = scrollableContent();
        if (scrollable instanceof RecyclerView) {
            ((RecyclerView) scrollable).addOnScrollListener(mRecyclerListener);
        } else {
            getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        View scrollable = scrollableContent();
        if (scrollable instanceof RecyclerView) {
            ((RecyclerView) scrollable).removeOnScrollListener(mRecyclerListener);
        }
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }
}
