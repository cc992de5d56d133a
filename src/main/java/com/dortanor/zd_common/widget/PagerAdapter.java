/*
 * Serves fragments from a list the caller owns; the list is kept by reference, so later edits show
 * only after the adapter is notified.
 */
package com.dortanor.zd_common.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment页面适配器（保留setUserVisibleHint，LazyFragment懒加载依赖它）
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    /**
     * 按fragment区分，重建列表后新的fragment不会被同位置的旧fragment顶替
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags cached fragments with this id. An id per instance, not per
        // position, lets a new fragment at an old index be added instead of the cached one being
        // reused.
        return System.identityHashCode(fragments.get(position));
    }
}
