/*
 * Calls app parts directly, one test each, the way a screen would, and checks what they show, draw
 * or return. The item-card adapter is bound in a horizontal RecyclerView and driven with touch
 * events built by touch. The rounded layout is drawn onto RecordingCanvas, which records which
 * bitmaps reach it. The swipe detector gets one down and one up per gesture. The country,
 * text-size and index helpers are called with inputs inside and outside their accepted ranges. The
 * tests share no fields; each builds its own activity, view or context.
 */
package com.elbenex.tarot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.tarot.Activity.CardReadingActivity;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.elbenex.tarot.Adapter.ItemCardAdapter;
import com.elbenex.tarot.Item.ItemCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the parts no screen uses yet, each called as a screen would. */
public class PartsTest extends AppTest {

    /**
     * Builds a single-pointer event whose down time and event time are both now, with meta state
     * 0. Callers send ACTION_DOWN and then ACTION_UP, and the two x values decide whether the
     * gesture reads as a tap or a swipe.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void itemCardAdapterShowsCardPicturesAndHidesTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The drawable ids serve twice: as the items' data and as the values picture(image) must
        // return for rows 0 and 1.
        int[] cards = {R.drawable.tc01, R.drawable.tc02};
        ItemCardAdapter adapter = new ItemCardAdapter(new ArrayList<>(Arrays.asList(new ItemCard(cards[0]), new ItemCard(cards[1]))),
                activity, 0);
        List<View> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle(0);
        // Both rows are laid out, so getChildAt(0) and getChildAt(1) stand for positions 0 and 1
        // for the rest of the test.
        assertEquals(2, list.getChildCount());

        for (int i = 0; i < 2; i++) {
            ImageButton image = list.getChildAt(i).findViewById(R.id.image_button_card);
            assertEquals("row " + i, cards[i], picture(image));
        }

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        View image = first.findViewById(R.id.image_button_card);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals("a touch may start a scroll", View.VISIBLE, first.getVisibility());
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        // Only the up completes the tap: the row and its image button are both GONE, and the
        // untouched second row stays VISIBLE.
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.GONE, image.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        second.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        idle(0);
        assertEquals(View.GONE, second.getVisibility());
        // The list holds only the second row. The image tap on the first row hid it without
        // reaching this listener; only the tap dispatched to the row view itself was heard.
        assertEquals("the row's click listener hears the tap", Arrays.asList(second), clicked);

        // Rebinding the same two items must restore visibility, so hiding lasts only until the row
        // is bound again and never changes the data.
        adapter.notifyDataSetChanged();
        idle(0);
        for (int i = 0; i < 2; i++) {
            assertEquals("a rebound row shows", View.VISIBLE, list.getChildAt(i).getVisibility());
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.image_button_card).getVisibility());
        }
    }

    /** Keeps the bitmaps drawn on it. */
    private static class RecordingCanvas extends Canvas {
        /**
         * Filled by the four-argument drawBitmap overload only; every other Canvas drawing call
         * passes through unrecorded.
         */
        final List<Bitmap> drawn = new ArrayList<>();

        RecordingCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Recorded before drawing, so the list order is the draw order.
            drawn.add(bitmap);
            super.drawBitmap(bitmap, left, top, paint);
        }
    }

    /**
     * Robolectric's legacy graphics (the only ones on every machine) record what is drawn instead
     * of pixels: the child goes to an offscreen bitmap of the layout's size, the corner mask of the
     * same size is laid over it after the child, and only that bitmap reaches the screen.
     */
    @Test
    public void roundedCornerLayoutDrawsChildThroughCornerMask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundedCornerLayout rounded = new RoundedCornerLayout(activity);
        View child = new View(activity);
        child.setBackgroundColor(Color.BLUE);
        rounded.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Measured EXACTLY at 200 by 120, so the offscreen bitmap and the mask have a known size
        // before draw.
        rounded.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        rounded.layout(0, 0, 200, 120);
        RecordingCanvas screen = new RecordingCanvas(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888));
        rounded.draw(screen);

        assertEquals(1, screen.drawn.size());
        Bitmap offscreen = screen.drawn.get(0);
        assertEquals(200, offscreen.getWidth());
        assertEquals(120, offscreen.getHeight());
        String[] record = shadowOf(offscreen).getDescription().split("\n");
        // Exactly two entries: nothing besides the child's background and the mask was drawn into
        // the offscreen bitmap, and the mask came last.
        assertEquals(2, record.length);
        assertTrue(record[0], record[0].contains("background"));
        assertEquals("Bitmap (200 x 120)", record[1]);

        // Resized, it is drawn through a mask of the new size.
        rounded.layout(0, 0, 300, 150);
        // A fresh canvas keeps drawn.get(0) to this draw only. A 300 by 150 mask shows the mask
        // follows the new bounds instead of keeping the first 200 by 120.
        screen = new RecordingCanvas(Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888));
        rounded.draw(screen);
        assertEquals("Bitmap (300 x 150)", shadowOf(screen.drawn.get(0)).getDescription().split("\n")[1]);
    }

    @Test
    public void swipeDetectorClassifiesHorizontalSwipesAndClicks() {
        // The pairs give start and end x. Tracing them: 300 to 150 is 150 leftward, RL; 100 to 250
        // is 150 rightward, LR; 80 and 100 of travel are Click; 200 to 99 is 101 leftward, RL. So
        // 100 still counts as a click and 101 as a swipe.
        SwipeDetector detector = new SwipeDetector();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnTouchListener(detector);
        float[][] moves = {{300, 150}, {100, 250}, {100, 180}, {100, 200}, {200, 99}};
        SwipeDetector.Action[] expected = {SwipeDetector.Action.RL, SwipeDetector.Action.LR,
                SwipeDetector.Action.Click, SwipeDetector.Action.Click, SwipeDetector.Action.RL};
        for (int i = 0; i < moves.length; i++) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, moves[i][0], 50));
            // Each new down clears swipeDetected, even after the previous gesture set it.
            assertFalse(detector.swipeDetected());
            // Vertical travel does not count.
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, moves[i][1], 400));
            assertEquals(Arrays.toString(moves[i]), expected[i], detector.getAction());
            // True after every up here, clicks included, so it reports that a gesture ended, not
            // that it was a swipe.
            assertTrue(detector.swipeDetected());
        }
    }

    @Test
    public void userCountryIsSimCountryElseNetworkCountry() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setSimCountryIso("TR");
        phone.setNetworkCountryIso("DE");
        assertEquals("tr", NewPurchaseActivity.getUserCountry(context));
        phone.setSimCountryIso("");
        assertEquals("de", NewPurchaseActivity.getUserCountry(context));
        phone.setNetworkCountryIso("deu");
        assertNull(NewPurchaseActivity.getUserCountry(context));
        phone.setNetworkCountryIso("FR");
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        assertNull(NewPurchaseActivity.getUserCountry(context));
    }

    @Test
    public void textSizesFollowPercentInStepsOfFiveWithinBounds() {
        for (int percent = 40; percent <= 125; percent += 5) {
            assertEquals("at " + percent, percent / 5 + 1, SharedDatas.getTextSizes(percent));
        }
        int[] outside = {0, 35, 42, 130, -40};
        for (int percent : outside) {
            assertEquals("at " + percent, 16, SharedDatas.getTextSizes(percent));
        }
    }

    @Test
    public void findIndexGivesFirstPositionOrMinusOne() {
        String[] codes = SharedDatas.getLanguageCodes();
        assertEquals(0, CardReadingActivity.findIndex(codes, "en"));
        assertEquals(2, CardReadingActivity.findIndex(codes, "de"));
        assertEquals(5, CardReadingActivity.findIndex(codes, "pt"));
        assertEquals("deu", SharedDatas.getLanguageCodesforSpeech()[CardReadingActivity.findIndex(codes, "de")]);
        assertEquals(1, CardReadingActivity.findIndex(new String[]{"a", "b", "b"}, "b"));
        assertEquals(-1, CardReadingActivity.findIndex(codes, "it"));
        assertEquals(-1, CardReadingActivity.findIndex(codes, null));
        assertEquals(-1, CardReadingActivity.findIndex(null, "en"));
    }
}
