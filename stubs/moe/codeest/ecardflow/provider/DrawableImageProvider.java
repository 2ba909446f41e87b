/*
 * Stand-in for DrawableImageProvider of ECardFlow (moe.codeest.ecardflow), which the package
 * registry does not serve. Written from how this app calls it; only those members.
 */
package moe.codeest.ecardflow.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Gives one picture per pager page: the drawable resource at that position, decoded to at least
 * width x height dp (bitmaps are sampled down; other drawables are drawn at that size). Pictures are
 * kept once made, until {@link #recycle()}.
 */
public class DrawableImageProvider {

    private final Context context;
    private final int[] resIds;
    private final int width;
    private final int height;
    private final Bitmap[] cache;

    public DrawableImageProvider(Context context, int[] resIds, int width, int height) {
        this.context = context;
        this.resIds = resIds == null ? new int[0] : resIds.clone();
        float density = context.getResources().getDisplayMetrics().density;
        this.width = Math.max(1, (int) (width * density));
        this.height = Math.max(1, (int) (height * density));
        this.cache = new Bitmap[this.resIds.length];
    }

    public int getCount() {
        return resIds.length;
    }

    /** The picture for a page, or null outside the pages. */
    public Bitmap getBitmap(int position) {
        if (position < 0 || position >= resIds.length) {
            return null;
        }
        if (cache[position] == null || cache[position].isRecycled()) {
            cache[position] = decode(resIds[position]);
        }
        return cache[position];
    }

    /** Frees the pictures made so far. */
    public void recycle() {
        for (int i = 0; i < cache.length; i++) {
            if (cache[i] != null && !cache[i].isRecycled()) {
                cache[i].recycle();
            }
            cache[i] = null;
        }
    }

    private Bitmap decode(int resId) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            if (bitmap != null) {
                return bitmap;
            }
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
