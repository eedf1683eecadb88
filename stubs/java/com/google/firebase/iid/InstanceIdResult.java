package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult (see FirebaseInstanceId): the token of this app
 * install.
 */
public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
