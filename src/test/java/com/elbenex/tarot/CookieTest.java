/*
 * Opens the fortune cookie from the Main tile or directly, taps it, and checks the fortune text
 * against the list the cloud function's data holds for the language. The open-another tests cover
 * the VIP path, the non-VIP path with an interstitial ready, and the path with none ready, which
 * resets the cookie and opens the premium screen. A failed cloud call must end in the localized
 * failure toast.
 */
package com.elbenex.tarot;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbenex.tarot.Activity.CookieActivity;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.SharedDatas;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the fortune cookie. */
public class CookieTest extends AppTest {

    @Test
    public void cookieTileFiveTapsRevealFortuneInAppLanguage() throws Exception {
        // German is saved before the start, so the fortune must come from the German list.
        saveLanguage("de");
        MainActivity main = startApp();
        main.findViewById(R.id.linear_daily_cookie).performClick();
        CookieActivity cookie = next(main, CookieActivity.class);
        ImageView img = cookie.findViewById(R.id.img_cookie);
        // Running the looper after each tap lets whatever that tap posts finish before the next
        // one.
        for (int tap = 1; tap <= 4; tap++) {
            img.performClick();
            idle(0);
        }
        assertTrue("the cookie is still there after four taps", img.getAlpha() > 0f && img.isEnabled());
        assertEquals("", fortune(cookie));
        img.performClick();
        // One second of simulated time lets the cloud call answer and the text be set.
        idle(1000);
        assertTrue("a German fortune after the fifth tap: " + fortune(cookie), fortunes("de").contains(fortune(cookie)));
        assertFalse("the eaten cookie takes no more taps", img.isEnabled());
        cookie.findViewById(R.id.img_exit).performClick();
        assertTrue(cookie.isFinishing());
    }

    @Test
    public void openAnotherGivesVipNewFortune() throws Exception {
        CookieActivity cookie = openCookie();
        SharedDatas.getInstance(cookie).setIsVip(true);
        String first = fortune(cookie);
        String other = first;
        try {
            // Fortunes are random and may repeat, so the button is pressed up to 30 times until
            // the text changes.
            for (int i = 0; i < 30 && other.equals(first); i++) {
                cookie.findViewById(R.id.openAnother).performClick();
                idle(1000);
                other = fortune(cookie);
            }
        } finally {
            // Puts the flag back even if a click throws.
            SharedDatas.getInstance(cookie).setIsVip(false);
        }
        assertNotEquals(first, other);
        assertTrue(fortunes("en").contains(other));
        // For a VIP the button starts no activity, not even the premium screen.
        assertNull(shadowOf(cookie).getNextStartedActivity());
    }

    /** For a non-VIP the new fortune comes only when the interstitial has been shown and closed. */
    @Test
    public void openAnotherWithLoadedAdGivesNonVipNewFortuneAfterAd() throws Exception {
        CookieActivity cookie = openCookie();
        String first = fortune(cookie);
        String other = first;
        for (int i = 0; i < 30 && other.equals(first); i++) {
            cookie.findViewById(R.id.openAnother).performClick();
            idle(1000);
            other = fortune(cookie);
        }
        assertNotEquals(first, other);
        assertTrue(fortunes("en").contains(other));
        assertNull("no premium screen while an ad was ready", shadowOf(cookie).getNextStartedActivity());
        assertEquals("the cookie is shown whole again", 1f, ((ImageView) cookie.findViewById(R.id.img_cookie)).getAlpha(), 0.001f);
    }

    /**
     * The shown interstitial is used up and the next one loads only after it closes, so a second
     * tap before then finds no ad: the cookie is whole again and the premium screen opens.
     */
    @Test
    public void openAnotherWithoutLoadedAdResetsCookieAndOpensPremium() throws Exception {
        CookieActivity cookie = openCookie();
        ImageView img = cookie.findViewById(R.id.img_cookie);
        cookie.findViewById(R.id.openAnother).performClick();
        // No looper run between the taps, so the first tap's ad has not closed and no new one has
        // loaded when the second tap comes.
        cookie.findViewById(R.id.openAnother).performClick();
        assertEquals("", fortune(cookie));
        assertEquals("the cookie is shown whole again", 1f, img.getAlpha(), 0.001f);
        assertTrue(img.isEnabled());
        // next fails unless a NewPurchaseActivity is among the started activities.
        next(cookie, NewPurchaseActivity.class);
    }

    @Test
    public void failedCloudCallSaysSo() throws Exception {
        // From here on the function returns an empty JSON object, which the app must treat as a
        // failed reading.
        cloudFails();
        // Built directly rather than through MainActivity, since only the cookie's own cloud call
        // is under test.
        CookieActivity cookie = Robolectric.buildActivity(CookieActivity.class).setup().get();
        for (int tap = 1; tap <= 5; tap++) {
            cookie.findViewById(R.id.img_cookie).performClick();
        }
        idle(1000);
        assertEquals(cookie.getString(R.string.lcl_reading_failed), ShadowToast.getTextOfLatestToast());
    }

    /** A cookie screen for a non-VIP with the fortune of five taps shown. */
    private CookieActivity openCookie() {
        CookieActivity cookie = Robolectric.buildActivity(CookieActivity.class).setup().get();
        // Runs tasks posted during setup before the first tap.
        idle(0);
        for (int tap = 1; tap <= 5; tap++) {
            cookie.findViewById(R.id.img_cookie).performClick();
        }
        idle(1000);
        assertFalse("no fortune after five taps", fortune(cookie).isEmpty());
        return cookie;
    }

    private static String fortune(CookieActivity cookie) {
        return ((TextView) cookie.findViewById(R.id.fortuneresulttext)).getText().toString();
    }

    /** The language as the settings' picker saves it. */
    static void saveLanguage(String code) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("LanguagePref", Context.MODE_PRIVATE).edit().putString("saved_language", code).commit();
        app.getSharedPreferences("LocalizationActivityDelegate", Context.MODE_PRIVATE).edit().putString("language", code).commit();
    }

    /** The fortunes the cloud function's data holds for a language. */
    private static List<String> fortunes(String language) throws Exception {
        // Reads the whole resource as one token, since the delimiter \A matches only at the start
        // of input; both the stream and the scanner close when the block ends.
        try (InputStream in = CookieTest.class.getResourceAsStream("/com/google/firebase/functions/cloud_data.json");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The JSON maps "fortunes" to one array of strings for each language code.
            JSONArray list = new JSONObject(scanner.next()).getJSONObject("fortunes").getJSONArray(language);
            List<String> result = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                result.add(list.getString(i));
            }
            return result;
        }
    }
}
