package com.google.firebase.functions;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Cloud Functions for Firebase's HttpsCallableReference (firebase-functions is not
 * served here). It serves the one callable the app has, "callMeNotification", which stands for a
 * server that pushes a call-me request to another phone: no phone can be reached from here, so it
 * accepts a request naming the phone and the sender and answers with a map of what it pushed.
 * A request without them, or another function name, fails.
 */
public class HttpsCallableReference {
    private static final String TAG = "FirebaseFunctions";
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        if (!"callMeNotification".equals(name)) {
            return Tasks.forException(new FirebaseException("NOT_FOUND: no function named " + name));
        }
        Map<?, ?> request = data instanceof Map ? (Map<?, ?>) data : new HashMap<>();
        Object phoneNumber = request.get("phoneNumber");
        Object senderName = request.get("senderName");
        if (!(phoneNumber instanceof String) || TextUtils.isEmpty((String) phoneNumber)
                || !(senderName instanceof String) || TextUtils.isEmpty((String) senderName)) {
            return Tasks.forException(new FirebaseException("INVALID_ARGUMENT: phoneNumber and senderName are required"));
        }
        Log.i(TAG, name + ": call-me request to " + phoneNumber + " from " + senderName);
        Map<String, Object> result = new HashMap<>();
        result.put("phoneNumber", phoneNumber);
        result.put("senderName", senderName);
        result.put("senderPhoneNumber", request.get("senderPhoneNumber"));
        result.put("sent", true);
        return Tasks.forResult(new HttpsCallableResult(result));
    }
}
