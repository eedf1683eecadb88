package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's UserProfileChangeRequest (firebase-auth is not served
 * here): the new display name that FirebaseUser.updateProfile applies.
 */
public class UserProfileChangeRequest {
    final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public static class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
