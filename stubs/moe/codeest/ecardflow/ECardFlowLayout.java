/*
 * Stand-in for ECardFlowLayout of ECardFlow (moe.codeest.ecardflow), which the package registry
 * does not serve. Written from how this app calls it; only those members.
 *
 * A FrameLayout that holds a ViewPager (at any depth) and shows, behind it, the picture the image
 * provider gives for the current page. It reads no custom XML attributes.
 */
package moe.codeest.ecardflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import moe.codeest.ecardflow.mode.MoveAnimMode;
import moe.codeest.ecardflow.provider.DrawableImageProvider;

/**
 * The pager listener is added once, when the first ViewPager under this layout is found at inflate
 * or in setImageProvider. With an anim mode, each scroll event slides the two background images by
 * the swipe offset. Each settle to idle resets them to the pager's current item. onDestroy removes
 * the listener and recycles the provider's bitmaps.
 */
public class ECardFlowLayout extends FrameLayout {

    private final ImageView currentImage;
    private final ImageView nextImage;
    private ViewPager pager;
    private DrawableImageProvider imageProvider;
    private MoveAnimMode animMode;
    private int currentPosition = -1;
    private int nextPosition = -1;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (animMode == null || positionOffset <= 0f) {
                return;
            }
            int width = getWidth();
            setPicture(currentImage, position);
            currentImage.setTranslationX(-positionOffset * width);
            setPicture(nextImage, position + 1);
            nextImage.setTranslationX((1f - positionOffset) * width);
            nextImage.setVisibility(VISIBLE);
        }

        @Override
        public void onPageSelected(int position) {
            if (animMode == null) {
                showPage(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                showPage(pager.getCurrentItem());
            }
        }
    };

    public ECardFlowLayout(Context context) {
        this(context, null);
    }

    public ECardFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ECardFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added first, so the inflated children (the pager) lie on top of them.
        currentImage = newBackground(context);
        nextImage = newBackground(context);
        nextImage.setVisibility(INVISIBLE);
        addView(currentImage, 0);
        addView(nextImage, 1);
    }

    private static ImageView newBackground(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return image;
    }

    public void setAnimMode(MoveAnimMode animMode) {
        this.animMode = animMode;
    }

    public void setImageProvider(DrawableImageProvider imageProvider) {
        this.imageProvider = imageProvider;
        attachPager();
        currentPosition = -1;
        nextPosition = -1;
        showPage(pager != null ? pager.getCurrentItem() : 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachPager();
    }

    /** Stops following the pager and frees the pictures. */
    public void onDestroy() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager = null;
        }
        currentImage.setImageDrawable(null);
        nextImage.setImageDrawable(null);
        currentPosition = -1;
        nextPosition = -1;
        if (imageProvider != null) {
            imageProvider.recycle();
            imageProvider = null;
        }
    }

    private void attachPager() {
        if (pager != null) {
            return;
        }
        pager = findPager(this);
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
    }

    private void showPage(int position) {
        currentImage.setTranslationX(0f);
        nextImage.setTranslationX(0f);
        nextImage.setVisibility(INVISIBLE);
        setPicture(currentImage, position);
    }

    private void setPicture(ImageView target, int position) {
        boolean current = target == currentImage;
        // Asking again for the position a view already shows does not load the picture again.
        // setImageProvider and onDestroy set both positions back to -1 so that the next request
        // always loads.
        if ((current ? currentPosition : nextPosition) == position) {
            return;
        }
        if (current) {
            currentPosition = position;
        } else {
            nextPosition = position;
        }
        Bitmap bitmap = imageProvider == null ? null : imageProvider.getBitmap(position);
        if (bitmap == null) {
            target.setImageDrawable(null);
        } else {
            target.setImageBitmap(bitmap);
        }
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager found = findPager((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
