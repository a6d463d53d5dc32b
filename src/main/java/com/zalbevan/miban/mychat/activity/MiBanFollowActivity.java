package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.FollowFragmentAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanFollowPresenter;

/**
 * 关注 / 粉丝 / 密友列表，一个标签页一个列表；"index" 选中打开时的标签（0 关注，1 粉丝，2 密友）。
 */
public class MiBanFollowActivity extends BaseActivity<MiBanFollowPresenter> {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_follow;
    }

    @Override
    public void initView() {
        int index = getIntent().getIntExtra("index", 0);
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new FollowFragmentAdapter(getSupportFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < Config.FollowTitle.length; i++) {
            tablayout.getTabAt(i).setText(Config.FollowTitle[i]);
        }
        // 只有 Config.FollowTitle 有几项就有几个标签，超出的 index 停在第一个标签
        if (index >= 0 && index < tablayout.getTabCount()) {
            tablayout.getTabAt(index).select();
        }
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
