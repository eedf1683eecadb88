package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Authentication's FirebaseAuthInvalidCredentialsException (firebase-auth is
 * not served here): a phone number that cannot be parsed, or a code that was not the one sent.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    /**
     * Firebase's takes an error code too and extends FirebaseAuthException, not FirebaseException
     * directly.
     */
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
