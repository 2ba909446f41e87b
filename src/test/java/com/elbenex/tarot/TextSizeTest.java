/*
 * Tests the text size panel of TarotCardsActivity, opened through DailyReadingTest.openReading.
 * After each step, assertSize checks the label, the pixel size of txt_explaining and the percent
 * saved in the "Fontsize" preferences. The size in sp uses integer division, percent / 5 + 1: 75
 * gives 16 sp, 80 gives 17 and 40 gives 9.
 */
package com.elbenex.tarot;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.elbenex.tarot.Activity.TarotCardsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 6: the text size panel of TarotCardsActivity. */
public class TextSizeTest extends CardScreenTest {

    /** Checks the label "%N", the reading's size (N / 5 + 1 sp) and the saved Fontsize. */
    private static void assertSize(TarotCardsActivity reading, int percent) {
        assertEquals("%" + percent, ((TextView) reading.findViewById(R.id.textview_75)).getText().toString());
        // Integer division drops the remainder, which is always 0 here since every percent is a
        // multiple of 5.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, percent / 5 + 1,
                reading.getResources().getDisplayMetrics());
        assertEquals("text size at " + percent, px, ((TextView) reading.findViewById(R.id.txt_explaining)).getTextSize(), 0.01f);
        // The saved percent is read back with −1 as the default, so a missing entry fails the
        // check.
        assertEquals(percent, app().getSharedPreferences("Fontsize", 0).getInt("saved_fontsize", -1));
    }

    @Test
    public void plusEnlargesTheReadingAndTheSizeIsKeptForTheNextReading() {
        TarotCardsActivity reading = DailyReadingTest.openReading(5, 80, 120);
        idle(1000);
        View panel = reading.findViewById(R.id.changeSize_layout);
        View overlay = reading.findViewById(R.id.transparent_layout);
        // The panel starts at 75 here, so one plus step gives 80.
        assertEquals("%75", ((TextView) reading.findViewById(R.id.textview_75)).getText().toString());

        reading.findViewById(R.id.image_Aa).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        reading.findViewById(R.id.enlargeTextsize).performClick();
        assertSize(reading, 80);
        overlay.performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // A fresh reading with other cards shows 80 at once, in both label and text size, from the
        // saved Fontsize.
        TarotCardsActivity nextReading = DailyReadingTest.openReading(7, 30, 99);
        assertSize(nextReading, 80);
    }

    /** Steps of 5 each way, held at 40 and 125. */
    @Test
    public void sizeStepsByFiveBetween40And125() {
        TarotCardsActivity reading = DailyReadingTest.openReading(5, 80, 120);
        reading.findViewById(R.id.image_Aa).performClick();
        View minus = reading.findViewById(R.id.minimizeTextsize);
        View plus = reading.findViewById(R.id.enlargeTextsize);
        // From 75, seven minus taps pass 70, 65 … 40, checking every step.
        for (int percent = 70; percent >= 40; percent -= 5) {
            minus.performClick();
            assertSize(reading, percent);
        }
        // An eighth tap is held at 40.
        minus.performClick();
        assertSize(reading, 40);
        // Seventeen plus taps go from 40 up through 45 … 125; one more is held at 125.
        for (int percent = 45; percent <= 125; percent += 5) {
            plus.performClick();
            assertSize(reading, percent);
        }
        plus.performClick();
        assertSize(reading, 125);
    }
}
