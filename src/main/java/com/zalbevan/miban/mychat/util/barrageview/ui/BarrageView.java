/*
 * Launching is driven by a self-rescheduling Runnable on a main-looper Handler: start posts it
 * once, and each run takes one item from the adapter through next(repeat), builds its view, places
 * it on a row from pickRow and animates translationX over a time from duration(). An empty queue
 * ends the chain and clears mRunning, so the adapter's next addList restarts it through start.
 * Each animation removes its view when it ends. Detaching from the window stops the chain and
 * cancels every running animation. Options are read at each launch, so setOptions takes effect
 * from the next item.
 */
package com.zalbevan.miban.mychat.util.barrageview.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zalbevan.miban.mychat.util.barrageview.adapter.BarrageAdapter;
import com.zalbevan.miban.mychat.util.barrageview.model.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bullet-comment view: every interval it takes the next item from its adapter and moves the item's
 * view from the right edge to past the left edge, on a row chosen by the options.
 */
public class BarrageView extends FrameLayout {

    /**
     * Bit flags combined with |; GRAVITY_FULL is 1|2|4, which selects all three bands.
     */
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_MIDDLE = 2;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_FULL = 7;
    public static final int MODEL_RANDOM = 1;
    public static final int MODEL_ORDER = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private Options mOptions = new Options();
    /**
     * Wildcard type; createNext recovers a named type parameter so that next and createItemView
     * agree on the item type.
     */
    private BarrageAdapter<? extends DataSource> mAdapter;
    /**
     * True while a launch chain is pending; start uses it so that two chains never run at once.
     */
    private boolean mRunning;
    /**
     * Row counter for MODEL_ORDER; it keeps counting across launches and is reduced modulo the row
     * count.
     */
    private int mNextRow;
    private final List<Animator> mAnimators = new ArrayList<>();

    private final Runnable mLaunch = new Runnable() {
        @Override
        public void run() {
            if (getWidth() == 0) {
                // Not laid out yet: try again shortly.
                mHandler.postDelayed(this, 100);
                return;
            }
            if (!launchNext()) {
                // No adapter or an empty queue stops the chain; a later start begins a new one.
                mRunning = false;
                return;
            }
            // The next launch follows after interval ms, however long the current item takes to
            // cross.
            mHandler.postDelayed(this, mOptions.interval);
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOptions(Options options) {
        // A null argument restores the defaults instead of leaving mOptions null.
        mOptions = options == null ? new Options() : options;
    }

    public void setAdapter(BarrageAdapter<? extends DataSource> adapter) {
        mAdapter = adapter;
        // attach may call start right away if items are already queued.
        adapter.attach(this);
    }

    /**
     * Starts launching items (called by the adapter when items arrive); no-op while running.
     */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        // Posted rather than run inline, so the first launch happens on the main looper's next
        // turn.
        mHandler.post(mLaunch);
    }

    private boolean launchNext() {
        if (mAdapter == null) {
            return false;
        }
        View child = createNext(mAdapter);
        if (child == null) {
            return false;
        }
        addView(child);
        // Width is capped at the view's width and height is left free, so the measured height
        // becomes the row height.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int childWidth = child.getMeasuredWidth();
        // Kept at 1 or more so that pickRow never divides by zero for a view with no height.
        int rowHeight = Math.max(1, child.getMeasuredHeight());
        // Row index times this item's own height, so rows are sized per item rather than on a
        // fixed grid.
        child.setTranslationY(pickRow(rowHeight) * rowHeight);
        // Starts just off the right edge and ends once the view's right side has passed the left
        // edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.TRANSLATION_X, getWidth(), -childWidth);
        animator.setInterpolator(new LinearInterpolator());
        // The full path is width + childWidth pixels.
        animator.setDuration(duration(getWidth() + childWidth));
        final View moving = child;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs after a cancel, so views cancelled on detach are removed too.
                mAnimators.remove(animation);
                removeView(moving);
            }
        });
        mAnimators.add(animator);
        animator.start();
        return true;
    }

    private <T extends DataSource> View createNext(BarrageAdapter<T> adapter) {
        T item = adapter.next(mOptions.repeat);
        return item == null ? null : adapter.createItemView(item, this, mOptions.click);
    }

    //行号：按 gravity 取上/中/下三分之一的行，random 模式随机，order 模式依次
    private int pickRow(int rowHeight) {
        // For example, height 600 and rowHeight 50 give 12 rows and third 4: top is rows 0-3,
        // middle 4-7, bottom 8-11.
        int rows = Math.max(1, getHeight() / rowHeight);
        int third = Math.max(1, rows / 3);
        int first = rows;
        int last = -1;
        // Each entry is {flag, first row, last row}; the middle band takes whatever the top and
        // bottom bands leave.
        int[][] bands = {{GRAVITY_TOP, 0, third - 1}, {GRAVITY_MIDDLE, third, rows - third - 1}, {GRAVITY_BOTTOM, rows - third, rows - 1}};
        for (int[] band : bands) {
            // Empty bands are skipped: with 2 rows and third 1, the middle band is 1..0. The
            // selected bands join into one span from the lowest to the highest row, so TOP|BOTTOM
            // covers rows 0-11 in the example above, middle included.
            if ((mOptions.gravity & band[0]) != 0 && band[1] <= band[2]) {
                first = Math.min(first, band[1]);
                last = Math.max(last, band[2]);
            }
        }
        // No flag matched (for example, gravity 0), so every row is used.
        if (last < first) {
            first = 0;
            last = rows - 1;
        }
        int count = last - first + 1;
        if (mOptions.model == MODEL_ORDER) {
            // Cycles through first..last in order.
            return first + (mNextRow++ % count);
        }
        return first + mRandom.nextInt(count);
    }

    //时长：设了动画时长就用它，否则按 speed 像素/秒；再做 ±wave% 的随机浮动
    private long duration(int distance) {
        // For example, a width of 1080 plus a child of 200 is 1280 px; at 200 px/s that is 6400
        // ms.
        long base = mOptions.animationDuration > 0
                ? mOptions.animationDuration
                : distance * 1000L / Math.max(1, mOptions.speed);
        if (mOptions.wave > 0) {
            // percent lies in -wave..wave; with wave 10 and percent -10, the 6400 ms becomes 5760.
            int percent = mRandom.nextInt(2 * mOptions.wave + 1) - mOptions.wave;
            base = base * (100 + percent) / 100;
        }
        // Kept at 1 ms or more.
        return Math.max(1, base);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes launching on reattach, but only once an adapter has been set.
        if (mAdapter != null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mLaunch);
        mRunning = false;
        // Iterates over a copy because each cancel triggers onAnimationEnd, which removes that
        // animator from mAnimators.
        for (Animator animator : new ArrayList<>(mAnimators)) {
            animator.cancel();
        }
    }

    /**
     * Fluent settings that BarrageView reads directly. The field values are the defaults: all
     * rows, one launch per second, 200 px/s, random rows, each item shown once, and clickable.
     */
    public static class Options {
        int gravity = GRAVITY_FULL;
        long interval = 1000;
        int speed = 200;
        int wave = 0;
        int model = MODEL_RANDOM;
        /**
         * Show count per item as used by BarrageAdapter.next; 1 or 0 shows an item once.
         */
        int repeat = 1;
        long animationDuration = 0;
        boolean click = true;

        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        //speed 像素/秒（未设动画时长时用），wave 为时长的随机浮动百分比
        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.wave = wave;
            return this;
        }

        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        //每条显示的次数，-1 为无限循环
        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        /**
         * A positive value replaces the speed-based duration for every item.
         */
        public Options setAnimationDuration(long animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
