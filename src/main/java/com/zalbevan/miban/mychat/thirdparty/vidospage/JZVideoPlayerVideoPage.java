/*
 * Looping preview player: every control except the poster is hidden, the start image is never
 * updated, and each completion restarts playback. Volume is pushed to the shared media interface
 * once the player is prepared.
 */
package com.zalbevan.miban.mychat.thirdparty.vidospage;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 全屏短视频页（以及充值页背景）用的播放器：只显示封面和画面，不显示控件，播完从头再播；Volume 为播放音量（0 为静音）。
 */
public class JZVideoPlayerVideoPage extends JZVideoPlayerStandard {

    /**
     * Applied to both channels, and only in onPrepared, so a change takes effect on the next
     * preparation.
     */
    public float Volume = 1f;

    public JZVideoPlayerVideoPage(Context context) {
        super(context);
    }

    public JZVideoPlayerVideoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // JZMediaManager's shared media interface may not exist yet, so it is null-checked before
        // setting the volume.
        if (JZMediaManager.instance().jzMediaInterface != null) {
            JZMediaManager.instance().jzMediaInterface.setVolume(Volume, Volume);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // 播放完成（或刚 setUp 后调用）即开始播放，形成循环
        startVideo();
    }

    @Override
    public void updateStartImage() {
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn,
                                        int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // 除封面图外全部隐藏
        super.setAllControlsVisiblity(GONE, GONE, GONE, GONE, posterImg, GONE, GONE);
    }
}
