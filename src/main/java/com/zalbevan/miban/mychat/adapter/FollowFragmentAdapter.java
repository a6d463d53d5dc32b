/*
 * Builds the three pages of a pager, creating a new fragment each time the pager asks for a
 * position. The page count is read from Config.FollowTitle, so that array's length must not exceed
 * the three positions handled here.
 */
package com.zalbevan.miban.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.fragment.MiBanMiyouFragment;
import com.zalbevan.miban.mychat.fragment.MiBanMyfansFragment;
import com.zalbevan.miban.mychat.fragment.MiBanMyfollowFragment;

public class FollowFragmentAdapter extends FragmentPagerAdapter {
    public FollowFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 maps to MiBanMyfollowFragment, 1 to MiBanMyfansFragment and 2 to
        // MiBanMiyouFragment. Any other position returns null.
        switch (position) {
            case 0:
                fragment = new MiBanMyfollowFragment();
                break;
            case 1:
                fragment = new MiBanMyfansFragment();
                break;
            case 2:
                fragment = new MiBanMiyouFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return Config.FollowTitle.length;
    }
}
