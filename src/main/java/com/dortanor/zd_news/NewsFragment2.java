/*
 * Shows news channels as tabs, each backed by a NewsListFragment in a ViewPager, and lets the user
 * change which channels appear through a bottom-sheet editing dialog. lazyData asks the presenter
 * for the user's channels. showMyChannels puts a fixed recommended channel first, and
 * initNewsFragment rebuilds the titles, fragments and adapter from myChannels. Opening the dialog
 * copies the current channels into changedChannels, and the ChannelView listeners keep
 * changedChannels, recommendChannels and channelIsChange current. When the dialog is dismissed
 * after a change, changedChannels is fed back through showMyChannels. The user-info callbacks read
 * the returned JSON or house list to choose which estate page to open.
 */
package com.dortanor.zd_news;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.cheng.channel.Channel;
import com.cheng.channel.ChannelView;
import com.cheng.channel.ViewHolder;
import com.cheng.channel.adapter.BaseStyleAdapter;
import com.cheng.channel.adapter.ChannelListenerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_common.widget.PagerAdapter;
import com.dortanor.zd_news.activity.SearchActivity;
import com.dortanor.zd_news.bean.OwnerCenter;
import com.dortanor.zd_news.contract.NewsMainContract;
import com.dortanor.zd_news.di.DaggerNewsComponent;
import com.dortanor.zd_news.fragment.NewsListFragment;
import com.dortanor.zd_news.presenter.NewsMainPresenter;
import com.dortanor.zd_video.bean.ChannelBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NewsMainContract.View so the presenter can hand back channel lists and user info, and
 * listens to its own pager so the tab strip follows swipes.
 */
public class NewsFragment2 extends LazyFragment<NewsMainPresenter> implements NewsMainContract.View, ViewPager.OnPageChangeListener {

    private MainToolbar toolbar;

    private SlidingTabLayout mTab;
    private ViewPager viewPager;
    private ChannelView channelView;
    private ImageView ivMoreType;

    private boolean isChannelEdit;
    /**
     * Set from channelView.isChange() in the edit listeners and reset each time the dialog opens;
     * the dismiss listener rebuilds the tabs only when it is true.
     */
    private boolean channelIsChange;

    /**
     * Channels currently shown as tabs; index 0 is the fixed recommended entry that showMyChannels
     * adds, and tab titles and fragments follow the same order.
     */
    private List<ChannelBean> myChannels = new ArrayList<>();
    /**
     * While the dialog is open, a working copy of the user's channels without the fixed entry; it
     * is passed to showMyChannels on dismiss if something changed.
     */
    private List<ChannelBean> changedChannels = new ArrayList<>();
    /**
     * Channels the user has not chosen; rebuilt from ChannelView's other-channel list after edits
     * and used for the recommended section the next time the dialog opens.
     */
    private List<ChannelBean> recommendChannels = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Maps each section name to its channel list for ChannelView, through
     * MyAdapter.getChannelData; insertion order puts the user's section before the recommended
     * one.
     */
    private LinkedHashMap<String, List<Channel>> data = new LinkedHashMap<>();
    private String[] tabTitles;

    //用户id
    private String memberId = "";

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected void viewInject() {
        // Builds the news component on top of the app component and injects this fragment's
        // members, mPresenter among them.
        DaggerNewsComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news2;
    }

    @Override
    protected void initView() {
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.getTvSearch().setText("社区新资讯");
        toolbar.setScanVisibility(View.GONE);
        //UI调整
        ViewGroup.LayoutParams layoutParams = toolbar.getIvLeft().getLayoutParams();
        // Makes the toolbar's left icon a 35 dp square, converted to pixels for the screen
        // density.
        layoutParams.width = ConvertUtils.dp2px(35);
        layoutParams.height = ConvertUtils.dp2px(35);
        toolbar.getIvLeft().setLayoutParams(layoutParams);

        mTab = rootView.findViewById(R.id.slidingTabLayout);
        ivMoreType = rootView.findViewById(R.id.ivMoreType);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override
    protected void initEvent() {
        // The fragment listens to the pager itself so that onPageSelected can keep the tab strip
        // in step.
        viewPager.addOnPageChangeListener(this);
        toolbar.setRight2ClickListener(() -> {
            // With no stored token the login route opens and the user-info request is not made.
            if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserToken())) {
                Routes.forwardLogin();
            } else {
                mPresenter.getUserInfo();
            }
        });
        toolbar.setSearchClickListener(new MainToolbar.ToolbarSearchClickListener() {
            @Override
            public void searchClickListener() {
                startActivity(new Intent(getActivity(), SearchActivity.class));

            }
        });
        toolbar.setLeftClickListener(new MainToolbar.ToolbarLeftClickListener() {
            @Override
            public void leftClickListener() {

            }
        });

        ivMoreType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelDialog();
            }
        });
    }

    /**
     * 跳转到绑定手机号码页面
     */
    private void bindPhone() {
        ARouter.getInstance()
                .build("/user/bind")
                .withBoolean("IsBind", true)
                .navigation();
    }

    /**
     * 弹出频道编辑弹窗
     */
    private void showChannelDialog() {
        // A new dialog and ChannelView are built on every open, so the channelView field always
        // refers to the latest dialog's view.
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_channel_manager, null);
        channelView = dialogView.findViewById(R.id.channelView);
        dialogView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Runs for the close button, back press and outside touch alike; the pager's child views
        // are removed before showMyChannels sets a new adapter.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //重新刷新列表
                if (channelIsChange) {
                    viewPager.removeAllViews();
                    showMyChannels(changedChannels);
                }
            }
        });

        // Runs before the flag reset and show(), so edits made in this dialog are the only ones
        // that can set channelIsChange. Edits start from the current tabs (without the fixed one).
        changedChannels = new ArrayList<>(myChannels.subList(Math.min(1, myChannels.size()), myChannels.size()));
        // channelView must already be assigned, because initChannelData configures it and
        // registers the edit listeners on it.
        initChannelData();

        channelIsChange = false;
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 初始化频道编辑的数据
     */
    private void initChannelData() {
        // myData copies every myChannels entry, including the fixed first one that
        // setChannelFixedCount(1) keeps in place; the listeners treat each Channel's object as its
        // channel id.
        List<Channel> myData = new ArrayList<>();
        List<Channel> otherData = new ArrayList<>();
        for (int i = 0; i < myChannels.size(); i++) {
            String name = myChannels.get(i).getValue();
            myData.add(new Channel(name, 2, myChannels.get(i).getChannelId()));
        }
        for (int i = 0; i < recommendChannels.size(); i++) {
            otherData.add(new Channel(recommendChannels.get(i).getValue(), 2, recommendChannels.get(i).getChannelId()));
        }
        // put replaces the lists from any earlier opening, so sections never pile up across
        // dialogs.
        data.put("我的频道", myData);
        data.put("推荐频道", otherData);

        channelView.setChannelFixedCount(1);
        channelView.setStyleAdapter(new MyAdapter());

        channelView.setOnChannelListener(new ChannelListenerAdapter() {

            @Override
            public void channelItemClick(int position, Channel channel) {
                Log.i("===>channelItemClick", position + ".." + channel);
            }

            @Override
            public void channelEditStateItemClick(int position, Channel channel) {
                // A single click adds or removes the moved channel in changedChannels.
                // channelEditFinish later replaces the whole list.
                channelIsChange = channelView.isChange();
                if (channelIsChange) {
                    boolean removed = false;
                    // Walks backwards so that remove(i) does not shift entries still to be
                    // checked, and drops every entry with a matching id. Example: with [A, B],
                    // clicking B leaves [A]; then clicking C finds no match and appends it, giving
                    // [A, C].
                    for (int i = changedChannels.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(changedChannels.get(i).getChannelId(), (String) channel.getObj())) {
                            changedChannels.remove(i);
                            removed = true;
                        }
                    }
                    //如果是推荐频道到我的频道，需要重新记录下新频道
                    if (!removed) {
                        ChannelBean changedChannel = new ChannelBean();
                        changedChannel.setValue(channel.getChannelName());
                        changedChannel.setChannelId((String) channel.getObj());
                        changedChannels.add(changedChannel);
                    }

                    //获取推荐渠道
                    List<Channel> otherChannel = channelView.getOtherChannel().get(0);
                    recommendChannels.clear();
                    for (Channel recommended : otherChannel) {
                        ChannelBean recommendChannel = new ChannelBean();
                        recommendChannel.setValue(recommended.getChannelName());
                        recommendChannel.setChannelId((String) recommended.getObj());
                        recommendChannels.add(recommendChannel);
                    }
                }
            }

            @Override
            public void channelEditFinish(List<Channel> list) {
                // Unlike the single-click path, this one refreshes the recommended list even when
                // isChange() is false.
                channelIsChange = channelView.isChange();
                if (channelIsChange) {
                    // On finish the full "my" list, less its fixed first entry, replaces
                    // changedChannels, so earlier single-click additions are not kept twice.
                    changedChannels.clear();
                    // subList(1, ...) skips the fixed first entry and needs list to hold at least
                    // that one element; for example [fixed, A, C] gives changedChannels [A, C].
                    for (Channel channel : list.subList(1, list.size())) {
                        ChannelBean changedChannel = new ChannelBean();
                        changedChannel.setValue(channel.getChannelName());
                        changedChannel.setChannelId((String) channel.getObj());
                        changedChannels.add(changedChannel);
                    }
                }

                //获取推荐渠道
                List<Channel> otherChannel = channelView.getOtherChannel().get(0);
                recommendChannels.clear();
                for (Channel recommended : otherChannel) {
                    ChannelBean recommendChannel = new ChannelBean();
                    recommendChannel.setValue(recommended.getChannelName());
                    recommendChannel.setChannelId((String) recommended.getObj());
                    recommendChannels.add(recommendChannel);
                }
            }

            @Override
            public void channelEditStart() {
                Log.i("===>", "channelEditStart");
            }
        });

    }

    @Override
    public void lazyData() {
        // When the user is not logged in, memberId keeps its previous value, which starts as the
        // empty string, and the channel request is still sent.
        if (CommonConfig.getInstance().isLogin())
            memberId = CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getMemberId();
        //获取我的频道
        mPresenter.getMyChannels(memberId);
    }

    @Override
    public void showDefaultChannels(List<ChannelBean> channels) {
    }

    @Override
    public void showMyChannels(List<ChannelBean> channels) {
        //重新初始化下
        myChannels.clear();
        // The fixed channel is added on every call, so the lists passed in, changedChannels
        // included, must not already contain it; a null list leaves this tab as the only one.
        myChannels.add(new ChannelBean("news_recommended", "推荐"));
        if (channels != null) {
            myChannels.addAll(channels);
        }
        initNewsFragment();
    }

    private void initNewsFragment() {
        // tabTitles[i] and mFragments[i] come from the same myChannels entry, so tab i matches
        // page i; for example [fixed, A] gives two titles and two NewsListFragments, one for each
        // channel id.
        tabTitles = new String[myChannels.size()];
        mFragments.clear();
        for (int i = 0; i < myChannels.size(); i++) {
            tabTitles[i] = myChannels.get(i).getValue();
            mFragments.add(NewsListFragment.newInstance(myChannels.get(i).getChannelId()));
        }

        // Every rebuild replaces the previous adapter with a new one over the child fragment
        // manager, and mTab.onPageSelected(0) then marks the first tab as selected.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        mTab.setViewPager(viewPager, tabTitles);
        mTab.onPageSelected(0);
    }

    @Override
    public void postUserInfoRes(String data) {
        // An empty response opens the estate main page. Otherwise the doorSupplier field picks the
        // route: if it is absent, toYZCX runs; each of the two known values picks toYZCX or toZL;
        // any other value opens nothing. Malformed JSON is only logged.
        if (TextUtils.isEmpty(data)) {
            ARouter.getInstance().build("/estate/main").navigation();
        } else {
            try {
                JSONObject result = new JSONObject(data);
                if (result.has("doorSupplier")) {
                    String doorSupplier = result.optString("doorSupplier");
                    if (TextUtils.equals("毅智创新", doorSupplier)) {
                        toYZCX(data);
                    } else if (TextUtils.equals("睿澜昭澜", doorSupplier)) {
                        toZL(data);
                    }
                } else {
                    toYZCX(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getUserInfoRes(List<OwnerCenter> dataList) {
        // An empty house list only hides the loading dialog and shows a toast, with no navigation.
        if (dataList.size() == 0) {
            //没有查询到用户的房屋信息
            hideLoadingDialog();
            Toast.makeText(getActivity(), "暂无用户数据", Toast.LENGTH_SHORT).show();
        } else {
            //一个或多个房屋，默认取第一个
            OwnerCenter data = dataList.get(0);
            // Only the first house is used, and its house id is sent under both the data and
            // houseId keys.
            ARouter.getInstance()
                    .build("/estate/owner")
                    .withString("data", data.getHouseId())
                    .withString("houseId", data.getHouseId())
                    .withString("buildingId", data.getBuildingId())
                    .withString("houseUnit", data.getHouseUnit())
                    .withString("houseName", data.getHouseName())
                    .withString("alternate1", data.getAlternate1())
                    .navigation();
        }
    }


    private void toZL(String data) {
        // Ignores data and opens the person list page.
        ARouter.getInstance().build("/estate/ZlPersonList").navigation();
    }

    private void toYZCX(String data) {
        Gson gson = new Gson();
        // The whole response is parsed into IOTEntity and stored in CommonConfig before any
        // navigation. A true face_auth flag opens the pass-code page and a false one opens the
        // face-entry page.
        IOTEntity iotEntity = gson.fromJson(data, IOTEntity.class);
        CommonConfig.getInstance().setIotEntity(iotEntity);
        //未完成人脸认证时先进入人脸录入页面
        if (iotEntity.isFace_auth()) {
            //已认证
            ARouter.getInstance().build("/estate/passcode").navigation();
        } else {
            //未认证
            ARouter.getInstance().build("/estate/face").navigation();
        }
    }

    /**
     * Supplies ChannelView with item views and styles; getChannelData returns the fragment's
     * shared data map, which initChannelData fills before it sets this adapter.
     */
    class MyAdapter extends BaseStyleAdapter<MyAdapter.MyViewHolder> {

        @Override
        public MyViewHolder createStyleView(ViewGroup viewGroup, String str) {
            // Each item shows the channel name in tvChannel; ivType is the icon that the normal
            // and edit styles hide or show.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel, null);
            MyViewHolder myViewHolder = new MyViewHolder(inflate);
            myViewHolder.tv.setText(str);
            return myViewHolder;
        }

        @Override
        public LinkedHashMap<String, List<Channel>> getChannelData() {
            return data;//返回数据
        }

        @Override
        public void setNormalStyle(MyViewHolder holder) {
            holder.tv.setBackgroundResource(R.drawable.channel_radius_bg);
            // INVISIBLE keeps the icon's space, so items do not change size when the edit style
            // shows it.
            holder.iv.setVisibility(View.INVISIBLE);
        }

        @Override
        public void setFixedStyle(MyViewHolder holder) {
            // Fixed items get the secondary text colour and their own background; icon visibility
            // is left unchanged.
            holder.tv.setTextColor(getResources().getColor(R.color.subTitleTextColor));
            holder.tv.setBackgroundResource(R.drawable.bg_channel_custom_fixed);
        }

        @Override
        public void setEditStyle(MyViewHolder holder) {
            holder.tv.setBackgroundResource(R.drawable.channel_radius_bg);
            holder.iv.setVisibility(View.VISIBLE);
        }

        @Override
        public void setFocusedStyle(MyViewHolder holder) {
            holder.tv.setBackgroundResource(R.drawable.bg_channel_custom_focused);
        }

        class MyViewHolder extends ViewHolder {

            TextView tv;
            ImageView iv;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tvChannel);
                iv = itemView.findViewById(R.id.ivType);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //页面滚动
    }

    @Override
    public void onPageSelected(int position) {
        // 页面被选中
        if (mTab.getCurrentTab() != position) {
            mTab.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //页面滚动状态改变
    }
}
