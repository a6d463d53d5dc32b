/*
 * Shows the video passed in the intent, or a blurred image when that value fails the video check,
 * and launches the recharge float activity on top of it. The video and avatarto extras drive the
 * choice made in initView. The activity registers on the default EventBus in initView, and
 * onDestroy unregisters it and releases the players. It closes when the guaduan view is tapped or
 * when a CLOSE_RECHARGE_VIDEO_ACTIVITY event arrives.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.thirdparty.vidospage.JZVideoPlayerVideoPage;
import com.zalbevan.miban.mychat.util.Utils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MiBanRechargeVideoActivity extends BaseActivity {
    @BindView(R.id.m_video)
    JZVideoPlayerVideoPage videoView;
    @BindView(R.id.im_novideo)
    ImageView im_novideo;

    private String video;
    private String avatarto;

    @Override
    public int initLayout() {
        return R.layout.activity_videorecharge;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initImmersionBar();
    }

    @Override
    public void initView() {
        // This registration is matched by the unregister in onDestroy; without it, onEvent never
        // receives the close event.
        EventBus.getDefault().register(this);
        video = getIntent().getStringExtra("video");
        avatarto = getIntent().getStringExtra("avatarto");
        // The null check comes first, so Utils.Isvideo is only ever called with a non-null value.
        if (video != null && Utils.Isvideo(video)) {
            im_novideo.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // The avatar, blurred with radius 15 and sampling 4, becomes the player's thumbnail.
            // This step is skipped when avatarto is null or empty.
            if (!TextUtils.isEmpty(avatarto)) {
                Glide.with(this).load(avatarto)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).into(videoView.thumbImageView);
            }
            videoView.Volume = 0f;
            videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            videoView.setUp(video
                    , JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
            videoView.onAutoCompletion();
        } else {
            // A value that fails the video check is loaded as a blurred image. When video is null
            // or empty, both views keep the visibility set by the layout.
            if (!TextUtils.isEmpty(video)) {
                im_novideo.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                Glide.with(this).load(video)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).into(im_novideo);
            }

        }

    }

    @Override
    public void initData() {
        // Launches the recharge float activity above this one each time initData runs; this
        // activity stays underneath it in the back stack.
        startActivity(new Intent(this, MiBanRechargeFloatActivity.class));
    }


    @Override
    protected void initImmersionBar() {
        // A transparent status bar with fitsSystemWindows off lets the media extend under the
        // status bar.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

    }

    @OnClick({R.id.guaduan})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.guaduan:
                finish();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onEvent(Event event) {
        // Only CLOSE_RECHARGE_VIDEO_ACTIVITY has an effect; other messages are ignored.
        switch (event.msg) {
            case EventKey.CLOSE_RECHARGE_VIDEO_ACTIVITY:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from being delivered to the destroyed activity.
        EventBus.getDefault().unregister(this);
        JZVideoPlayerVideoPage.releaseAllVideos();
    }
}
