/*
 * Stand-in for LocalizationActivityDelegate of the com.akexorcist localization library, which the
 * package registry does not serve. Written from how this app calls it; only those members.
 *
 * The chosen language is kept in the SharedPreferences file "LocalizationActivityDelegate" under
 * the key "language" (a code such as "tr"; none saved means the device's language).
 */
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationActivityDelegate {

    private static final String PREFS = "LocalizationActivityDelegate";
    private static final String KEY_LANGUAGE = "language";

    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();

    /** The language the activity was built in; null means the device's language. */
    private String currentLanguage;
    private boolean languageKnown;

    private Resources cachedResources;
    private Resources cachedResourcesSource;
    private Context cachedAppContext;
    private Context cachedAppContextSource;
    private String cachedLanguage;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Returns a context whose resources use the saved language (the given one if none is saved). */
    public Context attachBaseContext(Context newBase) {
        currentLanguage = readLanguage(newBase);
        languageKnown = true;
        if (currentLanguage == null) {
            return newBase;
        }
        return newBase.createConfigurationContext(
                localizedConfiguration(newBase.getResources().getConfiguration(), currentLanguage));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (!languageKnown) {
            // No attachBaseContext call (e.g. a fragment's delegate): take the saved language as is.
            currentLanguage = activity == null ? null : readLanguage(activity);
            languageKnown = true;
        } else {
            catchUp(activity);
        }
    }

    /** Recreates the activity when the saved language changed since it was built. */
    public void onResume(Context context) {
        catchUp(context);
    }

    public Resources getResources(Resources resources) {
        String language = currentLanguage;
        if (language == null || resources == null
                || sameLanguage(resources.getConfiguration(), language)) {
            return resources;
        }
        if (!language.equals(cachedLanguage)) {
            clearCaches();
        }
        if (cachedResources == null || cachedResourcesSource != resources) {
            Context base = activity == null ? null : activity.getBaseContext();
            if (base == null) {
                return resources;
            }
            cachedResources = base.createConfigurationContext(
                    localizedConfiguration(resources.getConfiguration(), language)).getResources();
            cachedResourcesSource = resources;
            cachedLanguage = language;
        }
        return cachedResources;
    }

    public Context getApplicationContext(Context applicationContext) {
        String language = currentLanguage;
        if (language == null || applicationContext == null
                || sameLanguage(applicationContext.getResources().getConfiguration(), language)) {
            return applicationContext;
        }
        if (!language.equals(cachedLanguage)) {
            clearCaches();
        }
        if (cachedAppContext == null || cachedAppContextSource != applicationContext) {
            final Resources localized = applicationContext.createConfigurationContext(
                    localizedConfiguration(applicationContext.getResources().getConfiguration(), language))
                    .getResources();
            cachedAppContext = new ContextWrapper(applicationContext) {
                @Override
                public Resources getResources() {
                    return localized;
                }
            };
            cachedAppContextSource = applicationContext;
            cachedLanguage = language;
        }
        return cachedAppContext;
    }

    /**
     * Saves the language and tells the listeners before and after. The caller shows the new
     * language by starting its activity again (this app's settings screen does); any other
     * activity of the app catches up in its onResume.
     */
    public void setLanguage(Context context, String language) {
        String newLanguage = (language == null || language.trim().isEmpty()) ? null : language.trim();
        List<OnLocaleChangedListener> toTell = new ArrayList<>(listeners);
        for (OnLocaleChangedListener listener : toTell) {
            listener.onBeforeLocaleChanged();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (newLanguage == null) {
            editor.remove(KEY_LANGUAGE);
        } else {
            editor.putString(KEY_LANGUAGE, newLanguage);
        }
        editor.commit();
        currentLanguage = newLanguage;
        languageKnown = true;
        clearCaches();
        for (OnLocaleChangedListener listener : toTell) {
            listener.onAfterLocaleChanged();
        }
    }

    /** The saved language, or the device's when none is saved. */
    public Locale getLanguage(Context context) {
        String saved = readLanguage(context);
        return saved == null ? deviceLocale() : toLocale(saved);
    }

    private void catchUp(Context context) {
        final Activity target = activity != null ? activity
                : (context instanceof Activity ? (Activity) context : null);
        Context source = context != null ? context : target;
        if (source == null) {
            return;
        }
        String saved = readLanguage(source);
        if (saved == null ? currentLanguage == null : saved.equals(currentLanguage)) {
            return;
        }
        currentLanguage = saved;
        clearCaches();
        if (target != null) {
            // Posted so the recreate does not run inside the lifecycle call itself.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!target.isFinishing() && !target.isDestroyed()) {
                        target.recreate();
                    }
                }
            });
        }
    }

    private void clearCaches() {
        cachedResources = null;
        cachedResourcesSource = null;
        cachedAppContext = null;
        cachedAppContextSource = null;
        cachedLanguage = null;
    }

    private static String readLanguage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
    }

    private static Configuration localizedConfiguration(Configuration source, String language) {
        Configuration config = new Configuration(source);
        config.setLocale(toLocale(language));
        return config;
    }

    private static boolean sameLanguage(Configuration config, String language) {
        Locale have = primaryLocale(config);
        Locale want = toLocale(language);
        if (have == null || !have.getLanguage().equals(want.getLanguage())) {
            return false;
        }
        return want.getCountry().isEmpty() || want.getCountry().equals(have.getCountry());
    }

    private static Locale toLocale(String language) {
        String[] parts = language.split("[-_]");
        if (parts.length > 1) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(language);
    }

    @SuppressWarnings("deprecation")
    private static Locale primaryLocale(Configuration config) {
        if (config == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return config.getLocales().isEmpty() ? null : config.getLocales().get(0);
        }
        return config.locale;
    }

    private static Locale deviceLocale() {
        Locale locale = primaryLocale(Resources.getSystem().getConfiguration());
        return locale != null ? locale : Locale.getDefault();
    }
}
