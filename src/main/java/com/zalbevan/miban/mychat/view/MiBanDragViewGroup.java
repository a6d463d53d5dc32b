/*
 * A LinearLayout that follows the finger across the screen. Every touch passes through
 * onInterceptTouchEvent. On each move it shifts the view by the change in raw screen coordinates
 * and clamps it to screen bounds fixed in the constructor. On release, the net offset from the
 * down point decides whether the up event is taken from the children.
 */
package com.zalbevan.miban.mychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MiBanDragViewGroup extends LinearLayout {
    /**
     * lastX/lastY hold the raw position of the previous event and are refreshed after every move,
     * while downX/downY keep the ACTION_DOWN position for the release check.
     */
    private int lastX, lastY, downX, downY;
    /**
     * Drag bounds in pixels, set only in the constructor from the display metrics and not
     * recomputed afterwards.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Net offset from the down point, computed on ACTION_UP.
     */
    private int movex,movey;

    public MiBanDragViewGroup(Context context) {
        this(context, (AttributeSet) null);
    }

    public MiBanDragViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiBanDragViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        // The bottom bound is the display height less 80 pixels, so the view stops that far short
        // of the bottom edge.
        this.screenHeight = dm.heightPixels - 80;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = (int) ev.getRawX();
                this.lastY = (int) ev.getRawY();
                this.downX = this.lastX;
                this.downY = this.lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas use raw screen coordinates because getX/getY are relative to this view
                // and would shift as the view itself moves.
                int dx = (int) ev.getRawX() - this.lastX;
                int dy = (int) ev.getRawY() - this.lastY;
                int left = this.getLeft() + dx;
                int top = this.getTop() + dy;
                int right = this.getRight() + dx;
                // Each axis keeps the view's size and pins the violating edge: with screenWidth
                // 1080 and width 200, a left of 950 gives right 1150, so right becomes 1080 and
                // left 880.
                int bottom = this.getBottom() + dy;//下面判断移动是否超出屏幕
                if (left < 0) {
                    left = 0;
                    right = 0 + this.getWidth();
                }
                if (right > this.screenWidth) {
                    right = this.screenWidth;
                    left = right - this.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + this.getHeight();
                }
                if (bottom > this.screenHeight) {
                    bottom = this.screenHeight;
                    top = bottom - this.getHeight();
                }

                // Moves the view directly within its parent, without a layout request.
                this.layout(left, top, right, bottom);
                // Resetting the reference point after each move keeps the next delta incremental,
                // so no motion is applied twice.
                this.lastX = (int) ev.getRawX();
                this.lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:

                // 获取到手指松开时的X坐标；当前.getRawxX() - 按下的.getRawX()
                movex = (int)(ev.getRawX() - downX);
                // 获取到手指松开时的Y坐标；
                movey = (int)(ev.getRawY() - downY);

                // 有位移时拦截事件，避免拖动后触发子控件点击
                if(movex==0&&movey==0){

                }else {
                    // A nonzero offset on either axis intercepts the up event, even one pixel,
                    // because the raw floats are truncated to int before the check.
                    return true;
                }
                break;
        }


        return super.onInterceptTouchEvent(ev);
    }

}
