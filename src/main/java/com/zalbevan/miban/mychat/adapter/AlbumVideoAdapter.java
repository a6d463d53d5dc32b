/*
 * Supplies a pager with fragments taken from a list the caller passes in. The page count comes
 * from Config.AlbumVideoTitle, not from the list, so the two must be kept the same length.
 */
package com.zalbevan.miban.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbevan.miban.mychat.base.Config;

import java.util.List;

public class AlbumVideoAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference and read on each getItem call. Index 0 backs page 0 and index 1 backs page
     * 1.
     */
    private List<Fragment> fragmentList;

    public AlbumVideoAdapter(FragmentManager fm,  List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList=fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // An empty list yields null for every position. Position 1 also needs the list to hold at
        // least two fragments, or get throws IndexOutOfBoundsException.
        if (fragmentList.size() < 1) {
            return null;
        }
        switch (position) {
            case 0:
                fragment = fragmentList.get(0);
                break;
            case 1:
                fragment = fragmentList.get(1);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return Config.AlbumVideoTitle.length;
    }
}
