/*
 * Dagger factory that builds DataRepositoryImpl from four providers: the remote manager, the Room
 * database, preferences and the executor holder. The constructor and create only store the
 * providers, and nothing is resolved until get runs. Each get asks every provider for a value, so
 * whether those values are shared between repositories depends on how each provider is scoped, not
 * on this factory.
 */
package com.welvarex.data;

import app.call.AppPreferences;

import dagger.internal.Factory;

import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.remote.RemoteManagerImpl;

import javax.inject.Provider;

public final class DataRepositoryImpl_Factory implements Factory<DataRepositoryImpl> {
    public final Provider<RemoteManagerImpl> remoteManagerProvider;
    public final Provider<TelefonyRoomDatabase> databaseProvider;
    public final Provider<AppPreferences> mySharedPrefProvider;
    public final Provider<AppExecutor> executorProvider;

    public DataRepositoryImpl_Factory(Provider<RemoteManagerImpl> remoteManagerProvider,
                                      Provider<TelefonyRoomDatabase> databaseProvider,
                                      Provider<AppPreferences> mySharedPrefProvider,
                                      Provider<AppExecutor> executorProvider) {
        this.remoteManagerProvider = remoteManagerProvider;
        this.databaseProvider = databaseProvider;
        this.mySharedPrefProvider = mySharedPrefProvider;
        this.executorProvider = executorProvider;
    }

    public static DataRepositoryImpl_Factory create(Provider<RemoteManagerImpl> remoteManagerProvider,
                                             Provider<TelefonyRoomDatabase> databaseProvider,
                                             Provider<AppPreferences> mySharedPrefProvider,
                                             Provider<AppExecutor> executorProvider) {
        return new DataRepositoryImpl_Factory(remoteManagerProvider, databaseProvider, mySharedPrefProvider, executorProvider);
    }

    /**
     * Builds the repository from dependencies the caller has already resolved. get routes through
     * here, so both paths construct it the same way.
     */
    public static DataRepositoryImpl newInstance(RemoteManagerImpl remoteManager, TelefonyRoomDatabase database, AppPreferences sharedPref, AppExecutor executor) {
        return new DataRepositoryImpl(remoteManager, database, sharedPref, executor);
    }

    @Override
    public DataRepositoryImpl get() {
        // Arguments follow newInstance's parameter order: remote manager, database, preferences,
        // executor.
        return newInstance(remoteManagerProvider.get(), databaseProvider.get(), mySharedPrefProvider.get(), executorProvider.get());
    }
}
