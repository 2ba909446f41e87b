/*
 * Stand-in for com.google.firebase.FirebaseApp.
 * Why: the Firebase services the app uses (analytics, remote config, functions) are stand-ins
 * here, because they only talk to Google's servers, which can't be reached from this machine;
 * none of them needs an initialised app. initializeApp only keeps the application context.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }
}
