package com.elbenex.tarot;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.elbenex.tarot.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the daily-horoscope and clairvoyance tiles open the other apps' store pages. */
public class OtherAppsTest extends AppTest {

    @Test
    public void tilesOpenStoreAppPage() {
        installActivityFor("test.store", "market");
        MainActivity main = startApp();
        Uri horoscope = tap(main, R.id.linear_daily_horoscope);
        Uri clairvoyance = tap(main, R.id.linear_clairvoyance);
        for (Uri link : new Uri[]{horoscope, clairvoyance}) {
            assertEquals("market", link.getScheme());
            assertEquals("details", link.getHost());
            assertTrue(link.toString(), link.getQueryParameter("id").startsWith("com."));
        }
        assertNotEquals(horoscope.getQueryParameter("id"), clairvoyance.getQueryParameter("id"));
    }

    /** Without a store app the market:// link can't be opened; the same listing opens on the web. */
    @Test
    public void withoutStoreAppTilesOpenWebPage() {
        installActivityFor("test.browser", "https");
        MainActivity main = startApp();
        Uri horoscope = tap(main, R.id.linear_daily_horoscope);
        Uri clairvoyance = tap(main, R.id.linear_clairvoyance);
        for (Uri link : new Uri[]{horoscope, clairvoyance}) {
            assertEquals("https", link.getScheme());
            assertEquals("play.google.com", link.getHost());
            assertEquals("/store/apps/details", link.getPath());
            assertTrue(link.toString(), link.getQueryParameter("id").startsWith("com."));
        }
        assertNotEquals(horoscope.getQueryParameter("id"), clairvoyance.getQueryParameter("id"));
    }

    /**
     * Taps the tile and returns the link of the view intent it started. Activities are checked, so
     * a link no installed activity takes fails as on a device.
     */
    private Uri tap(MainActivity main, int tile) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(tile).performClick();
        idle(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    /** An installed app whose activity views links of that scheme. */
    private static void installActivityFor(String packageName, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".View");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(component, filter);
    }
}
