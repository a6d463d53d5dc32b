/*
 * A menu screen that opens one of four activities, for video, text, audio or image, depending on
 * which view is clicked; toolbar_image closes it.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

/**
 * Extends BaseActivity with no presenter type, and its lifecycle hooks are empty because the
 * screen only handles clicks.
 */
public class MiBanPeizhiActivity extends BaseActivity {


    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Override
    public int initLayout() {
        return R.layout.activity_peizhi;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    //按键点击事件
    @OnClick(value = {R.id.toolbar_image, R.id.video, R.id.image, R.id.text, R.id.audio})
    protected void onViewClick(View view) {
        // Each id in this switch must also appear in the @OnClick list above, or its case is never
        // reached.
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.video:
                startActivity(new Intent(this, MiBanPeizhivideoActivity.class));
                break;
            case R.id.text:
                startActivity(new Intent(this, MiBanPeizhitextActivity.class));
                break;
            case R.id.audio:
                startActivity(new Intent(this, MiBanPeizhiaudioActivity.class));
                break;
            case R.id.image:
                startActivity(new Intent(this, MiBanPeizhiimageActivity.class));
                break;
            default:
                break;
        }
    }
}
