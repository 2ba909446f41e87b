package com.elbenex.tarot;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.tarot.Activity.CardReadingActivity;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.SpreadChooseActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the Read tab's tests: open the tab, tap a group or a spread, drag deck cards onto
 * the spread's slots, open the reading; and what a card value should look like.
 */
public abstract class ReadTabTest extends AppTest {

    /** Starts the app, forgets what its start opened, and taps Read in the bottom navigation. */
    protected MainActivity openReadTab() {
        MainActivity main = startApp();
        forgetStarted(main);
        main.findViewById(R.id.read).performClick();
        idle(0);
        return main;
    }

    /** Drops the activities started so far, so that the next check sees only new ones. */
    protected static void forgetStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The group list of the Read tab (the fragment in frame_layout). */
    protected static RecyclerView groupList(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout)
                .requireView().findViewById(R.id.recycler_view_spreads);
    }

    /** The spread list the Read tab shows now (the fragment in frame_container). */
    protected static ListView spreadList(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .requireView().findViewById(R.id.list_item_spreads);
    }

    /** Row {@code i} of a list as its adapter builds it for the list. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void tapGroup(MainActivity main, int group) {
        RecyclerView groups = groupList(main);
        groups.scrollToPosition(group);
        idle(0);
        groups.findViewHolderForAdapterPosition(group).itemView.performClick();
        idle(0);
    }

    /** Taps spread {@code i} of the shown list, as the ListView reports a tap on a row. */
    protected static void tapSpread(MainActivity main, int i) {
        ListView list = spreadList(main);
        list.setSelection(i);
        idle(0);
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
        idle(0);
    }

    protected static ImageView slot(Activity spread, int n) {
        return spread.getWindow().getDecorView().findViewWithTag("Destination" + n);
    }

    protected static View deckCard(Activity spread, int k) {
        return ((ViewGroup) spread.findViewById(R.id.dragLinear)).getChildAt(k);
    }

    /**
     * Drags {@code card} onto {@code slot}: a touch on the card (the app starts the drag with its
     * ClipData), then the events the framework sends the drop target, carrying that ClipData.
     */
    protected static void drag(View card, View slot) {
        ShadowWindowManagerGlobal.clearLastDragClipData();
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        assertNotNull("touching the card started no drag", clip);
        int[] actions = {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED,
                DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED};
        for (int action : actions) {
            DragEventBuilder event = DragEventBuilder.newBuilder().setAction(action).setX(20).setY(20);
            if (action == DragEvent.ACTION_DRAG_ENDED) {
                event.setResult(true);
            } else {
                event.setClipDescription(clip.getDescription());
            }
            if (action == DragEvent.ACTION_DROP) {
                event.setClipData(clip);
            }
            slot.dispatchDragEvent(event.build());
        }
        idle(0);
    }

    /** Drags deck cards one by one onto the slot shown next until Reading appears. */
    protected static void placeAll(SpreadChooseActivity spread) {
        View reading = spread.findViewById(R.id.btnReading);
        for (int n = 0; n < 10 && reading.getVisibility() != View.VISIBLE; n++) {
            drag(deckCard(spread, n), slot(spread, n));
        }
    }

    /** From the Read tab: taps the group and its spread, places all cards, taps Reading. */
    protected CardReadingActivity openReading(MainActivity main, int group, int spreadRow) {
        if (group != 0) {
            tapGroup(main, group);
        }
        tapSpread(main, spreadRow);
        return readingOf(next(main, SpreadChooseActivity.class));
    }

    /** Places all the spread's cards and taps Reading: the reading it opens. */
    protected CardReadingActivity readingOf(SpreadChooseActivity spread) {
        placeAll(spread);
        spread.findViewById(R.id.btnReading).performClick();
        idle(0);
        CardReadingActivity reading = next(spread, CardReadingActivity.class);
        idle(1500);
        return reading;
    }

    @SuppressWarnings("unchecked")
    protected static ArrayList<Integer> drawn(Activity reading) {
        return (ArrayList<Integer>) reading.getIntent().getSerializableExtra("tarotCards");
    }

    /** The card picture of a value: tc0, tc01 .. tc77 for value % 78. */
    protected static int cardPicture(int value) {
        int n = value % 78;
        return id(n == 0 ? "tc0" : String.format(Locale.ROOT, "tc%02d", n), "drawable");
    }

    /** The card name of a value: t_cards0, t_cards01 .. t_cards155 (78 and up are the reversed names). */
    protected static String cardName(int value) {
        return RuntimeEnvironment.getApplication().getString(
                id(value == 0 ? "t_cards0" : String.format(Locale.ROOT, "t_cards%02d", value), "string"));
    }

    private static int id(String name, String type) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, type, "com.elbenex.tarot");
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** What getDailyTarotCloud answers for these values in English: one map per card. */
    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> cloudReadings(List<Integer> values) {
        Map<String, Object> data = new HashMap<>();
        data.put("language", "en");
        data.put("cards", new ArrayList<>(values));
        Task<HttpsCallableResult> task = FirebaseFunctions.getInstance().getHttpsCallable("getDailyTarotCloud").call(data);
        idle(0);
        List<Map<String, Object>> readings = new ArrayList<>();
        for (Object card : (List<Object>) task.getResult().getData()) {
            readings.add((Map<String, Object>) ((List<Object>) card).get(0));
        }
        return readings;
    }

    /** A topic's text as the reading shows it (the data's literal \n as paragraph breaks). */
    protected static String topicText(Map<String, Object> reading, String topic) {
        return ((String) reading.get(topic)).replace("\\n", "\n\n");
    }

    protected static Intent readingIntent(List<Integer> values) {
        return new Intent(RuntimeEnvironment.getApplication(), CardReadingActivity.class)
                .putExtra("tarotCards", new ArrayList<>(values));
    }
}
