/*
 * Provides the Firestore client and a RemoteManagerImpl built on it. The second method depends on
 * the first's type.
 */
package com.welvarex.di.module;

import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.data.remote.RemoteManagerImpl;

public final class RemoteModule {
    public final FirebaseFirestore provideFirebaseFirestore() {
        return FirebaseFirestore.getInstance();
    }

    /**
     * A new RemoteManagerImpl is created on each call around whichever Firestore instance is
     * passed in.
     */
    public final RemoteManagerImpl provideRemoteManager(FirebaseFirestore fireStore) {
        return new RemoteManagerImpl(fireStore);
    }
}
