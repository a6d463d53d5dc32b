/*
 * Supplies fragments to a ViewPager: positions 0 and 1 build MiBanRechargeDiamondFragment with "1"
 * and "2", and position 2 builds MiBanVipFragment. getCount takes its value from
 * Config.RechargeTitle, so that array's length and the switch cases must agree.
 */
package com.zalbevan.miban.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.fragment.MiBanRechargeDiamondFragment;
import com.zalbevan.miban.mychat.fragment.MiBanVipFragment;

public class RechargeFragmentAdapter extends FragmentPagerAdapter {


    public RechargeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MiBanRechargeDiamondFragment.newInstance("1", "");
            case 1:
                return MiBanRechargeDiamondFragment.newInstance("2", "");
            case 2:
                return MiBanVipFragment.newInstance(3, 3);
        }

        // Any position above 2 falls through the switch and returns null.
        return null;
    }

    @Override
    public int getCount() {
        return Config.RechargeTitle.length;
    }

}
