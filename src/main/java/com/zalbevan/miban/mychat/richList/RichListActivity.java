/*
 * Screen that hosts the ranking pages. initData puts the pages from RichListFragmentAdapter into a
 * ViewPager, links the TabLayout to it and labels the tabs from Config.ConsumptionListTitle;
 * tapping the toolbar image closes the screen.
 */
package com.zalbevan.miban.mychat.richList;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

public class RichListActivity extends BaseActivity {
    @BindView(R.id.toolbar_image)
    ImageView toolbar_image;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public int initLayout() {
        return R.layout.activity_richlistlayout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild the page fragments.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new RichListFragmentAdapter(getSupportFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
        // Titles are set after setupWithViewPager, which creates the tabs from the adapter; the
        // loop bound equals getCount, so each getTabAt(i) returns an existing tab.
        for (int i = 0; i < Config.ConsumptionListTitle.length; i++) {
            tablayout.getTabAt(i).setText(Config.ConsumptionListTitle[i]);
        }
    }

    @Override
    public void initView() {

    }

    //控件的点击事件
    @OnClick(R.id.toolbar_image)
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }

    }

}
