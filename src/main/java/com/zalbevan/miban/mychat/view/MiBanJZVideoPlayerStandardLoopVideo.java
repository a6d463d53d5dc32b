/*
 * A JZVideoPlayerStandard that plays muted, restarts when playback completes and takes no touch
 * input. The group intercepts every touch, and its onTouchEvent consumes none of them. The
 * visibility overrides keep every control except the poster image hidden.
 */
package com.zalbevan.miban.mychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频
 * 
 */
public class MiBanJZVideoPlayerStandardLoopVideo extends JZVideoPlayerStandard {
	public MiBanJZVideoPlayerStandardLoopVideo(Context context) {
		super(context);
	}

	public MiBanJZVideoPlayerStandardLoopVideo(Context context,
						AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onPrepared() {
		super.onPrepared();
		// Volume is zeroed only after the superclass finishes preparing; the null check and catch
		// stop a missing or failing media interface from breaking playback.
		try {
			if (JZMediaManager.instance().jzMediaInterface != null) {
				JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重写
	 */
	@Override
	public void updateStartImage() {

	}

	/**
	 * 重写
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Claiming every touch here keeps all child controls of the player from receiving any
		// event.
		return true;
	}

	/**
	 * 禁用滑动手势控制
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Returning false leaves each event unconsumed, so the gesture is handled by the parent
		// instead of this player.
		return false;
	}

	@Override
	public void onAutoCompletion() {
		super.onAutoCompletion();
		// Calling startVideo after the superclass completion handling plays the clip again from
		// the start, giving an endless loop.
		startVideo();// 播放完成后重新开始播放
	}

	/**
	 * Every visibility argument except posterImg is ignored.
	 */
	@Override
	public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn,
										int loadingPro, int posterImg, int bottomPro, int retryLayout) {
		// 除封面图外全部隐藏
		super.setAllControlsVisiblity(GONE, GONE, GONE,
				GONE, posterImg, GONE, GONE);
	}

	@Override
	public void dissmissControlView() {
		// Hides the controls only in states other than normal, error and auto-complete.
		if (currentState != CURRENT_STATE_NORMAL
				&& currentState != CURRENT_STATE_ERROR
				&& currentState != CURRENT_STATE_AUTO_COMPLETE) {
			// The hiding is posted to this view's message queue, so it runs after the current work
			// finishes.
			post(new Runnable() {
				@Override
				public void run() {
					bottomContainer.setVisibility(View.INVISIBLE);
					topContainer.setVisibility(View.INVISIBLE);
					startButton.setVisibility(View.INVISIBLE);
					if (clarityPopWindow != null) {
						clarityPopWindow.dismiss();
					}

				}
			});

		}
	}

}
