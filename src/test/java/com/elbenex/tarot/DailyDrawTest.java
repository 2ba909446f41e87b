/*
 * Drives the daily draw on CardActivity by dragging deck buttons onto its three frames, then reads
 * back what the draw saved in "CardPref" and what the reading screen received. A saved value runs
 * 0..155: value % 78 picks the picture, and 78 or more turns it over. The tests follow a draw from
 * the Today tab to the reading and back, check the draw's rules over repeated random draws, and
 * check that the interstitial comes before the draw only for a non-VIP.
 */
package com.elbenex.tarot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbenex.tarot.Activity.CardActivity;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.elbenex.tarot.Activity.TarotCardsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3, the daily draw on CardActivity, and the rules it rests on. */
public class DailyDrawTest extends CardScreenTest {

    /**
     * Drop frames in fill order; FACES[i] is the face that shows the card dropped on frame i.
     */
    private static final int[] FRAMES = {R.id.imgDestination, R.id.imgDestination1, R.id.imgDestination2};
    private static final int[] FACES = {R.id.img_back, R.id.img_back1, R.id.img_back2};

    private static View[] frames(CardActivity card) {
        return new View[]{card.findViewById(FRAMES[0]), card.findViewById(FRAMES[1]), card.findViewById(FRAMES[2])};
    }

    /** Drags the deck cards {@code deck} (1..17) onto the three frames in turn. */
    private static void dragThree(CardActivity card, int... deck) {
        View[] frames = frames(card);
        for (int i = 0; i < 3; i++) {
            // The id is looked up by its resource name, so deck number 3 finds R.id.btnNo3.
            View button = card.findViewById(card.getResources().getIdentifier("btnNo" + deck[i], "id", card.getPackageName()));
            drag(button, frames[i], frames);
            // After the third drop the deck is put away, so that button reads GONE, like the
            // untouched btnNo1 checked later.
            assertEquals("dragged deck card hides", i < 2 ? View.INVISIBLE : View.GONE, button.getVisibility());
        }
    }

    /** Checks the saved draw: three values of 0..155, three different cards, with today's date; returns them. */
    private static List<Integer> savedDraw() {
        SharedPreferences saved = app().getSharedPreferences("CardPref", 0);
        List<Integer> values = Arrays.asList(saved.getInt("card0", -1), saved.getInt("card1", -1), saved.getInt("card2", -1));
        assertEquals(today(), saved.getString("dateAsString", null));
        assertEquals("three distinct values " + values, 3, new HashSet<>(values).size());
        // Two values for the same card are caught here: 3 and 81 are distinct values, yet 3 % 78
        // and 81 % 78 are both 3.
        assertEquals("three different cards " + values, 3, new HashSet<>(Arrays.asList(values.get(0) % 78, values.get(1) % 78, values.get(2) % 78)).size());
        for (int value : values) assertTrue("value " + value, value >= 0 && value < 156);
        return values;
    }

    @Test
    public void draggingThreeCardsFlipsThemAndOpensTheReadingWithTheSavedDraw() {
        MainActivity main = startApp();
        forgetStarted(main);
        main.findViewById(R.id.image_card1).performClick();
        idle(0);
        CardActivity card = next(main, CardActivity.class);
        // Pauses MainActivity as leaving it would, so the resume below has the Today tab show the
        // saved draw.
        started.pause();
        dragThree(card, 3, 10, 17);

        assertEquals(View.GONE, card.findViewById(R.id.btnNo1).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.linear_img).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.flipLayout).getVisibility());
        // After 500 ms the flip has shown all three faces, but 3 s must pass before the reading
        // opens.
        idle(500);
        for (int face : FACES) assertEquals("card face up", View.VISIBLE, card.findViewById(face).getVisibility());
        assertNull("reading opens only after 3 s", shadowOf(card).peekNextStartedActivity());

        // 500 + 2600 = 3100 ms in all, just past the three seconds.
        idle(2600);
        TarotCardsActivity reading = next(card, TarotCardsActivity.class);
        // Mode 2 is the extra that marks the daily reading.
        assertEquals(2, reading.getIntent().getIntExtra("mode", 0));
        List<Integer> values = savedDraw();
        assertEquals(values, reading.getIntent().getSerializableExtra("tarotCards"));
        for (int i = 0; i < 3; i++) assertShowsCard("card " + i, values.get(i), (ImageView) card.findViewById(FACES[i]));
        // A long run of simulated time checks that no timer starts the reading a second time.
        idle(3_000_000);
        assertNull("the reading opens once", shadowOf(card).getNextStartedActivity());

        // Back on the Today tab, built before the draw: it shows the draw, and a tap reopens it.
        started.resume();
        int[] slots = {R.id.image_card1, R.id.image_card2, R.id.image_card3};
        for (int i = 0; i < 3; i++) assertShowsCard("Today slot " + i, values.get(i), (ImageView) main.findViewById(slots[i]));
        main.findViewById(R.id.image_card2).performClick();
        // The Today slot reopens the reading with the same saved values, not a new draw.
        assertEquals(values, next(main, TarotCardsActivity.class).getIntent().getSerializableExtra("tarotCards"));
    }

    /**
     * The rules of the draw: a frame already filled takes no second card; every draw gives three
     * distinct values, shown by the card rule. Draws repeat until both an upright and a reversed
     * card have been shown, since the values are random.
     */
    @Test
    public void filledFrameRefusesACardAndEveryDrawShowsDistinctCardsByTheRule() {
        CardActivity card = Robolectric.buildActivity(CardActivity.class, new Intent(app(), CardActivity.class)).setup().get();
        View[] frames = frames(card);
        drag(card.findViewById(R.id.btnNo1), frames[0], frames);
        drag(card.findViewById(R.id.btnNo2), frames[0], frames);
        assertEquals("second card on a filled frame stays in the deck", View.VISIBLE, card.findViewById(R.id.btnNo2).getVisibility());
        assertEquals("no flip before three frames are filled", View.INVISIBLE, card.findViewById(R.id.flipLayout).getVisibility());

        boolean upright = false, reversed = false;
        // Bounded at 20, so a run of only upright or only reversed values fails the test instead
        // of looping forever.
        for (int draw = 0; draw < 20 && !(upright && reversed); draw++) {
            if (draw > 0) {
                // Each later draw needs a new activity whose frame 0 is filled first, as the first
                // draw's was before the loop.
                card = Robolectric.buildActivity(CardActivity.class, new Intent(app(), CardActivity.class)).setup().get();
                drag(card.findViewById(R.id.btnNo1), frames(card)[0], frames(card));
            }
            View[] now = frames(card);
            drag(card.findViewById(R.id.btnNo5), now[1], now);
            drag(card.findViewById(R.id.btnNo9), now[2], now);
            // 3.1 s of simulated time passes the three-second wait before the reading opens.
            idle(3100);
            List<Integer> values = savedDraw();
            assertEquals(values, next(card, TarotCardsActivity.class).getIntent().getSerializableExtra("tarotCards"));
            for (int i = 0; i < 3; i++) {
                assertShowsCard("draw " + draw + " card " + i, values.get(i), (ImageView) card.findViewById(FACES[i]));
                // 0..77 counts as upright and 78..155 as reversed.
                upright |= values.get(i) < 78;
                reversed |= values.get(i) >= 78;
            }
        }
        assertTrue("an upright and a reversed card were drawn", upright && reversed);
    }

    /** A non-VIP sees the interstitial before CardActivity; a VIP goes straight there, with no banner. */
    @Test
    public void interstitialBeforeTheDrawOnlyForNonVip() {
        MainActivity main = startApp();
        forgetStarted(main);
        View slot = main.findViewById(R.id.image_card2);

        SharedDatas.getInstance(main).setIsVip(true);
        // For a VIP the click starts CardActivity at once, with no looper run in between.
        slot.performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertNotNull("VIP: CardActivity at once", vip);
        assertEquals("VIP: CardActivity at once", CardActivity.class.getName(), vip.getComponent().getClassName());
        CardActivity card = Robolectric.buildActivity(CardActivity.class, vip).setup().get();
        assertEquals("VIP: no banner", View.GONE, card.findViewById(R.id.adView).getVisibility());

        SharedDatas.getInstance(main).setIsVip(false);
        slot.performClick();
        assertNull("non-VIP: the interstitial shows first", shadowOf(main).peekNextStartedActivity());
        // Running the looper lets the interstitial show and close, after which CardActivity is
        // started.
        idle(0);
        card = next(main, CardActivity.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.adView).getVisibility());
        assertTrue("non-VIP: banner loaded", ((ViewGroup) card.findViewById(R.id.adView)).getChildCount() > 0);
    }
}
