package com.google.firebase.functions;

/**
 * Stand-in for Cloud Functions for Firebase's FirebaseFunctions (firebase-functions is not served
 * here): hands out the callable functions of the stand-in server, see HttpsCallableReference.
 */
public class FirebaseFunctions {
    private static final FirebaseFunctions instance = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
