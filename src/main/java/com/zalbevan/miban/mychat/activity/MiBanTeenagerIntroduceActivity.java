/*
 * Shows the teenager-mode introduction, opens MiBanTeenagerSwitchActivity with openStatus 0 from
 * openTeenager, and closes when the toolbar image is tapped.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

public class MiBanTeenagerIntroduceActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_teenager_introduce;
    }

    public void openTeenager(View view) {
        // Passes openStatus 0, where MiBanTeenagerActivity.closeTeenager passes 1.
        startActivity(new Intent(this, MiBanTeenagerSwitchActivity.class).putExtra("openStatus", 0));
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
