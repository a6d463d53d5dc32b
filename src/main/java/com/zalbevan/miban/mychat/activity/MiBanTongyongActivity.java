/*
 * Settings screen that shows the app version and the current cache size, with a row that clears
 * the cache. The size is read again on every resume and after each clear, so the label follows
 * changes.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanTongyongPresenter;
import com.zalbevan.miban.mychat.util.CleanMessageUtil;
import com.zalbevan.miban.mychat.util.Utils;

public class MiBanTongyongActivity extends BaseActivity<MiBanTongyongPresenter> {

    @BindView(R.id.setting_activity_tv_clear_cache)
    TextView setting_activity_tv_clear_cache;

    @BindView(R.id.banbentext)
    TextView banbentext;

    @Override
    public int initLayout() {
        return R.layout.activity_tongyong;
    }

    @Override
    public void initView() {
        // The version name gets a "V" prefix and a fixed suffix.
        banbentext.setText("V" + Utils.getVersionName(this) + "——" + "072013");
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume so the size is current after returning to this screen. If
        // getTotalCacheSize throws, the error is printed and the old text stays.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setting_activity_tv_clear_cache.setText(CleanMessageUtil.getTotalCacheSize(MiBanTongyongActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image,R.id.setting_activity_rl_clear_cache})
    protected void onViewClick(View view) {

        switch (view.getId()) {

            case R.id.toolbar_image://返回
                MiBanTongyongActivity.this.finish();
                break;

            case R.id.setting_activity_rl_clear_cache://清除缓存
                // Clears the cache first and then reads the size again, so the label shows what is
                // left.
                CleanMessageUtil.clearAllCache(this);
                try {
                    setting_activity_tv_clear_cache.setText(CleanMessageUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
