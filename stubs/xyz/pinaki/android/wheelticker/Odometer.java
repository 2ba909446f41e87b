/*
 * Stand-in for Odometer of wheelticker (xyz.pinaki.android.wheelticker), which the package registry
 * does not serve. Written from how this app calls it; only those members.
 *
 * A TextView that shows its adapter's number. After setAdapter and after each
 * notifyDataSetChanged its digits roll, each wheel turning forward, until the text is the number
 * (getText() then gives it, e.g. "4231"). It reads no custom XML attributes.
 */
package xyz.pinaki.android.wheelticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public class Odometer extends TextView {

    private static final long ROLL_DURATION_MS = 1500;

    private OdometerAdapter adapter;
    private int shownNumber;
    private ValueAnimator roller;

    public Odometer(Context context) {
        this(context, null);
    }

    public Odometer(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public Odometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.MONOSPACE);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        setText(String.valueOf(shownNumber));
    }

    public void setAdapter(OdometerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.detach(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
            rollTo(adapter.getNumber());
        }
    }

    /** Rolls the digits from the number shown (or being rolled to) to the given one. */
    void rollTo(final int target) {
        if (roller != null) {
            roller.removeAllListeners();
            roller.cancel();
            roller = null;
        }
        final String from = String.valueOf(shownNumber);
        final String to = String.valueOf(target);
        shownNumber = target;
        final int length = Math.max(from.length(), to.length());
        final int[] start = digits(from, length);
        final int[] end = digits(to, length);
        final int[] steps = new int[length];
        boolean moves = false;
        for (int i = 0; i < length; i++) {
            // Every wheel turns forward; the leftmost wheels turn one extra round.
            steps[i] = (end[i] - start[i] + 10) % 10 + 10 * (length - i);
            moves |= end[i] != start[i];
        }
        if (!moves) {
            setText(to);
            return;
        }
        roller = ValueAnimator.ofFloat(0f, 1f);
        roller.setDuration(ROLL_DURATION_MS);
        roller.setInterpolator(new DecelerateInterpolator());
        roller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                StringBuilder text = new StringBuilder(length);
                for (int i = 0; i < length; i++) {
                    int passed = (int) (steps[i] * fraction);
                    text.append((char) ('0' + (start[i] + passed) % 10));
                }
                setText(text);
            }
        });
        roller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                roller = null;
                setText(to);
            }
        });
        roller.start();
    }

    /** The number's digits, right-aligned in {@code length} places and padded with zeros. */
    private static int[] digits(String number, int length) {
        int[] result = new int[length];
        int offset = length - number.length();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            result[offset + i] = c >= '0' && c <= '9' ? c - '0' : 0;
        }
        return result;
    }
}
