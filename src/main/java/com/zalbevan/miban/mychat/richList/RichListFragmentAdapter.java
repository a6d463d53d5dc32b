/*
 * Supplies the ranking pages to a ViewPager, with one page for each title in
 * Config.ConsumptionListTitle.
 */
package com.zalbevan.miban.mychat.richList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbevan.miban.mychat.base.Config;

public class RichListFragmentAdapter extends FragmentPagerAdapter {

    public RichListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Index 1 creates a ToUpListFragment; FragmentPagerAdapter calls getItem only when it has
        // no fragment cached for that index.
        switch (i) {
            case 0:
                return new WeekStarFragment();//周星榜
            case 1:
                return new ToUpListFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return Config.ConsumptionListTitle.length;
    }
}
