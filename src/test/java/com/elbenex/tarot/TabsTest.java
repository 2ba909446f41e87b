/*
 * Tests MainActivity's bottom navigation. The tap helper clicks an item, lets the main looper run,
 * and checks the fragment class in frame_layout. It also checks that, of three marker views (one
 * per tab), only the chosen tab's is present and shown. One test visits each tab; the other checks
 * how Back steps between tabs.
 */
package com.elbenex.tarot;

import android.view.View;

import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Fragment.AccountFragment;
import com.elbenex.tarot.Fragment.ListViewFragment;
import com.elbenex.tarot.Fragment.RecylerFragment;
import com.elbenex.tarot.Fragment.TodaysFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2: the bottom navigation switches the tabs, each showing only its own content. */
public class TabsTest extends AppTest {

    /** Taps a bottom navigation item and checks which of the tabs' contents is on screen. */
    private static void tap(MainActivity main, int item, Class<?> tab, int shown) {
        main.findViewById(R.id.bottom).findViewById(item).performClick();
        // Idled so the fragment change made by the click takes effect before anything is checked.
        idle(0);
        assertEquals(tab, main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getClass());
        for (int content : new int[]{R.id.image_card1, R.id.recycler_view_spreads, R.id.act_name}) {
            View view = main.findViewById(content);
            // The chosen tab's marker must exist and be shown; the other markers must be absent
            // from the view tree, not merely hidden.
            if (content == shown) assertTrue(view != null && view.isShown());
            else assertNull(view);
        }
    }

    @Test
    public void bottomNavigationShowsOnlyTheChosenTab() {
        MainActivity main = startApp();
        tap(main, R.id.read, RecylerFragment.class, R.id.recycler_view_spreads);
        // The read tab also puts a ListViewFragment into frame_container, the spreads of the first
        // group.
        assertTrue("the spreads of the first group",
                main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ListViewFragment);
        tap(main, R.id.setting, AccountFragment.class, R.id.act_name);
        tap(main, R.id.today_tarot, TodaysFragment.class, R.id.image_card1);
    }

    /** Back returns to the tab shown before; on the first tab it leaves the app. */
    @Test
    public void backStepsToThePreviousTabThenLeaves() {
        MainActivity main = startApp();
        tap(main, R.id.setting, AccountFragment.class, R.id.act_name);
        main.onBackPressed();
        idle(0);
        assertEquals(TodaysFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getClass());
        // The first Back only returns to Today; the activity stays open.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle(0);
        assertTrue("Back on the first tab leaves the app", main.isFinishing());
    }
}
