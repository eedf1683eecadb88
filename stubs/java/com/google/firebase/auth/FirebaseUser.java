package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served here): the user
 * signed in with a phone number, with its uid and display name.
 */
public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;
    private String displayName;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // A request that never set a name clears it here, where Firebase leaves the name as it
        // was.
        displayName = request.displayName;
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", phoneNumber=" + phoneNumber + ", displayName=" + displayName + "}";
    }
}
