/*
 * Dagger factory that builds a RemoteManagerImpl from a FirebaseFirestore supplied by a Provider.
 * Each get() call asks the provider again and constructs a new RemoteManagerImpl, so any sharing
 * of one instance depends on scoping outside this class.
 */
package com.welvarex.data.remote;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteManagerImpl_Factory implements Factory<RemoteManagerImpl> {
  public final Provider<FirebaseFirestore> firebaseFireStoreProvider;

  public RemoteManagerImpl_Factory(Provider<FirebaseFirestore> firebaseFireStoreProvider) {
    this.firebaseFireStoreProvider = firebaseFireStoreProvider;
  }

  @Override
  public RemoteManagerImpl get() {
    return newInstance(firebaseFireStoreProvider.get());
  }

  public static RemoteManagerImpl_Factory create(
      Provider<FirebaseFirestore> firebaseFireStoreProvider) {
    return new RemoteManagerImpl_Factory(firebaseFireStoreProvider);
  }

  /**
   * Builds directly from a Firestore instance already in hand and skips the provider.
   */
  public static RemoteManagerImpl newInstance(FirebaseFirestore firebaseFireStore) {
    return new RemoteManagerImpl(firebaseFireStore);
  }
}
