/*
 * A ViewPager whose paging depends on isScroll. While the flag is true, every touch method defers
 * to ViewPager. While false, the pager never intercepts, so children see touches first, and events
 * reaching it are swallowed without paging.
 */
package com.zalbevan.miban.mychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可控制是否允许滑动的ViewPager
 */
public class MiBanMaxImageViewPager extends ViewPager {

	/**
	 * Starts false, so paging stays off until setScroll(true) is called.
	 */
	private boolean isScroll;

	public MiBanMaxImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MiBanMaxImageViewPager(Context context) {
		super(context);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isScroll) {
			return super.onTouchEvent(ev);
		} else {
			// Consuming the event without calling super keeps the gesture here but skips the
			// paging logic.
			return true;
		}
	}

	public void setScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

}
