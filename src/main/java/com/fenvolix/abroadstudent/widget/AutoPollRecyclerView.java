package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls by itself, a little every frame, from start() until stop(); a touch
 * pauses it until the finger is lifted.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 16 ms is about one frame at 60 Hz.
     */
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // A poll already dequeued when stop() ran sees running false and does not repost.
            if (running) {
                // This moves 2 px on both axes, but only the axis the layout manager can scroll
                // takes effect.
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Safe to call again: a running ticker is restarted, not doubled.
     */
    public void start() {
        // Stopping first removes a pending poll, so two chains never run at once.
        stop();
        running = true;
        postDelayed(poll, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling a touch starts scrolling even if start() was never called.
                start();
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stop so no poll stays queued after the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
