/*
 * Checks drawing a spread and the card values it yields. Tests open the Read tab, tap a spread row
 * and drag deck cards onto the tagged slots in turn. They then read the value list that the
 * reading screen received as its tarotCards extra. Each value must show the same picture, chosen
 * by value % 78, turned 180 degrees from 78 up, both on the spread and in the reading's rows. Free
 * and VIP spreads differ in whether an interstitial comes before the reading.
 */
package com.elbenex.tarot;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbenex.tarot.Activity.CardReadingActivity;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.elbenex.tarot.Activity.SpreadChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 (drawing a spread) and the card value rule on the spread and on its reading. */
public class SpreadDrawTest extends ReadTabTest {

    @Test
    public void freeSpreadFillsShownSlotsRevealsItsCountOfCardsAndOpensReadingAfterAd() {
        MainActivity main = openReadTab();
        tapSpread(main, 2); // Five Card Spread: free, 5 cards
        SpreadChooseActivity spread = next(main, SpreadChooseActivity.class);
        assertEquals(string(R.string.Localization_Five_Card), ((TextView) spread.findViewById(R.id.txt_spreads_name)).getText().toString());
        Button reading = spread.findViewById(R.id.btnReading);
        // Only slot 0 is visible before the first drop.
        assertShownSlots(spread, 1);

        for (int n = 0; n < 5; n++) {
            assertEquals(View.INVISIBLE, reading.getVisibility());
            // Cards are taken from deck positions 20 and up. A placed card is hidden in the deck,
            // and its slot shows the card back until the spread is full.
            View card = deckCard(spread, 20 + n);
            drag(card, slot(spread, n));
            assertEquals(View.INVISIBLE, card.getVisibility());
            if (n < 4) {
                assertEquals(R.drawable.tarot_card2x, picture(slot(spread, n)));
                assertShownSlots(spread, n + 2);
            }
            if (n == 0) { // a second card dropped on the filled slot is not placed
                drag(deckCard(spread, 60), slot(spread, 0));
                // The refused card stays visible in the deck and no further slot opens, so the
                // count stays at two.
                assertEquals(View.VISIBLE, deckCard(spread, 60).getVisibility());
                assertShownSlots(spread, 2);
            }
        }
        assertShownSlots(spread, 5);
        // After the fifth card the drag picture is hidden and the Reading button appears.
        assertEquals(View.INVISIBLE, spread.findViewById(R.id.imageDynamic).getVisibility());
        assertEquals(View.VISIBLE, reading.getVisibility());
        assertEquals("Reading", reading.getText().toString());

        forgetStarted(spread);
        reading.performClick();
        assertNull("a non-VIP sees the interstitial first", shadowOf(spread).getNextStartedActivity());
        idle(0); // the ad is closed
        // The reading shows up in the queue only after the idle, not on the click itself.
        CardReadingActivity readingScreen = next(spread, CardReadingActivity.class);
        List<Integer> values = drawn(readingScreen);
        assertEquals(5, values.size());
        // A set of the same size proves the five values distinct. Each must lie in 0 to 155, and
        // its slot shows the picture of value % 78, turned over from 78 up; value 90, for example,
        // gives tc12 turned 180 degrees.
        assertEquals(5, new HashSet<>(values).size());
        for (int n = 0; n < 5; n++) {
            int value = values.get(n);
            assertTrue(value >= 0 && value <= 155);
            assertEquals(cardPicture(value), picture(slot(spread, n)));
            assertEquals(value >= 78 ? 180f : 0f, slot(spread, n).getRotation(), 0f);
        }
    }

    /** No card shows twice in a spread, upright or reversed: ten cards, drawn again and again. */
    @Test
    public void spreadShowsDifferentCards() {
        MainActivity main = openReadTab();
        tapSpread(main, 0); // Celtic Cross: 10 cards
        // The intent from one tap is reused to build twenty fresh spread screens, each drawing its
        // own cards.
        Intent intent = shadowOf(main).getNextStartedActivity();
        for (int draw = 0; draw < 20; draw++) {
            SpreadChooseActivity spread = Robolectric.buildActivity(SpreadChooseActivity.class, intent).setup().get();
            placeAll(spread);
            Set<Integer> cards = new HashSet<>();
            // Pictures are compared rather than values: a card and its reversed form share a
            // picture, so a repeat in either form shrinks the set below ten.
            for (int n = 0; n < 10; n++) cards.add(picture(slot(spread, n)));
            assertEquals("draw " + draw + ": " + cards, 10, cards.size());
        }
    }

    private static void assertShownSlots(SpreadChooseActivity spread, int count) {
        // All ten slot tags are checked whatever the spread: the first count must be visible and
        // the rest invisible.
        for (int n = 0; n < 10; n++) {
            assertEquals("slot " + n, n < count ? View.VISIBLE : View.INVISIBLE, slot(spread, n).getVisibility());
        }
    }

    @Test
    public void vipOpensPremiumSpreadDirectlyAndItsReadingWithoutAd() {
        MainActivity main = openReadTab();
        // VIP is set before the tap, so the premium Advice row must open its spread with no alert
        // dialog.
        SharedDatas.getInstance(main).setIsVip(true);
        tapSpread(main, 3); // Advice Spread: VIP
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        SpreadChooseActivity spread = next(main, SpreadChooseActivity.class);
        assertEquals(string(R.string.Localization_Advice_Spread), ((TextView) spread.findViewById(R.id.txt_spreads_name)).getText().toString());
        placeAll(spread);
        forgetStarted(spread);
        // With VIP the reading starts on the click itself, with no idle in between.
        spread.findViewById(R.id.btnReading).performClick();
        assertEquals(CardReadingActivity.class.getName(),
                shadowOf(spread).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spreadAndReadingShowEachDrawnValueAsTheSamePictureTheSameWayUp() {
        MainActivity main = openReadTab();
        tapSpread(main, 0); // Celtic Cross: 10 cards; slot 1 lies across slot 0 (turned 90 degrees)
        SpreadChooseActivity spread = next(main, SpreadChooseActivity.class);
        CardReadingActivity reading = readingOf(spread);
        List<Integer> values = drawn(reading);
        assertEquals(10, values.size());
        ListView rows = reading.findViewById(R.id.list_card_reading);
        assertEquals(10, rows.getCount());
        for (int n = 0; n < 10; n++) {
            int value = values.get(n);
            float turned = value >= 78 ? 180f : 0f;
            ImageView card = row(rows, n).findViewById(R.id.img_card);
            assertEquals(cardPicture(value), picture(card));
            assertEquals(cardPicture(value), picture(slot(spread, n)));
            assertEquals(turned, card.getRotation(), 0f);
            // Slot 1 adds 90 degrees to the card's own turn, and both sides are taken % 360; a
            // reversed card expects 270 on slot 1 and 180 on slot 0.
            assertEquals(((n == 1 ? 90f : 0f) + turned) % 360f, slot(spread, n).getRotation() % 360f, 0f);
        }
    }
}
