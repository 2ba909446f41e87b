/*
 * Robolectric tests of the spread reading screen, CardReadingActivity. Each test opens a reading
 * in one of two ways: through the read tab, or by building the activity straight from a reading
 * intent after setting SelectedRowCol's column and row. It then lets the main looper run and
 * checks the rows of list_card_reading against the drawn values and the cloud readings for them.
 * The tests cover each row's content, the zoom screen, the voice button with its VIP and audio
 * gate, and the text size panel, whose size is kept for a new activity. They also cover the rule
 * from value to picture, a failed cloud call, and which topic text each spread group shows.
 * SelectedRowCol is a shared singleton, so every test that builds the activity itself sets both
 * column and row first.
 */
package com.elbenex.tarot;

import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbenex.tarot.Activity.CardReadingActivity;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.elbenex.tarot.Activity.ZoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (spread reading), 11 (zoom), 12 (read aloud), the reading's text size, and its rules. */
public class SpreadReadingTest extends ReadTabTest {

    /**
     * Position names of the True Love Spread in row order: row i's txtSpreads must equal entry i,
     * so the order matters and the six entries match the six rows.
     */
    private static final int[] TRUE_LOVE_POSITIONS = {R.string.Love_You, R.string.Love_Your_Partner,
            R.string.Love_Connection, R.string.Love_Strength_Of_Your, R.string.Love_Weakness_Of_Your, R.string.Love_True_Love};

    /**
     * Walks every row of a six-card reading, then checks that both the exit button and Back start
     * MainActivity.
     */
    @Test
    public void readingListsEachCardWithPositionNamePictureLoveTextAndTags() {
        MainActivity main = openReadTab();
        CardReadingActivity reading = openReading(main, 1, 0); // Love group, True Love Spread
        assertEquals(string(R.string.Localization_True_Love_Spread), text(reading.getWindow().getDecorView(), R.id.txt_SpreadsName));
        // The drawn values are in row order, so values.get(i) and cloud.get(i) both describe row
        // i.
        List<Integer> values = drawn(reading);
        List<Map<String, Object>> cloud = cloudReadings(values);
        ListView list = reading.findViewById(R.id.list_card_reading);
        assertEquals(6, list.getCount());
        for (int i = 0; i < 6; i++) {
            int value = values.get(i);
            View row = row(list, i);
            assertEquals(string(TRUE_LOVE_POSITIONS[i]), text(row, R.id.txtSpreads));
            assertEquals(cardName(value), text(row, R.id.txt_CardName));
            ImageView card = row.findViewById(R.id.img_card);
            assertEquals(cardPicture(value), picture(card));
            // Values from 78 up are drawn turned 180 degrees and values below 78 are upright; for
            // example 80 gives 180 and 5 gives 0.
            assertEquals(value >= 78 ? 180f : 0f, card.getRotation(), 0f);
            // Group 1 reads the "love" topic of each card's cloud reading, the same group-to-topic
            // pairing the last test checks.
            assertEquals(topicText(cloud.get(i), "love"), text(row, R.id.txt_SpreadsDetail));
            // The tag line shows newTags only when a card has more than three tags; with three or
            // fewer the line is empty.
            boolean manyTags = ((List<?>) cloud.get(i).get("tags")).size() > 3;
            assertEquals(manyTags ? cloud.get(i).get("newTags") : "", text(row, R.id.txt_CardDetail));
        }

        forgetStarted(reading);
        reading.findViewById(R.id.img_exit).performClick();
        // getNextStartedActivity takes one intent off the queue, so the check after onBackPressed
        // sees Back's own intent, not the exit click's.
        assertEquals(MainActivity.class.getName(), shadowOf(reading).getNextStartedActivity().getComponent().getClassName());
        reading.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(reading).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opening the zoom screen from two different rows shows that each row's picture click uses
     * that row's card.
     */
    @Test
    public void tappingCardPictureZoomsThatCardAndBackReturns() {
        CardReadingActivity reading = openReading(openReadTab(), 0, 2); // Five Card Spread
        ListView list = reading.findViewById(R.id.list_card_reading);
        list.getChildAt(1).findViewById(R.id.img_card).performClick();
        ZoomActivity zoom = next(reading, ZoomActivity.class);
        // The zoom screen shows the picture of drawn value 1, the card of the tapped row.
        assertEquals(cardPicture(drawn(reading).get(1)), picture(zoom.findViewById(R.id.image)));
        zoom.findViewById(R.id.backbtn).performClick();
        // Its back button finishes the zoom screen rather than starting another activity.
        assertTrue(zoom.isFinishing());
        // The first row, though others were built after it: the picture it hands on is its own.
        list.getChildAt(0).findViewById(R.id.img_card).performClick();
        // The "image_uri" extra carries the picture's resource id as a decimal string, here the id
        // for drawn value 0.
        assertEquals(String.valueOf(cardPicture(drawn(reading).get(0))), next(reading, ZoomActivity.class).getIntent().getStringExtra("image_uri"));
    }

    /**
     * VIP is set on SharedDatas before the reading opens, so the tap speaks instead of opening the
     * purchase screen.
     */
    @Test
    public void voiceButtonReadsCardTextAloudForVipInSavedLanguageAndSwapsIcons() throws InterruptedException {
        MainActivity main = openReadTab();
        SharedDatas.getInstance(main).setIsVip(true);
        CardReadingActivity reading = openReading(main, 0, 2);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        // The engine's language is checked only after the success callback, here as the code
        // "eng".
        assertEquals("eng", shadowOf(tts).getCurrentLanguage().getLanguage());

        ListView list = reading.findViewById(R.id.list_card_reading);
        list.getChildAt(1).findViewById(R.id.image_voice).performClick();
        // What is spoken is exactly the detail text shown in the tapped row.
        assertEquals(text(row(list, 1), R.id.txt_SpreadsDetail), shadowOf(tts).getLastSpokenText());
        // Only the speaking row switches to the stop icon; row 0 keeps play.
        assertEquals(R.drawable.stop_button3x, voiceIcon(list, 1));
        assertEquals(R.drawable.play_button3x, voiceIcon(list, 0));
        Thread.sleep(300);
        idle(0);
        // After 300 ms and an idle, the row still shows stop, so speech is not treated as done at
        // once.
        assertEquals("the engine may take a moment to begin", R.drawable.stop_button3x, voiceIcon(list, 1));
        // The speech ends (it is checked on a background thread): play again.
        for (int i = 0; i < 500 && voiceIcon(list, 1) != R.drawable.play_button3x; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals(R.drawable.play_button3x, voiceIcon(list, 1));
    }

    /**
     * Without VIP the voice button opens NewPurchaseActivity; once audio is enabled, the same kind
     * of tap speaks.
     */
    @Test
    public void voiceButtonOpensPremiumForNonVipUnlessAudioIsEnabled() {
        MainActivity main = openReadTab();
        CardReadingActivity reading = openReading(main, 0, 2);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ListView list = reading.findViewById(R.id.list_card_reading);
        forgetStarted(reading);
        list.getChildAt(0).findViewById(R.id.image_voice).performClick();
        assertEquals(NewPurchaseActivity.class.getName(), shadowOf(reading).getNextStartedActivity().getComponent().getClassName());
        // Nothing was spoken for the non-VIP tap, and the row's icon stays play.
        assertNull(shadowOf(tts).getLastSpokenText());
        assertEquals(R.drawable.play_button3x, voiceIcon(list, 0));

        SharedDatas.getInstance(main).setAudioEnabled(true); // as remote config's audioButtonEnabled
        idle(0);
        list.getChildAt(1).findViewById(R.id.image_voice).performClick();
        // Null here means this second tap started no activity; the purchase intent was already
        // taken off the queue above.
        assertNull(shadowOf(reading).getNextStartedActivity());
        assertEquals(text(row(list, 1), R.id.txt_SpreadsDetail), shadowOf(tts).getLastSpokenText());
        assertEquals(R.drawable.stop_button3x, voiceIcon(list, 1));
    }

    /** The voice button's icon in row {@code i} as the list builds it now. */
    private static int voiceIcon(ListView list, int i) {
        // Reads the resource id that the button's background drawable was built from, through
        // Robolectric's drawable shadow, so it can be compared with drawable ids.
        return shadowOf(row(list, i).findViewById(R.id.image_voice).getBackground()).getCreatedFromResId();
    }

    /**
     * Opens the panel, drives the size to both limits and checks that a new activity built from
     * the same intent keeps the last size.
     */
    @Test
    public void textSizePanelStepsReadingTextBetween40And125AndKeepsIt() {
        CardReadingActivity reading = openReading(openReadTab(), 0, 2);
        View panel = reading.findViewById(R.id.changeSize_layout);
        View overlay = reading.findViewById(R.id.transparent_layout);
        TextView label = reading.findViewById(R.id.textview_75);
        reading.findViewById(R.id.image_Aa).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        View minus = reading.findViewById(R.id.minimizeTextsize);
        View plus = reading.findViewById(R.id.enlargeTextsize);
        for (int i = 0; i < 20; i++) {
            // Twenty steps of 5 cover the whole range (125 − 40 = 85 needs 17), so the label
            // reaches the floor of 40 from any start.
            minus.performClick();
        }
        assertEquals("%40", label.getText().toString());
        plus.performClick();
        idle(0);
        assertEquals("%45", label.getText().toString());
        // At 45 percent the detail text is 10 sp, which is 45 / 5 + 1.
        assertReadingTextSize(reading, 10);
        for (int i = 0; i < 20; i++) {
            // From 45, twenty more steps would reach 145, but the size is held at 125, which is 26
            // sp (125 / 5 + 1).
            plus.performClick();
        }
        idle(0);
        assertEquals("%125", label.getText().toString());
        assertReadingTextSize(reading, 26);

        overlay.performClick();
        // Tapping the overlay hides both the panel and the overlay as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // A second activity built from the same intent starts at the kept 125 percent instead of a
        // default.
        CardReadingActivity nextReading = Robolectric.buildActivity(CardReadingActivity.class, reading.getIntent()).setup().get();
        idle(1500);
        assertEquals("%125", ((TextView) nextReading.findViewById(R.id.textview_75)).getText().toString());
        assertReadingTextSize(nextReading, 26);
    }

    /**
     * Converts the expected sp to pixels with the screen's display metrics and compares it with
     * the first row's detail text, within 0.01 px.
     */
    private static void assertReadingTextSize(CardReadingActivity reading, int sp) {
        ListView list = reading.findViewById(R.id.list_card_reading);
        TextView shown = list.getChildAt(0).findViewById(R.id.txt_SpreadsDetail);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, reading.getResources().getDisplayMetrics());
        assertEquals(px, shown.getTextSize(), 0.01f);
    }

    /**
     * Pins the picture and turn rule at its edges: 0 and 77 are upright, 78 and 155 are turned,
     * and 80 is a turned card in between.
     */
    @Test
    public void readingRowsShowValuesBelow78UprightAndFrom78TurnedWithReversedName() {
        SelectedRowCol.getInstance().setCol(0);
        SelectedRowCol.getInstance().setRow(2); // Five Card Spread
        List<Integer> values = Arrays.asList(0, 77, 78, 155, 80);
        CardReadingActivity reading = Robolectric.buildActivity(CardReadingActivity.class, readingIntent(values)).setup().get();
        idle(1500);
        ListView list = reading.findViewById(R.id.list_card_reading);
        // A turned value uses the picture of value − 78: 78 gives tc0, 155 gives tc77 and 80 gives
        // tc02.
        int[] pictures = {R.drawable.tc0, R.drawable.tc77, R.drawable.tc0, R.drawable.tc77, R.drawable.tc02};
        float[] turns = {0f, 0f, 180f, 180f, 180f};
        for (int i = 0; i < 5; i++) {
            View row = row(list, i);
            assertEquals(pictures[i], picture((ImageView) row.findViewById(R.id.img_card)));
            assertEquals(turns[i], row.findViewById(R.id.img_card).getRotation(), 0f);
            assertEquals(cardName(values.get(i)), text(row, R.id.txt_CardName));
        }
        // Value 78 is named as card 0 with " (Reversed)" appended.
        assertEquals(string(R.string.t_cards0) + " (Reversed)", text(row(list, 2), R.id.txt_CardName));
    }

    /**
     * cloudFails is set before the activity is built, so the failure hits the reading's first
     * cloud request.
     */
    @Test
    public void failedCloudCallClosesTheHudAndSaysSo() throws Exception {
        cloudFails();
        SelectedRowCol.getInstance().setCol(0);
        SelectedRowCol.getInstance().setRow(2);
        CardReadingActivity reading = Robolectric.buildActivity(CardReadingActivity.class, readingIntent(Arrays.asList(5, 100, 40, 7, 90))).setup().get();
        idle(1500);
        // The latest dialog, the HUD, must be closed after the failure and not left showing.
        assertFalse("HUD closes", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(reading.getString(R.string.lcl_reading_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds one reading per spread group, row 0 each time, and checks which topic of the same
     * cloud readings each group shows.
     */
    @Test
    public void readingTextIsTheTopicOfTheSpreadsGroup() {
        // Index is the group: groups 0 and 3 both read "general", group 1 reads "love", and so on.
        String[] topics = {"general", "love", "career", "general", "health", "spirituality"};
        List<Integer> values = Arrays.asList(5, 100, 40);
        List<Map<String, Object>> cloud = cloudReadings(values);
        for (int group = 0; group < 6; group++) {
            SelectedRowCol.getInstance().setCol(group);
            SelectedRowCol.getInstance().setRow(0);
            CardReadingActivity reading = Robolectric.buildActivity(CardReadingActivity.class, readingIntent(values)).setup().get();
            idle(1500);
            ListView list = reading.findViewById(R.id.list_card_reading);
            for (int i = 0; i < 3; i++) {
                // The group number in the message tells which group's reading went wrong.
                assertEquals("group " + group, topicText(cloud.get(i), topics[group]), text(row(list, i), R.id.txt_SpreadsDetail));
            }
        }
    }
}
