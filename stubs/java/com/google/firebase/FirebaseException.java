package com.google.firebase;

/**
 * Stand-in for Firebase's FirebaseException (the Firebase SDK is not served here): the base of the
 * errors the sign-in stand-in (com.google.firebase.auth) reports.
 */
public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
