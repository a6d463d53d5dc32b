/*
 * Keeps at most four adapter items on screen as stacked card views and rebuilds them only when the
 * adapter data has changed. setAdapter and the data observer set mDataChanged and request layout;
 * onMeasure then calls rebuildIfNeeded, which gets fresh views from the adapter, and onLayout
 * stacks them with growing offset and shrinking scale. Touch handling sits on the top card alone.
 * A fling sets mFlying, which blocks touches and rebuilds until the animation ends. The end
 * callback lets the listener remove item 0 and marks the data changed, so the next layout shows
 * the following item.
 */
package com.zalbevan.miban.mychat.common.SwipeCardView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Card stack: shows the first few adapter items on top of each other, item 0 on top. The top card
 * follows the finger; released past a quarter of the width (or sent by swipeLeft/swipeRight) it
 * flies out and the listener gets removeFirstObjectInAdapter() and then onLeft/RightCardExit(item).
 * A tap on the top card calls OnItemClickListener.onItemClicked.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /**
     * Number of cards built and kept as children; adapter items beyond this get no view until
     * earlier ones are removed.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * After a card leaves, onAdapterAboutToEmpty fires whenever the adapter holds this many items
     * or fewer, e.g. at 6, 5 and so on down to 0.
     */
    private static final int MIN_ADAPTER_STACK = 6;
    /**
     * Vertical step between stacked cards in dp, turned into pixels with the display density in
     * onMeasure and onLayout.
     */
    private static final float STACK_OFFSET_DP = 8f;
    /**
     * Scale lost per level of depth: a card two levels below the top is drawn at 1 - 2 * 0.04 =
     * 0.92 of its size.
     */
    private static final float STACK_SCALE_STEP = 0.04f;
    /**
     * Milliseconds for both the fly-out and the snap-back animations.
     */
    private static final long FLY_DURATION = 250;

    private Adapter mAdapter;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    private boolean mNeedSwipe = true;
    /**
     * Set by setAdapter, the data observer and the end of a fly-out, and cleared only when
     * rebuildIfNeeded actually rebuilds, so layouts caused by anything else keep the existing card
     * views.
     */
    private boolean mDataChanged;
    /**
     * True from the start of a fly-out until its animation ends; while set, touches on the top
     * card are swallowed, flyOut ignores new requests and rebuilds are postponed.
     */
    private boolean mFlying;
    /**
     * The child showing adapter item 0, added last; it is the only card with a touch listener and
     * the one that swipes move.
     */
    private View mTopView;

    private final int mTouchSlop;
    /**
     * Start point of the current gesture in screen coordinates, plus whether it has passed the
     * touch slop, which separates a drag from a tap.
     */
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    /**
     * Both callbacks only flag the change and request layout; the views are rebuilt during the
     * next measure pass.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // System touch slop in pixels; finger travel up to this distance still counts as a tap.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * When false the top card no longer follows the finger or flies on release, but taps still
     * reach the click listener and swipeLeft and swipeRight still work.
     */
    public void setIsNeedSwipe(boolean needSwipe) {
        mNeedSwipe = needSwipe;
    }

    public void setFlingListener(onFlingListener flingListener) {
        mFlingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moving the observer from the old adapter to the new one stops change notifications from
        // the old adapter from rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mTopView;
    }

    @Override
    public void setSelection(int position) {
        // The top card is always item 0.
    }

    /**
     * Runs the same fly-out as a released drag and does nothing while one is running or the stack
     * is empty.
     */
    public void swipeLeft() {
        flyOut(true);
    }

    public void swipeRight() {
        flyOut(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must exist before they can be measured, so a pending rebuild happens here
        // rather than in onLayout.
        rebuildIfNeeded();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int innerHeight = Math.max(0, heightSize - getPaddingTop() - getPaddingBottom());
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // MATCH_PARENT children get exactly the inner width; any other width is capped by it.
            int widthSpec = MeasureSpec.makeMeasureSpec(innerWidth,
                    lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int heightSpec;
            // With no height limit from the parent, children choose their own height.
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight,
                        lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            child.measure(widthSpec, heightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Unless the height is fixed, the view asks for the tallest card plus one stack offset
            // per card below the top. Example: density 2 gives a 16 px step. Four cards 600 px
            // tall with no padding want 600 + 3 * 16 = 648 px, cut to 640 under an AT_MOST limit
            // of 640.
            float offset = STACK_OFFSET_DP * getResources().getDisplayMetrics().density;
            int wanted = maxChildHeight + (int) (offset * Math.max(0, getChildCount() - 1))
                    + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, heightSize) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    //数据变了才重建卡片（图片加载引起的重新布局不重建）；飞出动画进行中不重建
    private void rebuildIfNeeded() {
        // Skipped while a card is flying so the flying view is not removed mid-animation; the flag
        // stays set, and the rebuild runs on the layout requested when the flight ends.
        if (mAdapter == null || !mDataChanged || mFlying) {
            return;
        }
        mDataChanged = false;
        // Every rebuild discards all card views and asks the adapter for new ones with no view to
        // convert, so getView must build a complete view each time.
        removeAllViewsInLayout();
        mTopView = null;
        int count = Math.min(mAdapter.getCount(), MAX_VISIBLE);
        // Bottom card first, so item 0 is the last child and drawn on top.
        for (int position = count - 1; position >= 0; position--) {
            View child = mAdapter.getView(position, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Cards without layout params span the width and wrap their height.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
            if (position == 0) {
                mTopView = child;
                attachTouch(child);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left - getPaddingLeft() - getPaddingRight();
        float offset = STACK_OFFSET_DP * getResources().getDisplayMetrics().density;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each card is centred horizontally and all share the same top; the stacked look comes
            // only from the translation and scale below.
            int childLeft = getPaddingLeft() + (width - child.getMeasuredWidth()) / 2;
            int childTop = getPaddingTop();
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            if (child != mTopView) {
                // Depth below the top card: the last child is the top, the first the deepest.
                int depth = childCount - 1 - i;
                // For four cards the first child has depth 3 and is drawn three offsets lower at
                // scale 0.88, the next depth 2 at 0.92, then depth 1 at 0.96; the top card keeps
                // whatever translation the touch handling gives it.
                child.setTranslationY(depth * offset);
                child.setScaleX(1 - depth * STACK_SCALE_STEP);
                child.setScaleY(1 - depth * STACK_SCALE_STEP);
            }
        }
    }

    private void attachTouch(final View card) {
        card.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a card is flying every event is consumed and ignored, so a new gesture
                // cannot move or tap the departing card.
                if (mFlying) {
                    return true;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mMoved = false;
                        // Asks the parents not to intercept, so a scrolling container cannot take
                        // the gesture while the card is being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        float dx = event.getRawX() - mDownX;
                        float dy = event.getRawY() - mDownY;
                        // Once the finger has moved farther than the slop in any direction, the
                        // gesture stays a drag until it ends, even if the finger comes back.
                        if (!mMoved && Math.hypot(dx, dy) > mTouchSlop) {
                            mMoved = true;
                        }
                        if (mMoved && mNeedSwipe) {
                            card.setTranslationX(dx);
                            card.setTranslationY(dy);
                            // Tilt grows linearly with horizontal travel, reaching 15 degrees over
                            // a full view width, so a 400 px drag in an 800 px view gives 7.5
                            // degrees; max(1, width) avoids dividing by zero before layout.
                            card.setRotation(15f * dx / Math.max(1, getWidth()));
                            reportScroll(dx);
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        float dx = event.getRawX() - mDownX;
                        if (!mMoved) {
                            if (mOnItemClickListener != null) {
                                // A gesture that never passed the slop is a tap and passes adapter
                                // item 0, the data shown on this card.
                                mOnItemClickListener.onItemClicked(event, card, mAdapter.getItem(0));
                            }
                        } else if (mNeedSwipe && Math.abs(dx) > getWidth() / 4f) {
                            flyOut(dx < 0);
                        } else {
                            resetTopCard();
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_CANCEL:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        // A cancelled gesture never flies; it always snaps the card back.
                        resetTopCard();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Reports drag progress two ways: progress is travel divided by the fling threshold and
     * clamped to -1..1, and scrollXProgress is travel divided by the full width, unclamped. With
     * width 800, dx 100 gives 0.5 and 0.125, and dx -300 gives -1 and -0.375.
     */
    private void reportScroll(float dx) {
        if (mFlingListener != null) {
            float quarter = Math.max(1, getWidth() / 4f);
            float progress = Math.max(-1f, Math.min(1f, dx / quarter));
            mFlingListener.onScroll(progress, dx / Math.max(1, getWidth()));
        }
    }

    private void resetTopCard() {
        if (mTopView == null) {
            return;
        }
        // setListener(null) matters because a listener set on a view's animator stays for later
        // animations on that view, so the fly-out callback would otherwise also fire on snap-back.
        mTopView.animate().translationX(0).translationY(0).rotation(0).setDuration(FLY_DURATION).setListener(null).start();
        if (mFlingListener != null) {
            mFlingListener.onScroll(0, 0);
        }
    }

    private void flyOut(final boolean left) {
        if (mTopView == null || mFlying || mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mFlying = true;
        // The item is read before the animation, so the exit callbacks receive the card that left
        // even after item 0 has been removed.
        final Object dataObject = mAdapter.getItem(0);
        // Moving by the view width plus the card width puts even a centred card entirely outside
        // the view, e.g. 800 + 700 = 1500 px.
        float distance = getWidth() + mTopView.getWidth();
        mTopView.animate()
                .translationX(left ? -distance : distance)
                .rotation(left ? -20f : 20f)
                .setDuration(FLY_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // mFlying is cleared and mDataChanged set before the listener runs, so
                        // whether or not removeFirstObjectInAdapter notifies the adapter, the
                        // requested layout rebuilds the stack from the new item 0.
                        mFlying = false;
                        mDataChanged = true;
                        if (mFlingListener != null) {
                            mFlingListener.removeFirstObjectInAdapter();
                            if (left) {
                                mFlingListener.onLeftCardExit(dataObject);
                            } else {
                                mFlingListener.onRightCardExit(dataObject);
                            }
                            // Read after the listener has removed the item: seven items before the
                            // fling leave 6 and trigger the callback with 6.
                            if (mAdapter.getCount() <= MIN_ADAPTER_STACK) {
                                mFlingListener.onAdapterAboutToEmpty(mAdapter.getCount());
                            }
                        }
                        requestLayout();
                    }
                })
                .start();
    }

    /**
     * Callbacks from the top card: removeFirstObjectInAdapter is expected to drop adapter item 0
     * before the exit callback for that item, and onScroll carries drag progress.
     */
    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float progress, float scrollXProgress);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }
}
