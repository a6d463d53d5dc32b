/*
 * Same shape as the dynamic-page adapter: a ViewPager adapter whose pages and count come straight
 * from a fragment list handed in by the caller.
 */
package com.zalbevan.miban.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主播资料页的分页（标题 Config.ZhuboziliaoTitle，页面由调用方给出）
 */
public class MyZiliaoFrementAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MyZiliaoFrementAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if position falls outside the list.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
