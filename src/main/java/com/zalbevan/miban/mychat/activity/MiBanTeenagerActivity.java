/*
 * Shows the teenager-mode layout, and closeTeenager opens MiBanTeenagerSwitchActivity with
 * openStatus 1.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

public class MiBanTeenagerActivity extends BaseActivity {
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
        return R.layout.activity_teenager;
    }

    public void closeTeenager(View view) {
        // Passes openStatus 1, where the introduce screen passes 0.
        startActivity(new Intent(this, MiBanTeenagerSwitchActivity.class).putExtra("openStatus", 1));
    }
}
