/*
 * Adapts RemoteModule.provideRemoteManager to a Dagger Factory. The Firestore dependency comes
 * from a provider resolved on each get(). The result is checked against null before it is
 * returned.
 */
package com.welvarex.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.data.remote.RemoteManagerImpl;

import javax.inject.Provider;

public final class RemoteModule_ProvideRemoteManagerFactory implements Factory<RemoteManagerImpl> {
    public final RemoteModule module;

    /**
     * Supplies the Firestore client passed to the module; it is not read until get() runs.
     */
    public final Provider<FirebaseFirestore> fireStoreProvider;

    public RemoteModule_ProvideRemoteManagerFactory(
            RemoteModule module, Provider<FirebaseFirestore> fireStoreProvider) {
        this.module = module;
        this.fireStoreProvider = fireStoreProvider;
    }

    @Override
    public RemoteManagerImpl get() {
        // The Firestore provider is read on every call and a new manager is built each time, since
        // the module method always constructs one.
        return provideRemoteManager(module, fireStoreProvider.get());
    }

    public static RemoteModule_ProvideRemoteManagerFactory create(
            RemoteModule module, Provider<FirebaseFirestore> fireStoreProvider) {
        return new RemoteModule_ProvideRemoteManagerFactory(module, fireStoreProvider);
    }

    /**
     * Static form callable without a factory; a null manager throws NullPointerException with the
     * given message.
     */
    public static RemoteManagerImpl provideRemoteManager(RemoteModule instance, FirebaseFirestore fireStore) {
        return Preconditions.checkNotNull(
                instance.provideRemoteManager(fireStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
