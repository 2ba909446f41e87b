/*
 * Part of the stand-in for com.google.firebase.functions (see FirebaseFunctions): the three
 * callable functions the app calls, which really run on its maker's server and can't be reached
 * from this machine, answered in-process from their input and cloud_data.json next to this class
 * (on the classpath at com/google/firebase/functions/cloud_data.json).
 *
 * Languages: "en", "tr", "de", "es", "fr", "pt" (also "eng", "tur", "deu", "spa", "fra", "por"
 * and region forms such as "pt-BR"); any other language, or a part the data file lacks for it,
 * is answered in English.
 *
 * - getDailyTarotCloud {language, cards: card values 0..155, 78 and up reversed}: for each card,
 *   in order, a list with one map {general, love, career, health, spirituality, tags, newTags}.
 *   Each topic text is composed from the data file's sentences for that language: an opening that
 *   names the card's number (value % 78) and whether it is reversed, two sentences chosen by the
 *   card, and a closing for upright or reversed; its paragraphs are separated by a literal
 *   backslash-n. tags: 3 to 5 keywords chosen by the card; newTags: them as one line.
 * - getCookiesCloud {language}: a list with one map {cookie}, a fortune drawn at random.
 * - getColorsCloud {language}: a list with one map {code: "#RRGGBB", name}, the colour of the
 *   day, chosen by the local date.
 * - any other name: the call fails.
 */
package com.google.firebase.functions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;

final class CloudFunctions {

    private static final String DATA_FILE = "cloud_data.json";
    private static final String[] TOPICS = {"general", "love", "career", "health", "spirituality"};
    private static final Random RANDOM = new Random();
    private static JSONObject data;

    private CloudFunctions() {
    }

    static Object call(String name, Object input) throws Exception {
        Map<?, ?> args = input instanceof Map ? (Map<?, ?>) input : Collections.emptyMap();
        if ("getDailyTarotCloud".equals(name)) {
            return dailyTarot(language(args), args.get("cards"));
        } else if ("getCookiesCloud".equals(name)) {
            return cookie(language(args));
        } else if ("getColorsCloud".equals(name)) {
            return colorOfTheDay(language(args));
        }
        throw new IllegalArgumentException("NOT_FOUND: no callable function named " + name);
    }

    private static ArrayList<Object> dailyTarot(String language, Object cards) throws Exception {
        if (!(cards instanceof List)) {
            throw new IllegalArgumentException("INVALID_ARGUMENT: cards must be a list of card values");
        }
        JSONObject texts = section("readings", language);
        ArrayList<Object> answer = new ArrayList<>();
        for (Object card : (List<?>) cards) {
            int value = ((cardValue(card) % 156) + 156) % 156;
            HashMap<String, Object> reading = new HashMap<>();
            for (String topic : TOPICS) {
                reading.put(topic, topicText(texts, topic, value));
            }
            ArrayList<String> tags = tags(texts, value);
            reading.put("tags", tags);
            reading.put("newTags", joined(tags));
            ArrayList<Object> forCard = new ArrayList<>();
            forCard.add(reading);
            answer.add(forCard);
        }
        return answer;
    }

    private static String topicText(JSONObject texts, String topic, int value) throws JSONException {
        int number = value % 78;
        boolean reversed = value >= 78;
        String opening = texts.getString("open")
                .replace("{n}", String.valueOf(number))
                .replace("{state}", texts.getString(reversed ? "reversed" : "upright"))
                .replace("{topic}", texts.getJSONObject("topics").getString(topic));
        JSONArray sentences = texts.getJSONArray(topic);
        int size = sentences.length();
        int first = number % size;
        int second = (first + 1 + (number / size) % (size - 1)) % size;
        String body = sentences.getString(first) + " " + sentences.getString(second);
        String closing = texts.getString(reversed ? "closeReversed" : "closeUpright");
        // The app expects a literal backslash followed by n between paragraphs.
        return opening + "\\n" + body + "\\n" + closing;
    }

    private static ArrayList<String> tags(JSONObject texts, int value) throws JSONException {
        int number = value % 78;
        JSONArray keywords = texts.getJSONArray("keywords");
        int count = 3 + number % 3;
        ArrayList<String> tags = new ArrayList<>();
        for (int j = 0; j < count; j++) {
            tags.add(keywords.getString((number * 5 + j * 7 + (value >= 78 ? 3 : 0)) % keywords.length()));
        }
        return tags;
    }

    private static ArrayList<Object> cookie(String language) throws Exception {
        JSONArray fortunes = data().getJSONObject("fortunes").optJSONArray(language);
        if (fortunes == null || fortunes.length() == 0) {
            fortunes = data().getJSONObject("fortunes").getJSONArray("en");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("cookie", fortunes.getString(RANDOM.nextInt(fortunes.length())));
        ArrayList<Object> answer = new ArrayList<>();
        answer.add(map);
        return answer;
    }

    private static ArrayList<Object> colorOfTheDay(String language) throws Exception {
        JSONArray colors = data().getJSONArray("colors");
        Calendar now = Calendar.getInstance();
        long localMillis = now.getTimeInMillis() + now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET);
        long day = localMillis / (24L * 60 * 60 * 1000);
        JSONObject color = colors.getJSONObject((int) (day % colors.length()));
        JSONObject names = color.getJSONObject("names");
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", color.getString("code"));
        map.put("name", names.optString(language, names.getString("en")));
        ArrayList<Object> answer = new ArrayList<>();
        answer.add(map);
        return answer;
    }

    private static String language(Map<?, ?> args) {
        Object given = args.get("language");
        String code = given == null ? "en" : given.toString().toLowerCase(Locale.ROOT);
        int cut = code.indexOf('-') >= 0 ? code.indexOf('-') : code.indexOf('_');
        if (cut >= 0) {
            code = code.substring(0, cut);
        }
        switch (code) {
            case "eng": return "en";
            case "tur": return "tr";
            case "deu": case "ger": return "de";
            case "spa": return "es";
            case "fra": case "fre": return "fr";
            case "por": return "pt";
            default: return code;
        }
    }

    private static int cardValue(Object card) {
        if (card instanceof Number) {
            return ((Number) card).intValue();
        }
        if (card != null) {
            try {
                return Integer.parseInt(card.toString().trim());
            } catch (NumberFormatException ignored) {
                // reported below
            }
        }
        throw new IllegalArgumentException("INVALID_ARGUMENT: not a card value: " + card);
    }

    private static JSONObject section(String part, String language) throws Exception {
        JSONObject byLanguage = data().getJSONObject(part);
        JSONObject section = byLanguage.optJSONObject(language);
        return section != null ? section : byLanguage.getJSONObject("en");
    }

    private static String joined(List<String> words) {
        StringBuilder line = new StringBuilder();
        for (String word : words) {
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(word);
        }
        return line.toString();
    }

    private static synchronized JSONObject data() throws IOException, JSONException {
        if (data == null) {
            InputStream in = CloudFunctions.class.getResourceAsStream(DATA_FILE);
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the classpath");
            }
            try {
                data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                in.close();
            }
        }
        return data;
    }
}
