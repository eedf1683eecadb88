package com.google.firebase;

/**
 * Stand-in for Firebase's FirebaseTooManyRequestsException (the Firebase SDK is not served here):
 * the error for a number that asked for too many codes. The sign-in stand-in puts no limit on
 * codes, so only the type is needed, for the callers that tell it apart.
 */
public class FirebaseTooManyRequestsException extends FirebaseException {

    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
