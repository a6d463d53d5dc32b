/*
 * A RecyclerView whose touch handling can be switched off by a lock flag.
 */
package com.zalbevan.miban.mychat.thirdparty.vidospage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class YourRecyclerView extends RecyclerView {
    /**
     * False by default, so the view scrolls like a plain RecyclerView until setLock(true) is
     * called.
     */
    private boolean lock = false;

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public YourRecyclerView(Context context) {
        super(context);
    }

    public YourRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YourRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While locked, every touch is reported as consumed and never reaches RecyclerView's own
        // handling, so touch drags do not scroll it; scrolling started from code is unaffected.
        if (!lock) {
            return super.onTouchEvent(e);
        }
        return true;
    }
}
