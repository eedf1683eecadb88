package com.google.firebase.functions;

/**
 * Stand-in for Cloud Functions for Firebase's HttpsCallableResult (firebase-functions is not
 * served here): the data a callable answered with.
 */
public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
