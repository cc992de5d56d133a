/*
 * Lists the member's followings (type 0) or followers (type 1) in a paged refresh view and lets
 * each row's button follow or unfollow that member. loadData asks the presenter for pages of
 * pageSize items, and showFocusFans keeps the returned list. A child click stores the button under
 * its row position in pendingButtons and picks addFollow or delFollow from the row's getPayPass
 * value. showCollectLikeResult later takes that button back by position, updates the row's
 * getPayPass value and restyles the button. The search box opens FocusSearchActivity with the same
 * type.
 */
package com.dortanor.zd_user.activity;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_common.widget.CommonRefreshView;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.adapter.FocusFansAdapter;
import com.dortanor.zd_user.bean.FocusFansBean;
import com.dortanor.zd_user.contract.FocusFansContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.FocusFansPresenter;

import java.util.List;

public class FocusFansActivity extends BaseActivity<FocusFansPresenter> implements FocusFansContract.View {

    private MainToolbar toolbar;
    private RelativeLayout rlNoFocus;
    private RadiusLinearLayout searchLayout;
    private CommonRefreshView<FocusFansBean> mRefreshView;
    private FocusFansAdapter focusFansAdapter;
    /**
     * Holds the list last returned by loadCallBack; the click handler and the result callback both
     * index into it by row position.
     */
    private List<FocusFansBean> focusFansBeans;
    /**
     * Last button clicked; used as the fallback when pendingButtons has no entry for a position.
     */
    private Button fansButton;
    /**
     * Maps a row position to the button clicked on that row while its follow request is pending;
     * the entry is removed when the result arrives.
     */
    private final SparseArray<Button> pendingButtons = new SparseArray<>();
    private boolean isFollow = false;
    /**
     * Read from extra type with default 0, so a missing extra shows followings.
     */
    private int type;  // type 0 代表关注； type 1 代表粉丝

    private int pageSize = 15;    // 每页显示条数

    @Override
    protected void viewInject() {
        DaggerUserComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus_fans;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setCenterText(type == 0 ? "关注" : "粉丝");
        rlNoFocus = findViewById(R.id.rlNoFocus);
        searchLayout = findViewById(R.id.searchLayout);

        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<FocusFansBean>() {
            @Override
            public CommonRefreshAdapter<FocusFansBean> getAdapter() {
                if (focusFansAdapter == null) {
                    // Created once, with whatever focusFansBeans holds at the first call; later
                    // pages replace the field, not the list given here.
                    focusFansAdapter = new FocusFansAdapter(focusFansBeans, FocusFansActivity.this);
                    focusFansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        }
                    });
                    focusFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            fansButton = (Button) view;
                            // A second click on the same row before its result arrives overwrites
                            // the stored button for that position.
                            pendingButtons.put(position, fansButton);
                            // A getPayPass value of exactly 1 marks the row as followed, so the
                            // click unfollows; any other value, including null, follows.
                            isFollow = "1".equals(focusFansBeans.get(position).getPayPass());
                            if(isFollow){   //取消关注
                                mPresenter.delFollow(focusFansBeans.get(position).getMemberId(), position);
                            }else {   //添加关注
                                mPresenter.addFollow(focusFansBeans.get(position).getMemberId(), position);
                            }
                        }
                    });
                }
                return focusFansAdapter;
            }

            @Override
            public void loadData(int page) {
                    mPresenter.getFocusFans(page, pageSize, type);
            }
        });
    }

    @Override
    protected void initEvent() {
        mRefreshView.initData();
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FocusFansActivity.this, FocusSearchActivity.class).putExtra("type", type));
            }
        });
    }

    @Override
    public void showFocusFans(ListRes<FocusFansBean> res) {
        // The empty-state layout is toggled only for the followers list; for followings rlNoFocus
        // keeps its layout visibility.
        if (type == 1){rlNoFocus.setVisibility(res.getList().size() == 0 ? View.VISIBLE:View.GONE);}
        // loadCallBack takes the list and the total page count and returns the list to keep, which
        // the click handlers then index by position.
        focusFansBeans = mRefreshView.loadCallBack(res.getList(), res.getTotalPage());
    }

    @Override
    public void showCollectLikeResult(String msg, int currPosition, int resultCode) {
            // resultCode 5 means follow succeeded and 6 means unfollow succeeded; other codes
            // change nothing. The restyled button is the one clicked on that row.
            fansButton = pendingButtons.get(currPosition, fansButton);
            pendingButtons.remove(currPosition);
            switch (resultCode) {
                case 5: {    //关注
                    isFollow = true;
                    // Updating the bean keeps the next click consistent: after code 5 the row
                    // reads 1, so the next click calls delFollow.
                    focusFansBeans.get(currPosition).setPayPass("1");
                    fansButton.setBackgroundResource(R.drawable.btn_bg_focused);
                    fansButton.setTextColor(getResources().getColor(R.color.text_B1B1B1));
                    fansButton.setText("已关注");
                    Log.e("TAG", focusFansBeans.get(currPosition).getPayPass());
                    break;
                }
                // Case 6 is the last case, so it needs no break.
                case 6:{    //取消关注
                    isFollow = false;
                    focusFansBeans.get(currPosition).setPayPass("0");
                    fansButton.setBackgroundResource(R.drawable.btn_bg_focuse);
                    fansButton.setTextColor(getResources().getColor(R.color.white));
                    fansButton.setText("关注");
                }
            }
    }
}
