/*
 * Starts MainActivity the way the launcher does and checks what the first start shows: the Today
 * tab in the saved language, and the premium screen on the first start only. The countdown test
 * lets simulated time run, restarts the activity and opens the premium screen to read the same
 * saved value as hours, minutes and seconds.
 */
package com.elbenex.tarot;

import android.widget.TextView;

import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.elbenex.tarot.Fragment.TodaysFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the start of MainActivity, and the discount countdown it starts. */
public class AppStartTest extends AppTest {

    @Test
    public void startInSavedLanguageShowsTodayTabAndOpensPremiumScreenOnlyOnFirstStart() {
        // The language is written to both preference stores, as the language picker does, so the
        // first screen opens in German.
        RuntimeEnvironment.getApplication().getSharedPreferences("LanguagePref", 0).edit().putString("saved_language", "de").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("LocalizationActivityDelegate", 0).edit().putString("language", "de").commit();
        MainActivity main = startApp();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof TodaysFragment);
        BottomNavigationView bottom = main.findViewById(R.id.bottom);
        assertEquals(R.id.today_tarot, bottom.getSelectedItemId());
        assertEquals("Heute", bottom.getMenu().findItem(R.id.today_tarot).getTitle().toString());
        assertFalse("the billing stand-in answers unpaid", SharedDatas.getInstance(main).getIsVip());
        next(main, NewPurchaseActivity.class);
        // Empties the queue of started activities so the check after the second start cannot be
        // met by an intent left over from the first.
        while (shadowOf(main).getNextStartedActivity() != null) { }

        SharedDatas.getInstance(main).setIsVip(true);
        MainActivity second = startApp();
        assertNull("no premium screen on the second start", shadowOf(second).getNextStartedActivity());
        // The second start set the flag back to false, just as the first start found it false.
        assertFalse(SharedDatas.getInstance(main).getIsVip());
    }

    /**
     * Remote config's leftDuration (172800 s) is saved and counts down, a later start goes on from
     * the saved value, and the premium screen shows what is left as HH:MM:SS.
     */
    @Test
    public void discountCountdownIsSavedCountsDownAndShowsAsHoursMinutesSeconds() {
        MainActivity main = startApp();
        SharedDatas shared = SharedDatas.getInstance(main);
        int left = shared.getCountdownText();
        // Part of the start's 3 s idle may already be counted, so any value from 172796 up to
        // 172800 passes.
        assertTrue("saved from leftDuration: " + left, left > 172800 - 5 && left <= 172800);
        idle(10000);
        left -= 10;
        // Ten simulated seconds must take ten off the saved value, give or take one second.
        assertEquals(left, shared.getCountdownText(), 1);

        Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        assertEquals("a later start goes on from the saved value", left, shared.getCountdownText(), 1);

        NewPurchaseActivity premium = next(main, NewPurchaseActivity.class);
        idle(1000);
        String shown = ((TextView) premium.findViewById(R.id.countdown_text)).getText().toString();
        // Example: 172800 minus about 14 s is 172786, which is 47 h (169200 s) plus 3586 s, shown
        // as 47:59:46.
        assertTrue(shown, shown.matches("47:59:[0-5][0-9]"));
        assertEquals(shared.getCountdownText() % 60, Integer.parseInt(shown.substring(6)), 1);
    }
}
