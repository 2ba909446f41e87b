package com.elbenex.tarot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its children through an offscreen bitmap, then erases the corners so the content appears
 * with rounded edges.
 */
public class RoundedCornerLayout extends FrameLayout {
    private static final float CORNER_RADIUS = 10.0f;
    private float cornerRadius;
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private Paint paint;

    public RoundedCornerLayout(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The radius is given in dp and turned into pixels once. At density 3.0, 10 dp becomes 30 px.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Convert the corner radius to pixels
        cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                CORNER_RADIUS,
                context.getResources().getDisplayMetrics()
        );
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // CLEAR removes destination pixels wherever the mask is drawn, so the mask's opaque
        // corners mark what gets erased.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // ViewGroups are set not to draw by default. Clearing that flag makes the framework draw
        // this layout itself.
        setWillNotDraw(false);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A full-size ARGB bitmap is allocated on every draw, so the cleared corners can become
        // transparent instead of black.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        // Draw the content of the FrameLayout onto the offscreen bitmap
        super.draw(offscreenCanvas);

        // Create the corner mask if not already created, or again when the size has changed
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            // The mask is reused by every later draw of the same size.
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // Apply the mask to the offscreen bitmap
        offscreenCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);

        // Draw the offscreen bitmap onto the main canvas
        canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
    }

    private Bitmap createMask(int width, int height) {
        // ALPHA_8 keeps only coverage, which is all the CLEAR pass reads.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(mask);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);

        // Fill the whole mask with white
        maskCanvas.drawRect(0, 0, width, height, maskPaint);

        // Clear the rounded rectangle so only the corners stay opaque
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskCanvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, maskPaint);

        return mask;
    }
}
