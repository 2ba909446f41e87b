/*
 * Turns raw touch events on a view into four swipe callbacks: onTouch passes each event to a
 * GestureDetector, whose private listener sorts a fling by its main axis, distance and speed. It
 * then calls onSwipeRight, onSwipeLeft, onSwipeTop or onSwipeBottom. Those callbacks are empty
 * here, so a subclass overrides the ones it needs.
 */
package com.elbenex.tarot;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    /**
     * Returns whether the detector handled the event; onDown returns true, so the down event is
     * claimed and the rest of the stroke keeps arriving here.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public OnSwipeTouchListener(Context ctx) {
        this.gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private GestureListener() {
        }

        public boolean onDown(MotionEvent e) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger absolute displacement picks the axis, e.g. dx=-180 and dy=40 is
                // horizontal. Both distance and velocity must exceed 100, or no callback runs and
                // false is returned.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) <= SWIPE_THRESHOLD || Math.abs(velocityX) <= SWIPE_VELOCITY_THRESHOLD) {
                        return false;
                    }
                    // A positive dx means the finger moved right, so dx=-180 calls onSwipeLeft.
                    if (diffX > 0.0f) {
                        OnSwipeTouchListener.this.onSwipeRight();
                        return true;
                    }
                    OnSwipeTouchListener.this.onSwipeLeft();
                    return true;
                } else if (Math.abs(diffY) <= SWIPE_THRESHOLD || Math.abs(velocityY) <= SWIPE_VELOCITY_THRESHOLD) {
                    return false;
                } else {
                    // Screen y grows downward, so a positive diffY means a swipe toward the
                    // bottom.
                    if (diffY > 0.0f) {
                        OnSwipeTouchListener.this.onSwipeBottom();
                        return true;
                    }
                    OnSwipeTouchListener.this.onSwipeTop();
                    return true;
                }
            } catch (Exception exception) {
                // Any exception, such as one from a null start event, is logged and the fling
                // reported as not handled.
                exception.printStackTrace();
                return false;
            }
        }
    }
}
