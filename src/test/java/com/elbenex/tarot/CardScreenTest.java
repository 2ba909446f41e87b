package com.elbenex.tarot;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elbenex.tarot.Activity.SharedDatas;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * Steps shared by the tests of the daily cards: which card picture an image shows and drags as the
 * framework delivers them.
 */
public abstract class CardScreenTest extends AppTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String today() {
        return new SimpleDateFormat("dd/MM/yy").format(new Date());
    }

    /** Forgets the activities started so far (e.g. the premium screen of the first start). */
    protected static void forgetStarted(android.app.Activity from) {
        while (org.robolectric.Shadows.shadowOf(from).getNextStartedActivity() != null) { }
    }

    /** The picture index (0..77) of the card the app had Glide show in an image, or -1 for any other. */
    protected static int cardShown(ImageView view) {
        int[] cards = SharedDatas.getInstance(app()).getCardImages();
        int shown = picture(view);
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == shown) return i;
        }
        return -1;
    }

    /** Checks that {@code view} shows the card of {@code value} by the rule: %78 picture, 78+ turned. */
    protected static void assertShowsCard(String what, int value, ImageView view) {
        assertEquals(what + " picture", value % 78, cardShown(view));
        assertEquals(what + " rotation", value >= 78 ? 180f : 0f, view.getRotation(), 0f);
    }

    /**
     * Drags {@code card} onto {@code frame} as a user does: the touch starts the drag
     * (CardActivity.onTouch), then the framework tells every frame the drag started, drops on
     * {@code frame} with the clip the touch made (labelled with the card's tag) and ends it.
     */
    protected static void drag(View card, View frame, View... frames) {
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        String tag = card.getTag().toString();
        ClipData clip = new ClipData(tag, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(tag));
        for (View each : frames) each.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, card, clip));
        frame.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENTERED, card, clip));
        frame.dispatchDragEvent(event(DragEvent.ACTION_DROP, card, clip));
        for (View each : frames) each.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, card, clip));
        idle(0);
    }

    private static DragEvent event(int action, View card, ClipData clip) {
        return DragEventBuilder.newBuilder().setAction(action).setLocalState(card)
                .setClipDescription(clip.getDescription())
                .setClipData(action == DragEvent.ACTION_DROP ? clip : null)
                .setResult(action == DragEvent.ACTION_DRAG_ENDED).build();
    }
}
