/*
 * Lazily loads a paged list of test news videos into a CommonRefreshView and opens a detail screen
 * when a row is tapped. initView installs a DataHelper: getAdapter builds the adapter once over
 * newsBeans, and loadData asks the injected presenter for a page of channelId. The presenter
 * answers through showTestVideoList, which passes the page and total page count to loadCallBack
 * and stores the list it returns in newsBeans for click lookups. A child-detach listener releases
 * the shared Jzvd player when the row holding the playing video scrolls off while not fullscreen.
 * lazyData starts the first load.
 */
package com.dortanor.zd_video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.zd_common.bean.TestNewsBean;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_common.widget.CommonRefreshView;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.activity.VideoDetailActivity;
import com.dortanor.zd_video.adapter.TestVideoListAdapter;
import com.dortanor.zd_video.bean.NewsBean;
import com.dortanor.zd_video.contract.VideoListContract;
import com.dortanor.zd_video.di.DaggerVideoComponent;
import com.dortanor.zd_video.presenter.VideoListPresenter;
import com.dortanor.zd_video.view.MyJzvdStd;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link VideoListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoListFragment extends LazyFragment<VideoListPresenter> implements VideoListContract.View {

    /**
     * Bundle keys for the two-argument factory; onCreate reads them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CommonRefreshView<TestNewsBean> mRefreshView;
    private TestVideoListAdapter videoListAdapter;
    /**
     * Starts empty and is given to the adapter when it is created; showTestVideoList later
     * replaces it with what loadCallBack returns.
     */
    private List<TestNewsBean> newsBeans = new ArrayList<>();
    /**
     * Sent with every page request; nothing in this class assigns it, so requests carry 0.
     */
    private int channelId;

    public VideoListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment VideoListFragment.
     */
    public static VideoListFragment newInstance() {
        // No arguments are set, so mParam1 and mParam2 stay null.
        VideoListFragment fragment = new VideoListFragment();
        return fragment;
    }

    public static VideoListFragment newInstance(String param1, String param2) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void viewInject() {
        // Builds the Dagger component from the app component and injects mPresenter, which
        // loadData dereferences on every page request.
        DaggerVideoComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initView() {
        mRefreshView = rootView.findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<TestNewsBean>() {
            @Override
            public CommonRefreshAdapter<TestNewsBean> getAdapter() {
                // The adapter and its listeners are created only on the first call; later calls
                // return the same instance.
                if (videoListAdapter == null) {
                    videoListAdapter = new TestVideoListAdapter(R.layout.item_video_list, newsBeans);
                    videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the newsBeans field at click time, so it uses the list last
                            // returned by loadCallBack. The detail loads the news by its id.
                            startActivity(new Intent(getActivity(), VideoDetailActivity.class)
                                    .putExtra("news_item_id", newsBeans.get(position).getReal_id()));
                        }
                    });
                    videoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only the tapped TextView is changed, and its label and color are set
                            // directly without storing any state.
                            if (view.getId() == R.id.ivMore) {

                            } else if (view.getId() == R.id.tvFocus) {
                                TextView tvFocus = (TextView) view;
                                tvFocus.setTextColor(getResources().getColor(R.color.white));
                                tvFocus.setText("关注");
                            }
                        }
                    });
                }
                return videoListAdapter;
            }

            @Override
            public void loadData(int index) {
                // index comes from CommonRefreshView; the result arrives later through
                // showTestVideoList.
                mPresenter.getVideoList(channelId, index);
            }
        });
        mRefreshView.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // 正在播放的item滑出列表时释放视频（全屏时除外）
                MyJzvdStd jzvdStd = view.findViewById(R.id.videoPlayer);
                // Rows without a player view are ignored.
                if (jzvdStd == null) return;
                // Releases only when the detached row's data source contains the URL of the global
                // current player and that player is not fullscreen, so a fullscreen video keeps
                // playing when its row scrolls away.
                if (Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    // This stops every Jzvd player, not just the one in this row.
                    Jzvd.releaseAllVideos();
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void lazyData() {
        // The first page request goes through the refresh view, which then calls loadData.
        mRefreshView.initData();
    }

    @Override
    public void showVideoList(ListRes<NewsBean> newsBeanListRes) {

    }

    @Override
    public void showTestVideoList(ListRes<TestNewsBean> newsBeanListRes) {
        // Passes the page list and total page count; the returned list becomes the one that item
        // clicks index into.
        newsBeans = mRefreshView.loadCallBack(newsBeanListRes.getList(), newsBeanListRes.getTotalPage());
    }
}
