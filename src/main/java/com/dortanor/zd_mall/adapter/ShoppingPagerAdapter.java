/*
 * Pages over a fixed fragment list using the state-saving pager adapter with the user-visible-hint
 * behaviour.
 */
package com.dortanor.zd_mall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 分类商品页适配器：列表重建后 notifyDataSetChanged 会换掉所有页
 */
public class ShoppingPagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public ShoppingPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports POSITION_NONE, so on notifyDataSetChanged the pager drops all pages
        // and fetches them again through getItem.
        return POSITION_NONE;
    }
}
