/*
 * Sets up a tab bar over a ViewPager whose pages come from FollowFragmentAdapter, labelling each
 * tab from Config.FollowTitle.
 */
package com.zalbevan.miban.mychat.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.FollowFragmentAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;

public class MiBanHomeFocusFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void initView() {
        // Keeps up to four pages on each side alive, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new FollowFragmentAdapter(getChildFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
        // setupWithViewPager creates one tab per adapter page, so getTabAt returns null and this
        // loop throws if FollowTitle has more entries than the adapter has pages.
        for (int i = 0; i < Config.FollowTitle.length; i++) {
            tablayout.getTabAt(i).setText(Config.FollowTitle[i]);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_homefocus_layout;
    }

    @Override
    public void initData() {
    }

}
