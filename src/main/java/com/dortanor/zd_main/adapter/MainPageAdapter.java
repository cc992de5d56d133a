/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, one page per list
 * entry in list order.
 */
package com.dortanor.zd_main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments ;
    public MainPageAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // With a null or empty list, getCount reports 0 and getItem returns null. Otherwise a
        // position outside the list throws from List.get.
        if(null != fragments && fragments.size() > 0 ){
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if(null != fragments && fragments.size() > 0 ){
            return fragments.size();
        }
        return 0;
    }

}
