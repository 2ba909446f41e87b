/*
 * Drives the Settings tab of the main screen under Robolectric and checks what it keeps, shows and
 * starts. Each test opens the tab through settings(), which starts the app, drops the activities
 * queued by the start and selects the Settings item of the bottom navigation. Helpers then tap
 * rows, confirm the date or language dialog, and read views, shared preferences or resources back.
 * The language tests follow the pick through the restarted main screen into the cookie screen, the
 * speech code held in SharedDatas and the card reading. They compare what is shown with answers
 * fetched from getDailyTarotCloud and with fortunes read from cloud_data.json.
 */
package com.elbenex.tarot;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbenex.tarot.Activity.CardReadingActivity;
import com.elbenex.tarot.Activity.CookieActivity;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18 to 20: the Settings tab (profile, language, links), and the rules they rest on. */
public class SettingsTest extends AppTest {

    /**
     * SharedDatas keeps the speech language code in a static, so it is cleared before every test;
     * otherwise the check for deu could pass on a value left by an earlier test.
     */
    @Before
    public void noSpeechLanguageYet() {
        // A static of SharedDatas, kept from any earlier test.
        SharedDatas.setLanguageCodeforSpeech(null);
    }

    /** Starts the app, drops the activities it opened on start and shows the Settings tab. */
    private MainActivity settings() {
        // settingsOf needs an activity that is already started: it only drains the
        // started-activity queue and switches tabs.
        MainActivity main = startApp();
        return settingsOf(main);
    }

    private MainActivity settingsOf(MainActivity main) {
        // Each getNextStartedActivity call removes one queued intent, so the empty loop runs until
        // none is left. Later checks of started activities then see only what the Settings tab
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the premium screen of the first start
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom)).setSelectedItemId(R.id.setting);
        idle(0);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the birthday row and confirms the date in the picker. */
    private static void pickBirthday(MainActivity main, int year, int month, int day) {
        // The click on the birthday row opens the date picker, which is then taken as the latest
        // dialog shown.
        main.findViewById(R.id.act_brith).performClick();
        idle(0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so callers pass calendar months 1 to 12; month 3 becomes
        // 2 here.
        picker.updateDate(year, month - 1, day);
        // Pressing the positive button fires the app's date listener, which fills the birthday,
        // sign and picture rows; the idle lets the posted work finish.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** The zodiac picture the app had Glide show. */
    private static int signPicture(MainActivity main) {
        return picture((ImageView) main.findViewById(R.id.img_horoscope));
    }

    private static String saved(String file, String key) {
        // Reads a string from the named preferences file. A missing key gives null, so a value
        // that was never saved fails the equality checks instead of throwing.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    private static String stringIn(String language, int id) {
        // Copies the running configuration and changes only its locale, then resolves the string
        // through a context built from that copy, so the app's own locale is left as it is.
        // stringIn("tr", id) and stringIn("en", id) give the two translations of one resource.
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return RuntimeEnvironment.getApplication().createConfigurationContext(config).getString(id);
    }

    /** Chooses entry {@code index} of the language picker and confirms it. */
    private static void pickLanguage(MainActivity main, int index) {
        main.findViewById(R.id.s_language).performClick();
        idle(0);
        // clickOnItem only marks the entry as chosen on the dialog; the positive button is what
        // makes the app apply it. In these tests index 1 gives Turkish and index 2 German.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void profileKeepsNameAndShowsBirthdayWithZodiacSign() {
        MainActivity main = settings();
        ((EditText) main.findViewById(R.id.act_name)).setText("Ayla");
        pickBirthday(main, 1990, 3, 5);

        // The picked day is shown day first with two digits each, and the birthday preference
        // holds the same text.
        assertEquals("05/03/1990", text(main, R.id.act_brith));
        assertEquals(main.getString(R.string.localization_horoscopePisces), text(main, R.id.act_zodiac));
        assertEquals(R.drawable.pisces, signPicture(main));
        // The typed name reaches the NamePref file although this test presses no save button.
        assertEquals("Ayla", saved("NamePref", "nameKey"));
        assertEquals("05/03/1990", saved("BirthdayPref", "birthdayKey"));

        // Another tab and back: a new Settings fragment shows what was kept.
        ((BottomNavigationView) main.findViewById(R.id.bottom)).setSelectedItemId(R.id.today_tarot);
        idle(0);
        // Another tab and then Settings again builds a new Settings fragment, so these checks
        // prove the values are loaded back from storage.
        settingsOf(main);
        assertEquals("Ayla", text(main, R.id.act_name));
        assertEquals("05/03/1990", text(main, R.id.act_brith));
        assertEquals(main.getString(R.string.localization_horoscopePisces), text(main, R.id.act_zodiac));
    }

    @Test
    public void zodiacSignChangesAfterEachCutOffDay() {
        MainActivity main = settings();
        // Five cut-offs, each given as the last day of one sign followed by the first day of the
        // next; signs holds the expected sign for each entry at the same index.
        int[][] days = {{1990, 3, 20}, {1990, 3, 21}, {1985, 4, 19}, {1985, 4, 20},
                {2001, 1, 19}, {2001, 1, 20}, {2001, 2, 18}, {2001, 2, 19}, {1999, 12, 21}, {1999, 12, 22}};
        int[] signs = {R.string.localization_horoscopePisces, R.string.localization_horoscopeAries,
                R.string.localization_horoscopeAries, R.string.localization_horoscopeTaurus,
                R.string.localization_horoscopeCapricorn, R.string.localization_horoscopeAquarius,
                R.string.localization_horoscopeAquarius, R.string.localization_horoscopePisces,
                R.string.localization_horoscopeSagittarius, R.string.localization_horoscopeCapricorn};
        for (int i = 0; i < days.length; i++) {
            pickBirthday(main, days[i][0], days[i][1], days[i][2]);
            // The message names the failing birthday as its year, month and day array.
            assertEquals(Arrays.toString(days[i]), main.getString(signs[i]), text(main, R.id.act_zodiac));
            // Entry 1 is the first day of Aries, picked right after a Pisces day, so a picture
            // left unchanged would still show Pisces.
            if (i == 1) {
                // The picture follows the sign: Aries, not the Pisces of the day before.
                assertEquals(R.drawable.aries, signPicture(main));
            }
        }
        assertEquals("22/12/1999", text(main, R.id.act_brith));
    }

    @Test
    public void languagePickerSavesTurkishAndReopensMainInTurkish() {
        MainActivity main = settings();
        pickLanguage(main, 1);

        // The choice is written to two preference files, LanguagePref and the
        // LocalizationActivityDelegate file.
        assertEquals("tr", saved("LanguagePref", "saved_language"));
        assertEquals("tr", saved("LocalizationActivityDelegate", "language"));
        // Confirming a language starts a fresh main screen, and its titles show whether the new
        // locale took effect.
        MainActivity reopened = next(main, MainActivity.class);
        BottomNavigationView bottom = reopened.findViewById(R.id.bottom);
        String today = stringIn("tr", R.string.ly_nav_today);
        // Guards the title check below: if the Turkish and English titles were equal, it would
        // pass without any language switch.
        assertNotEquals(stringIn("en", R.string.ly_nav_today), today);
        assertEquals(today, bottom.getMenu().findItem(R.id.today_tarot).getTitle().toString());
        // settingsOf drains whatever the restarted screen queued and shows its Settings tab, where
        // the premium row must read in Turkish.
        settingsOf(reopened);
        assertEquals(stringIn("tr", R.string.ly_go_premium), text(reopened, R.id.s_go_premium));
    }

    @Test
    public void chosenLanguageReachesCloudFunctionsAndSpeech() throws Exception {
        MainActivity main = settings();
        // Index 2 is German; the later checks expect the three-letter speech code deu and German
        // cloud texts.
        pickLanguage(main, 2);
        MainActivity reopened = next(main, MainActivity.class);

        // The fortune comes from getCookiesCloud in German.
        reopened.findViewById(R.id.linear_daily_cookie).performClick();
        CookieActivity cookie = next(reopened, CookieActivity.class);
        // Five taps on the cookie; the idle that follows gives the fortune time to arrive and be
        // shown.
        for (int i = 0; i < 5; i++) {
            cookie.findViewById(R.id.img_cookie).performClick();
        }
        idle(1000);
        String fortune = ((TextView) cookie.findViewById(R.id.fortuneresulttext)).getText().toString();
        // The shown fortune must be one of the German fortunes in cloud_data.json; the message
        // shows it when it is not.
        assertTrue(fortune, fortunes("de").contains(fortune));

        // A spread reading speaks German and shows the German reading.
        Intent reading = new Intent(reopened, CardReadingActivity.class);
        // Three card values, of which 90 is at least 78 and so reversed. Building the activity
        // straight from this intent skips the spread screen.
        reading.putExtra("tarotCards", new ArrayList<>(Arrays.asList(5, 90, 33)));
        CardReadingActivity activity = Robolectric.buildActivity(CardReadingActivity.class, reading).setup().get();
        // Two seconds of idle let the reading's cloud call answer and fill the list.
        idle(2000);
        assertEquals("deu", SharedDatas.getLanguageCodeforSpeech());
        ListView list = activity.findViewById(R.id.list_card_reading);
        assertNotNull(list.getAdapter());
        // The first row's general text must equal the German answer for card 5 and differ from the
        // English one, so a reading that ignored the language fails.
        String shown = ((TarotCard) list.getAdapter().getItem(0)).getGeneral();
        assertEquals(cloudReading("de", 5), shown);
        assertNotEquals(cloudReading("en", 5), shown);
    }

    private static ArrayList<String> fortunes(String language) throws Exception {
        // cloud_data.json is loaded as a resource beside the FirebaseFunctions class. The \A
        // delimiter makes Scanner return the whole stream as one token, which is parsed and
        // narrowed to fortunes and then to the language's array; a missing key throws
        // JSONException.
        InputStream in = FirebaseFunctions.class.getResourceAsStream("cloud_data.json");
        JSONArray list = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                .getJSONObject("fortunes").getJSONArray(language);
        ArrayList<String> all = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            all.add(list.getString(i));
        }
        return all;
    }

    /** The general text the stand-in answers for one card in that language. */
    @SuppressWarnings("unchecked")
    private static String cloudReading(String language, int card) {
        // Asks getDailyTarotCloud for a single card. The answer holds one list per card, and the
        // first map of the first list carries the general text.
        Map<String, Object> data = new HashMap<>();
        data.put("language", language);
        data.put("cards", new ArrayList<>(Arrays.asList(card)));
        Task<HttpsCallableResult> task = FirebaseFunctions.getInstance().getHttpsCallable("getDailyTarotCloud").call(data);
        // The idle lets the call's task complete before getResult reads it; getResult throws on a
        // task that has not completed.
        idle(0);
        ArrayList<ArrayList<Map<String, Object>>> answer = (ArrayList<ArrayList<Map<String, Object>>>) task.getResult().getData();
        return answer.get(0).get(0).get("general").toString();
    }

    @Test
    public void settingsLinksOpenPremiumMailBrowserAndShare() {
        MainActivity main = settings();

        // The premium row starts NewPurchaseActivity directly, without a chooser.
        main.findViewById(R.id.s_go_premium).performClick();
        Intent premium = shadowOf(main).getNextStartedActivity();
        assertEquals(NewPurchaseActivity.class.getName(), premium.getComponent().getClassName());

        // Feedback and recommend both go through a chooser; chosen unwraps the intent inside it,
        // which here is a mailto SENDTO to the support address.
        main.findViewById(R.id.feedback).performClick();
        Intent mail = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@tarot-app.example", mail.getData().getSchemeSpecificPart());

        // Privacy policy and terms of use each open a plain VIEW intent on their own page.
        main.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://tarot-app.example/privacy-policy/", privacy.getDataString());

        main.findViewById(R.id.terms_of_use).performClick();
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://tarot-app.example/terms-of-use/", terms.getDataString());

        main.findViewById(R.id.recommend).performClick();
        Intent share = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text only has to contain the app's store page; any text around it is not
        // checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.elbenex.tarot"));
    }

    /** The intent a chooser offers. */
    private static Intent chosen(Intent chooser) {
        // Fails if the row started nothing, then checks that the intent is a chooser before taking
        // the wrapped intent from EXTRA_INTENT.
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
