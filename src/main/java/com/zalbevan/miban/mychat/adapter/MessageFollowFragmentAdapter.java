/*
 * Supplies a pager with its pages: position 0 builds a MiBanMessageFollowFragment and position 1
 * builds a MiBanMessageFansFragment. The page count comes from the length of
 * Config.MessageFollowTitle, so that array and the switch cases need to stay in step.
 */
package com.zalbevan.miban.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.fragment.MiBanMessageFansFragment;
import com.zalbevan.miban.mychat.fragment.MiBanMessageFollowFragment;

public class MessageFollowFragmentAdapter extends FragmentPagerAdapter {
    public MessageFollowFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Each call creates a new fragment, and FragmentPagerAdapter calls getItem only when its
        // manager holds no fragment for that page yet.
        switch (position) {
            case 0:
                fragment = new MiBanMessageFollowFragment();
                break;

            case 1:
                fragment = new MiBanMessageFansFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return Config.MessageFollowTitle.length;
    }
}
