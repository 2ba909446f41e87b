/*
 * Stand-in for com.google.firebase.functions.HttpsCallableReference.
 * Why: firebase-functions is not served here (see FirebaseFunctions). call(data) computes the
 * answer in-process on the main thread, as a posted message, and completes the real Task there;
 * the Task's listeners then run on the main thread too.
 */
package com.google.firebase.functions;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(final Object data) {
        final TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(new HttpsCallableResult(CloudFunctions.call(name, data)));
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }
}
