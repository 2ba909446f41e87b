/*
 * Stand-in for com.google.firebase.functions.HttpsCallableResult.
 * Why: firebase-functions is not served here (see FirebaseFunctions). getData() holds what a
 * callable function answered, decoded as the real SDK decodes JSON: lists as java.util.ArrayList,
 * objects as java.util.HashMap, strings and numbers as themselves.
 */
package com.google.firebase.functions;

public final class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
