/*
 * Opens TarotCardsActivity as the draw does, with mode 2 and three card values, and checks it
 * against the cloud function asked directly. It expects a progress HUD while loading, then one
 * pager page per card with that page's topic, the card's name, the topic's text and the picture by
 * the card rule. A failed call must close the HUD and show the failure toast.
 */
package com.elbenex.tarot;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Adapter.ImageAdapter;
import com.elbenex.tarot.Activity.TarotCardsActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: the daily reading of the three drawn cards on TarotCardsActivity. */
public class DailyReadingTest extends CardScreenTest {

    /** TarotCardsActivity as CardActivity and the Today tab open it: mode 2 and the card values. */
    static TarotCardsActivity openReading(Integer... values) {
        Intent intent = new Intent(app(), TarotCardsActivity.class);
        intent.putExtra("mode", 2);
        // The values go in as a serializable ArrayList<Integer>, the same type the draw's extra is
        // compared with.
        intent.putExtra("tarotCards", new ArrayList<>(Arrays.asList(values)));
        return Robolectric.buildActivity(TarotCardsActivity.class, intent).setup().get();
    }

    /** The reading the cloud function gives for these cards in that language, one map per card. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cloudReading(String language, Integer... values) {
        Map<String, Object> data = new HashMap<>();
        data.put("language", language);
        data.put("cards", new ArrayList<>(Arrays.asList(values)));
        // Calls the function the way the test expects the screen to, so the expected texts come
        // from its answer rather than from fixed strings.
        Task<HttpsCallableResult> task = FirebaseFunctions.getInstance().getHttpsCallable("getDailyTarotCloud").call(data);
        idle(0);
        List<Map<String, Object>> readings = new ArrayList<>();
        // The answer holds one list per card; its first map carries the texts keyed by topic.
        for (Object card : (List<Object>) task.getResult().getData()) readings.add(((List<Map<String, Object>>) card).get(0));
        return readings;
    }

    private static String text(TarotCardsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowEachCardWithItsTopicReadingInTheAppLanguage() {
        // Only the localization store is set, which is enough for the screen's strings to be
        // Turkish, as the check on tc_love shows.
        app().getSharedPreferences("LocalizationActivityDelegate", 0).edit().putString("language", "tr").commit();
        // 0 is card 0 upright, 78 the same picture turned, and 155 is card 77 (155 % 78) turned.
        TarotCardsActivity reading = openReading(0, 78, 155);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue("progress HUD shows while loading", hud != null && hud.isShowing());
        idle(1000);
        assertFalse("HUD closes once loaded", hud.isShowing());

        assertEquals("the app's language", "Aşk", reading.getString(R.string.tc_love));
        List<Map<String, Object>> cloud = cloudReading("tr", 0, 78, 155);
        String[] topics = {"love", "career", "health"};
        int[] titles = {R.string.tc_love, R.string.tc_career, R.string.tc_health};
        int[] names = {R.string.t_cards0, R.string.t_cards78, R.string.t_cards155};
        ViewPager pager = reading.findViewById(R.id.viewpager);
        // Page i shows topic i: love on the first card, career on the second, health on the third.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            idle(0);
            assertEquals(reading.getString(titles[page]), text(reading, R.id.txt_SpreadsName));
            assertEquals(reading.getString(names[page]), text(reading, R.id.cardName));
            // The function's text carries literal backslash-n pairs, which the screen shows as a
            // blank line between paragraphs.
            assertEquals(cloud.get(page).get(topics[page]).toString().replace("\\n", "\n\n"), text(reading, R.id.txt_explaining));
        }

        // The pages' pictures by the card rule: 0 upright, 78 (the same picture) and 155 turned.
        int[] values = {0, 78, 155};
        for (int page = 0; page < 3; page++) {
            // Each page fragment's root view is the card picture.
            ImageView picture = (ImageView) ((ImageAdapter) pager.getAdapter()).getItem(page).getView();
            assertShowsCard("page " + page, values[page], picture);
        }

        reading.findViewById(R.id.img_exit).performClick();
        // Closing the reading goes back to MainActivity.
        next(reading, MainActivity.class);
    }

    @Test
    public void failedCloudCallClosesTheHudAndSaysSo() throws Exception {
        cloudFails();
        TarotCardsActivity reading = openReading(0, 78, 155);
        Dialog hud = ShadowDialog.getLatestDialog();
        idle(1000);
        assertFalse("HUD closes", hud.isShowing());
        assertEquals(reading.getString(R.string.lcl_reading_failed), ShadowToast.getTextOfLatestToast());
    }
}
