/*
 * Opens the lucky colour and lucky number screens from their Main tiles or directly. It checks
 * what they show and what they keep in "ColorsPref" and "NumbersPref" with a dd/MM/yy date, so the
 * same day gives the same result and an older date gives a new one. Expected colours come from
 * calling the colour function as the app does; the number tests wait on a real Timer by sleeping
 * and running the looper in turns.
 */
package com.elbenex.tarot;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbenex.tarot.Activity.LuckyColorActivity;
import com.elbenex.tarot.Activity.LuckyNumberActivity;
import com.elbenex.tarot.Activity.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 15 and 16: the lucky colour and the lucky numbers, each kept for the day. */
public class LuckyTest extends AppTest {

    /**
     * The seven counters, in the order of the saved keys number1..number7.
     */
    private static final int[] COUNTERS = {R.id.frequency_counter, R.id.frequency_counter1, R.id.frequency_counter2,
            R.id.frequency_counter4, R.id.frequency_counter5, R.id.frequency_counter6, R.id.frequency_counter7};

    @Test
    public void colourTileShowsColourOfTheDayInAppLanguage() {
        // Spanish, so the function is asked in Spanish and its name is shown with a capital first
        // letter.
        CookieTest.saveLanguage("es");
        MainActivity main = startApp();
        main.findViewById(R.id.linear_luckly_color).performClick();
        LuckyColorActivity colour = next(main, LuckyColorActivity.class);
        // Four simulated seconds let the cloud call answer and the screen settle.
        idle(4000);
        Map<String, String> expected = colourOfTheDay("es");
        assertShowsColour(colour, expected.get("code"), capitalised(expected.get("name")));
        SharedPreferences prefs = prefs("ColorsPref");
        assertEquals(expected.get("code"), prefs.getString("colorCode", null));
        assertEquals(today(), prefs.getString("dateAsString", null));
        colour.findViewById(R.id.img_exit).performClick();
        next(colour, MainActivity.class);
    }

    @Test
    public void colourIsKeptForTheDayAndRenewedOnAnotherDay() {
        // A colour saved with today's date is shown as it is, without asking the function, and its
        // lower-case name is capitalised.
        prefs("ColorsPref").edit().putString("colorCode", "#123456").putString("name", "teal")
                .putString("dateAsString", today()).commit();
        assertShowsColour(openColour(), "#123456", "Teal");

        // Moving the saved date to yesterday makes the entry stale.
        prefs("ColorsPref").edit().putString("dateAsString", yesterday()).commit();
        Map<String, String> expected = colourOfTheDay("en");
        // The function's colour must differ from the saved one, or the renewal could not be told
        // from the kept value.
        assertNotEquals("#123456", expected.get("code"));
        assertShowsColour(openColour(), expected.get("code"), capitalised(expected.get("name")));
        assertEquals(today(), prefs("ColorsPref").getString("dateAsString", null));
    }

    /** A day entry without a colour code (none fetched) shows black. */
    @Test
    public void missingColourShowsBlack() {
        // The saved name "teal" is ignored when the code is missing: the name shown is "Black".
        prefs("ColorsPref").edit().putString("name", "teal").putString("dateAsString", today()).commit();
        LuckyColorActivity colour = openColour();
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) colour.findViewById(R.id.imageColor5)).getColorFilter());
        assertEquals("Black", ((TextView) colour.findViewById(R.id.txtColorName)).getText().toString());
    }

    @Test
    public void numberTileShowsSevenNumbersKeptAllDay() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.linear_luckly_number).performClick();
        LuckyNumberActivity numbers = next(main, LuckyNumberActivity.class);
        int[] shown = awaitNumbers(numbers);
        SharedPreferences prefs = prefs("NumbersPref");
        for (int i = 0; i < 7; i++) {
            // Each shown number lies in 0..9999 and matches the value saved under number1..number7
            // for its place.
            assertTrue("number " + shown[i], shown[i] >= 0 && shown[i] <= 9999);
            assertEquals(shown[i], prefs.getInt("number" + (i + 1), -1));
        }
        assertEquals(today(), prefs.getString("dateAsString", null));
        numbers.findViewById(R.id.img_exit).performClick();
        next(numbers, MainActivity.class);

        // A second screen on the same day must show the same seven numbers in the same order.
        LuckyNumberActivity again = Robolectric.buildActivity(LuckyNumberActivity.class).setup().get();
        assertEquals(Arrays.toString(shown), Arrays.toString(awaitNumbers(again)));
    }

    @Test
    public void numbersAreRedrawnOnAnotherDay() throws Exception {
        SharedPreferences.Editor editor = prefs("NumbersPref").edit().putString("dateAsString", yesterday());
        for (int i = 1; i <= 7; i++) {
            editor.putInt("number" + i, 10000 + i); // never drawn, so a shown one was kept
        }
        editor.commit();
        // The stale date forces a new draw, so each shown value, being at most 9999, cannot be one
        // of the saved 10001..10007.
        int[] shown = awaitNumbers(Robolectric.buildActivity(LuckyNumberActivity.class).setup().get());
        for (int i = 0; i < 7; i++) {
            assertTrue("number " + shown[i], shown[i] >= 0 && shown[i] <= 9999);
            assertEquals(shown[i], prefs("NumbersPref").getInt("number" + (i + 1), -1));
        }
        assertEquals(today(), prefs("NumbersPref").getString("dateAsString", null));
    }

    /**
     * The odometers get their numbers from a real Timer 1 s after the start: runs the main looper
     * until one of them leaves 0 (bounded), then lets the digits roll to the end.
     */
    private static int[] awaitNumbers(LuckyNumberActivity activity) throws InterruptedException {
        // The deadline is wall-clock time because the Timer runs on a real thread; each 20 ms
        // sleep is followed by 100 ms of simulated looper time.
        long deadline = System.currentTimeMillis() + 15000;
        while (allZero(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle(100);
        }
        // Three more simulated seconds let the rolling digits reach their final values.
        idle(3000);
        int[] shown = new int[COUNTERS.length];
        for (int i = 0; i < COUNTERS.length; i++) {
            TextView counter = activity.findViewById(COUNTERS[i]);
            assertEquals(View.VISIBLE, counter.getVisibility());
            shown[i] = Integer.parseInt(counter.getText().toString());
        }
        return shown;
    }

    /**
     * True while each of the seven counters still reads "0", its text before the numbers arrive.
     */
    private static boolean allZero(LuckyNumberActivity activity) {
        for (int id : COUNTERS) {
            if (!"0".equals(((TextView) activity.findViewById(id)).getText().toString())) {
                return false;
            }
        }
        return true;
    }

    private static LuckyColorActivity openColour() {
        LuckyColorActivity colour = Robolectric.buildActivity(LuckyColorActivity.class).setup().get();
        idle(4000);
        return colour;
    }

    private static void assertShowsColour(LuckyColorActivity colour, String code, String name) {
        ImageView shown = colour.findViewById(R.id.imageColor5);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // Only imageColor5 shows the colour; the six other colour views stay hidden.
        for (int id : new int[]{R.id.imageColor, R.id.imageColor1, R.id.imageColor2, R.id.imageColor3,
                R.id.imageColor4, R.id.imageColor6}) {
            assertEquals(View.GONE, colour.findViewById(id).getVisibility());
        }
        // The colour is applied as a SRC_ATOP filter of the parsed hex code, for example #123456.
        assertEquals(new PorterDuffColorFilter(Color.parseColor(code), PorterDuff.Mode.SRC_ATOP), shown.getColorFilter());
        assertEquals(name, ((TextView) colour.findViewById(R.id.txtColorName)).getText().toString());
    }

    /** What the colour function answers today, asked as the app asks it. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> colourOfTheDay(String language) {
        Task<HttpsCallableResult> task = FirebaseFunctions.getInstance().getHttpsCallable("getColorsCloud")
                .call(Collections.singletonMap("language", language));
        idle(0);
        // The function answers a list whose first map holds the day's "code" and "name".
        return ((List<Map<String, String>>) task.getResult().getData()).get(0);
    }

    private static String capitalised(String name) {
        // Upper-cases the first letter only: "teal" becomes "Teal". An empty name would throw.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The same dd/MM/yy form the screens save under dateAsString.
     */
    private static String today() {
        return new SimpleDateFormat("dd/MM/yy").format(Calendar.getInstance().getTime());
    }

    private static String yesterday() {
        Calendar day = Calendar.getInstance();
        // Calendar rolls the month and year back as needed, so the first of a month gives the last
        // day of the month before.
        day.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("dd/MM/yy").format(day.getTime());
    }
}
