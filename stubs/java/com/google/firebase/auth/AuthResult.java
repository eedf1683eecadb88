package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served here): the result
 * of a successful FirebaseAuth.signInWithCredential, holding the signed-in user.
 */
public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
