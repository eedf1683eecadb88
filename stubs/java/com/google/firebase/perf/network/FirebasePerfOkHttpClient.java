package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient (firebase-perf is not
 * served here): hands the call on to OkHttp without timing it.
 */
public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
