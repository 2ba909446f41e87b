/*
 * Records where a touch goes down and where it comes up, and on release labels the gesture as a
 * left-to-right swipe, a right-to-left swipe or a click, which callers read through swipeDetected
 * and getAction.
 */
package com.elbenex.tarot;

import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {
    private static final int MIN_DISTANCE = 100;
    private static final String logTag = "SwipeDetector";
    private float downX;
    private float downY;
    private Action mSwipeDetected = Action.None;
    private float upX;
    private float upY;

    public enum Action {
        LR,
        RL,
        TB,
        BT,
        None,
        Click
    }

    public boolean swipeDetected() {
        return this.mSwipeDetected != Action.None;
    }

    public Action getAction() {
        return this.mSwipeDetected;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // ACTION_DOWN records the start point and resets the result.
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.mSwipeDetected = Action.None;
        } else if (action == MotionEvent.ACTION_UP) {
            this.upX = event.getX();
            this.upY = event.getY();
            // Down minus up, so x=300 to x=150 gives 150, which is beyond 100, and yields RL;
            // horizontal travel of 100 or less counts as Click.
            float deltaX = this.downX - this.upX;
            if (Math.abs(deltaX) > MIN_DISTANCE) {
                if (deltaX < 0.0f) {
                    this.mSwipeDetected = Action.LR;
                } else if (deltaX > 0.0f) {
                    this.mSwipeDetected = Action.RL;
                }
            } else {
                this.mSwipeDetected = Action.Click;
            }
        }
        // Returning false leaves each event to the view's own handling.
        return false;
    }
}
