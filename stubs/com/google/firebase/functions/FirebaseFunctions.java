/*
 * Stand-in for com.google.firebase.functions.FirebaseFunctions.
 * Why: firebase-functions is not served here, and the three callable functions the app uses run
 * on its maker's server, which can't be reached from this machine. getHttpsCallable(name).call(data)
 * answers them in-process (see CloudFunctions and cloud_data.json next to this class); the
 * returned Task completes on the main thread and fails for any other function name.
 */
package com.google.firebase.functions;

public final class FirebaseFunctions {

    private static FirebaseFunctions instance;

    private FirebaseFunctions() {
    }

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
