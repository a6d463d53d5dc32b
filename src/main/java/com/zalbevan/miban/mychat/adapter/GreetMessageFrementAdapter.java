/*
 * Supplies four pager pages, creating a new fragment for each position the pager requests. The
 * page count comes from Config.GreetMessageTitle, so that array's length decides how many of the
 * four pages can be reached.
 */
package com.zalbevan.miban.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.fragment.MiBanGreetAudioFragment;
import com.zalbevan.miban.mychat.fragment.MiBanGreetPhotoFragment;
import com.zalbevan.miban.mychat.fragment.MiBanGreetTextFragment;
import com.zalbevan.miban.mychat.fragment.MiBanGreetVideoFragment;

public class GreetMessageFrementAdapter extends FragmentPagerAdapter {
    public GreetMessageFrementAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 maps to the text fragment, 1 to audio, 2 to photo and 3 to video. Any other
        // position returns null, so the count must stay at four or fewer.
        switch (position) {
            case 0:
                fragment = new MiBanGreetTextFragment();
                break;
            case 1:
                fragment = new MiBanGreetAudioFragment();
                break;
            case 2:
                fragment = new MiBanGreetPhotoFragment();
                break;
            case 3:
                fragment = new MiBanGreetVideoFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for positions below this count. A title array of length 3
        // would hide the video page.
        return Config.GreetMessageTitle.length;
    }
}
