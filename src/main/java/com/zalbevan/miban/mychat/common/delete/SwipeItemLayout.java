/*
 * Lays the row content across the full width and the menu children one after another beyond its
 * right edge, then reveals the menu by scrolling the whole layout horizontally between 0 and the
 * total menu width. Drags set the scroll position directly through dragTo, while open and close
 * settle it with an OverScroller that computeScroll advances frame by frame. The nested touch
 * listener tracks gesture state for one RecyclerView, finds the row under each touch and remembers
 * the one row left open.
 */
package com.zalbevan.miban.mychat.common.delete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that slides left to uncover a menu (e.g. a delete button). The first child is the row
 * content and fills the width; the other children form the menu on its right. Put
 * OnSwipeItemTouchListener on the RecyclerView to drive it; only one row is open at a time.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Drives the animated settle in open and close; dragTo stops it, so a finger always wins over
     * a running animation.
     */
    private final OverScroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured against the parent's own spec, and its measured height becomes
        // the row height.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menu children take their natural width and exactly the content's height, so buttons
            // always match the row height.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content takes the whole layout width; each menu child starts where the previous
            // one ends and stays outside the visible area until scrolled in.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
            left += childWidth;
        }
    }

    /**
     * Sum of the measured widths of every child after the first, e.g. buttons of 80 and 120 px
     * give 200; it is 0 when there is only content.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    /**
     * Any scroll past 0 counts as open, including a half-dragged row.
     */
    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    void dragTo(int x) {
        mScroller.forceFinished(true);
        // Clamped to 0..menu width, so the row can neither show space left of the content nor
        // slide past the last menu child.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    private void smoothScrollTo(int x) {
        mScroller.forceFinished(true);
        // Settles from the current scroll position to x over 200 ms; postInvalidateOnAnimation
        // starts the computeScroll loop.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves the scroll to the scroller's current value and schedules another frame
        // until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Routes horizontal drags on a RecyclerView's rows to their SwipeItemLayout, settles the row
     * open or shut on release, and closes an open row when another row is touched.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        /**
         * mOpened is the row left open by the last release; mTouched is the row under the current
         * gesture's down event, or null if that child is not a SwipeItemLayout.
         */
        private SwipeItemLayout mOpened;
        private SwipeItemLayout mTouched;
        private float mDownX;
        private float mDownY;
        private int mStartScroll;
        private boolean mDragging;
        /**
         * Set when the down event only closed another open row; the rest of that gesture is then
         * ignored.
         */
        private boolean mSwallow;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    mSwallow = false;
                    // Only a direct RecyclerView child that is itself a SwipeItemLayout can be
                    // dragged, so the layout must be the item view's root.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (mOpened != null && mOpened.isOpen() && mOpened != mTouched) {
                        // A touch outside the open row only closes it.
                        mOpened.close();
                        mOpened = null;
                        mSwallow = true;
                        // Returning true intercepts the gesture, so the row under the finger gets
                        // no click, and onTouchEvent receives the remaining events and drops them
                        // because of mSwallow. Touching the open row itself does not close it.
                        return true;
                    }
                    if (mTouched != null) {
                        // Recording the starting scroll lets a drag on an already open row
                        // continue from its open position.
                        mStartScroll = mTouched.getScrollX();
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (mTouched == null) {
                        return false;
                    }
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // Horizontal movement beyond the slop and larger than the vertical movement
                    // claims the gesture; a mostly vertical one stays with the RecyclerView for
                    // scrolling.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        if (rv.getParent() != null) {
                            // Stops an outer scrolling parent from taking the drag.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (mSwallow || !mDragging || mTouched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Finger movement to the left raises the scroll: starting closed at 0, a 60 px
                    // move left gives dx = -60 and scroll 60, clamped by dragTo.
                    mTouched.dragTo(mStartScroll - (int) (e.getX() - mDownX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Settles open past half the menu width: with a 200 px menu, a release at 120
                    // opens and one at 100 closes. A cancelled drag settles by the same rule.
                    if (mTouched.getScrollX() > mTouched.getMenuWidth() / 2) {
                        mTouched.open();
                        mOpened = mTouched;
                    } else {
                        mTouched.close();
                        // The open row is forgotten only when it is the one just closed.
                        if (mOpened == mTouched) {
                            mOpened = null;
                        }
                    }
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
