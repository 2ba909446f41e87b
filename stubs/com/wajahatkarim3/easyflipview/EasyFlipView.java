/*
 * Stand-in for EasyFlipView (com.wajahatkarim3.easyflipview), which the package registry does not
 * serve. Written from how this app calls it; only those members.
 *
 * A FrameLayout whose first child is the front side (shown at the start) and whose second child is
 * the back side (shown after one flip). It reads no custom XML attributes.
 */
package com.wajahatkarim3.easyflipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A flip runs a ValueAnimator that turns the whole layout through 180 degrees around Y
 * (horizontal) or X (vertical) and makes the other child visible at the halfway mark. At the end,
 * finishFlip clears the rotation, stores the new side and tells the listener, and, with auto flip
 * back on, posts a timed flip back from the back side. A flip asked for while another is running
 * is dropped, and detaching from the window cancels a pending flip back.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE,
        BACK_SIDE
    }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private static final String FROM_LEFT = "left";
    private static final String FROM_RIGHT = "right";
    private static final String FROM_FRONT = "front";
    private static final String FROM_BACK = "back";

    private int flipDuration = 400;
    private boolean flipEnabled = true;
    private boolean flipOnTouch = true;
    private boolean autoFlipBack = false;
    private int autoFlipBackTime = 1000;
    private boolean horizontal = true;
    private String flipTypeFrom = FROM_RIGHT;

    private FlipState currentState = FlipState.FRONT_SIDE;
    private OnFlipAnimationListener onFlipListener;
    private ValueAnimator animator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoFlipBackRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentState == FlipState.BACK_SIDE) {
                flipTheView();
            }
        }
    };

    public EasyFlipView(Context context) {
        this(context, null);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide(currentState);
    }

    /** Flips with an animation lasting {@link #getFlipDuration()}. */
    public void flipTheView() {
        flipTheView(true);
    }

    /**
     * Flips to the other side, animated or at once. Does nothing while flipping is disabled or
     * while a flip is still running. The listener hears of the flip when it completes.
     */
    public void flipTheView(boolean withAnimation) {
        if (!flipEnabled || animator != null) {
            return;
        }
        handler.removeCallbacks(autoFlipBackRunnable);
        final FlipState from = currentState;
        final FlipState to = from == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        if (!withAnimation || flipDuration <= 0) {
            finishFlip(to);
            return;
        }
        final float sign = (FROM_LEFT.equals(flipTypeFrom) || FROM_FRONT.equals(flipTypeFrom)) ? 1f : -1f;
        final boolean aroundY = horizontal;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(flipDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float angle = 180f * fraction;
                if (fraction < 0.5f) {
                    showSide(from);
                    rotate(aroundY, sign * angle);
                } else {
                    showSide(to);
                    rotate(aroundY, sign * (angle - 180f));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                finishFlip(to);
            }
        });
        animator.start();
    }

    private void finishFlip(FlipState to) {
        setRotationX(0f);
        setRotationY(0f);
        currentState = to;
        showSide(to);
        if (onFlipListener != null) {
            onFlipListener.onViewFlipCompleted(this, to);
        }
        if (autoFlipBack && to == FlipState.BACK_SIDE) {
            handler.postDelayed(autoFlipBackRunnable, autoFlipBackTime);
        }
    }

    private void rotate(boolean aroundY, float angle) {
        if (aroundY) {
            setRotationY(angle);
        } else {
            setRotationX(angle);
        }
    }

    private void showSide(FlipState state) {
        View front = getChildCount() > 0 ? getChildAt(0) : null;
        View back = getChildCount() > 1 ? getChildAt(1) : null;
        if (front != null) {
            front.setVisibility(state == FlipState.FRONT_SIDE ? VISIBLE : INVISIBLE);
        }
        if (back != null) {
            back.setVisibility(state == FlipState.BACK_SIDE ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!flipEnabled || !flipOnTouch) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            flipTheView();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoFlipBackRunnable);
        super.onDetachedFromWindow();
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        this.onFlipListener = listener;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public boolean isFlipEnabled() {
        return flipEnabled;
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    public boolean isFlipOnTouch() {
        return flipOnTouch;
    }

    public void setFlipOnTouch(boolean flipOnTouch) {
        this.flipOnTouch = flipOnTouch;
    }

    public FlipState getCurrentFlipState() {
        return currentState;
    }

    public boolean isFrontSide() {
        return currentState == FlipState.FRONT_SIDE;
    }

    public boolean isBackSide() {
        return currentState == FlipState.BACK_SIDE;
    }

    public boolean isHorizontalType() {
        return horizontal;
    }

    public void setToHorizontalType() {
        horizontal = true;
    }

    public boolean isVerticalType() {
        return !horizontal;
    }

    public void setToVerticalType() {
        horizontal = false;
    }

    public boolean isAutoFlipBack() {
        return autoFlipBack;
    }

    public void setAutoFlipBack(boolean autoFlipBack) {
        this.autoFlipBack = autoFlipBack;
    }

    public int getAutoFlipBackTime() {
        return autoFlipBackTime;
    }

    public void setAutoFlipBackTime(int autoFlipBackTime) {
        this.autoFlipBackTime = autoFlipBackTime;
    }

    /** Left and front turn one way, right and back the other. */
    public void setFlipTypeFromLeft() {
        flipTypeFrom = FROM_LEFT;
    }

    public void setFlipTypeFromRight() {
        flipTypeFrom = FROM_RIGHT;
    }

    public void setFlipTypeFromFront() {
        flipTypeFrom = FROM_FRONT;
    }

    public void setFlipTypeFromBack() {
        flipTypeFrom = FROM_BACK;
    }

    /** "left", "right", "front" or "back". */
    public String getFlipTypeFrom() {
        return flipTypeFrom;
    }
}
