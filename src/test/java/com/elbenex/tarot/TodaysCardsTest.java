package com.elbenex.tarot;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbenex.tarot.Activity.CardActivity;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.TarotCardsActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: the Today tab keeps the day's draw (CardPref) for that day only. */
public class TodaysCardsTest extends CardScreenTest {

    private static void saveDraw(String date, int card0, int card1, int card2) {
        app().getSharedPreferences("CardPref", 0).edit().putInt("card0", card0).putInt("card1", card1)
                .putInt("card2", card2).putString("dateAsString", date).commit();
    }

    /** Same day: the saved cards by the card rule (77 upright; 78 and 155 turned), a tap reopens them. */
    @Test
    public void sameDayShowsTheSavedCardsAndATapOpensTheirReading() {
        saveDraw(today(), 77, 78, 155);
        MainActivity main = startApp();
        assertEquals(today(), ((TextView) main.findViewById(R.id.date)).getText().toString());
        assertShowsCard("slot 1", 77, (ImageView) main.findViewById(R.id.image_card1));
        assertShowsCard("slot 2", 78, (ImageView) main.findViewById(R.id.image_card2));
        assertShowsCard("slot 3", 155, (ImageView) main.findViewById(R.id.image_card3));

        forgetStarted(main);
        main.findViewById(R.id.image_card3).performClick();
        TarotCardsActivity reading = next(main, TarotCardsActivity.class);
        assertEquals(2, reading.getIntent().getIntExtra("mode", 0));
        assertEquals(Arrays.asList(77, 78, 155), reading.getIntent().getSerializableExtra("tarotCards"));
    }

    /** Another day: the old draw is dropped, the slots show the card back, a tap starts a new draw. */
    @Test
    public void anotherDayEmptiesTheSlotsAndATapStartsANewDraw() {
        saveDraw("01/01/20", 5, 90, 12);
        MainActivity main = startApp();
        for (int slot : new int[]{R.id.image_card1, R.id.image_card2, R.id.image_card3}) {
            ImageView view = main.findViewById(slot);
            assertEquals("no card shown", -1, cardShown(view));
            assertEquals(0f, view.getRotation(), 0f);
        }
        SharedPreferences saved = app().getSharedPreferences("CardPref", 0);
        assertTrue("old draw removed: " + saved.getAll(), saved.getAll().isEmpty());

        forgetStarted(main);
        main.findViewById(R.id.image_card2).performClick();
        idle(0);
        next(main, CardActivity.class);
    }
}
