/*
 * Hosts MiBanHomeFocusFragment in the follow_fragment container. On a fresh start it moves the
 * pager to the tab given by the "index" extra. The fragment is added synchronously in initView, so
 * the pager exists by the time onPostCreate looks it up.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.fragment.MiBanHomeFocusFragment;
import com.zalbevan.miban.mychat.presenter.MiBanFollowPresenter;

/**
 * 关注 / 粉丝 / 密友列表：MiBanHomeFocusFragment 的三个标签页；"index" 选中打开时的标签（0 关注，1 粉丝，2 密友）。
 */
public class MiBanFollowActivity extends BaseActivity<MiBanFollowPresenter> {

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_follow;
    }

    @Override
    public void initView() {
        // Checking for an existing fragment avoids adding a second copy when the activity is
        // recreated and the fragment manager restores the first.
        if (getSupportFragmentManager().findFragmentById(R.id.follow_fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.follow_fragment, new MiBanHomeFocusFragment()).commitNow();
        }
    }

    // 标签页在 Activity 启动后才建好
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only a fresh start applies the extra; after recreation the pager keeps its restored tab.
        if (savedInstanceState == null) {
            ViewPager viewpager = findViewById(R.id.viewpager);
            // A missing extra selects tab 0; passing false switches tabs without the scroll
            // animation.
            viewpager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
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
