/*
 * Hosts tabbed pages in a ViewPager backed by MessageFollowFragmentAdapter. initView links the
 * TabLayout to the pager, titles the tabs from Config.MessageFollowTitle, and selects a starting
 * tab taken from the intent. The toolbar image closes the screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.MessageFollowFragmentAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanFollowPresenter;

public class MiBanMessageFollowActivity extends BaseActivity<MiBanFollowPresenter> {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_message_follow;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A nonzero followNum overrides the index extra and forces tab 1.
        int followNum = intent.getIntExtra("followNum", 0);
        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // rebuilt when switching tabs.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new MessageFollowFragmentAdapter(getSupportFragmentManager()));
        int index = getIntent().getIntExtra("index", 0);
        if (followNum != 0) {
            index = 1;
        }
        // This creates one tab per adapter page, so it must come before getTabAt. The title loop
        // then expects at least as many pages as there are entries in MessageFollowTitle.
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < Config.MessageFollowTitle.length; i++){
            tablayout.getTabAt(i).setText(Config.MessageFollowTitle[i]);
        }
        // Selects the start tab once the tabs exist; index must be a valid tab position.
        tablayout.getTabAt(index).select();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();

                break;
        }
    }
}
