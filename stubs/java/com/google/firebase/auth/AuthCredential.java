package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthCredential (firebase-auth is not served here): what
 * FirebaseAuth.signInWithCredential takes. PhoneAuthCredential is the only kind.
 */
public abstract class AuthCredential {

    AuthCredential() {
    }
}
