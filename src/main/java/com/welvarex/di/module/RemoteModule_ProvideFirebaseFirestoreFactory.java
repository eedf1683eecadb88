/*
 * Wraps RemoteModule.provideFirebaseFirestore in a Dagger Factory that needs only the module.
 * get() delegates to the static helper, which rejects a null client.
 */
package com.welvarex.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.firestore.FirebaseFirestore;

public final class RemoteModule_ProvideFirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
    public final RemoteModule module;

    public RemoteModule_ProvideFirebaseFirestoreFactory(RemoteModule module) {
        this.module = module;
    }

    @Override
    public FirebaseFirestore get() {
        return provideFirebaseFirestore(module);
    }

    public static RemoteModule_ProvideFirebaseFirestoreFactory create(RemoteModule module) {
        return new RemoteModule_ProvideFirebaseFirestoreFactory(module);
    }

    /**
     * Returns whatever FirebaseFirestore.getInstance yields through the module; checkNotNull
     * throws NullPointerException if that is null.
     */
    public static FirebaseFirestore provideFirebaseFirestore(RemoteModule instance) {
        return Preconditions.checkNotNull(
                instance.provideFirebaseFirestore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
