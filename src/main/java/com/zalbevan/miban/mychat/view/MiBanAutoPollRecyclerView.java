/*
 * Scrolls a RecyclerView forward on its own by reposting a 2 px step every 16 ms while a running
 * flag is set. start and stop toggle the flag and the queued task together. Visibility changes
 * pause the loop and resume it only if it was running.
 */
package com.zalbevan.miban.mychat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的RecyclerView：start() 后每 16ms 向前滚动一点，stop() 停止。
 */
public class MiBanAutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    /**
     * True between start and stop; the task checks it before each step.
     */
    private boolean running;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Positive deltas scroll toward the end; only the layout's scrollable axis moves,
                // 2 px per tick or about 125 px per second.
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public MiBanAutoPollRecyclerView(Context context) {
        super(context);
    }

    public MiBanAutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiBanAutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //开启滚动
    public void start() {
        // Calling stop first clears any queued task, so a repeated start never runs two loops at
        // once.
        stop();
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    //停止滚动
    public void stop() {
        // Clearing the flag also halts a task that is already running, since it checks the flag
        // before reposting.
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Removed on every change so hiding stops scrolling and showing again resumes with exactly
        // one task.
        removeCallbacks(autoPollTask);
        if (visibility == VISIBLE && running) {
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }
    }
}
