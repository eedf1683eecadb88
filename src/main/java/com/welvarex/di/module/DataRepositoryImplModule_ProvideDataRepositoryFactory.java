/*
 * Wraps DataRepositoryImplModule.provideDataRepository in a Dagger Factory. The constructor stores
 * the module and four dependency providers. Each get() pulls a value from every provider and
 * forwards them to the static provideDataRepository. That method rejects a null result. The static
 * create is a shortcut for the constructor.
 */
package com.welvarex.di.module;

import app.call.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welvarex.data.AppExecutor;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.remote.RemoteManagerImpl;

import javax.inject.Provider;

public final class DataRepositoryImplModule_ProvideDataRepositoryFactory implements Factory<DataRepositoryImpl> {
    /**
     * Module instance whose provideDataRepository method actually builds the repository.
     */
    public final DataRepositoryImplModule module;

    /**
     * The stored providers are resolved lazily, only when get() runs, not when this factory is
     * built.
     */
    public final Provider<RemoteManagerImpl> remoteManagerProvider;

    public final Provider<TelefonyRoomDatabase> databaseProvider;

    public final Provider<AppPreferences> mySharedPrefProvider;

    public final Provider<AppExecutor> executorProvider;

    public DataRepositoryImplModule_ProvideDataRepositoryFactory(
            DataRepositoryImplModule module,
            Provider<RemoteManagerImpl> remoteManagerProvider,
            Provider<TelefonyRoomDatabase> databaseProvider,
            Provider<AppPreferences> mySharedPrefProvider,
            Provider<AppExecutor> executorProvider) {
        this.module = module;
        this.remoteManagerProvider = remoteManagerProvider;
        this.databaseProvider = databaseProvider;
        this.mySharedPrefProvider = mySharedPrefProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public DataRepositoryImpl get() {
        // Every provider is queried on each call, in the order remote manager, database,
        // preferences, executor. No values are kept between calls, so repeated get() calls build
        // separate repositories.
        return provideDataRepository(
                module,
                remoteManagerProvider.get(),
                databaseProvider.get(),
                mySharedPrefProvider.get(),
                executorProvider.get());
    }

    /**
     * Returns a new factory on each call and adds nothing beyond the constructor.
     */
    public static DataRepositoryImplModule_ProvideDataRepositoryFactory create(
            DataRepositoryImplModule module,
            Provider<RemoteManagerImpl> remoteManagerProvider,
            Provider<TelefonyRoomDatabase> databaseProvider,
            Provider<AppPreferences> mySharedPrefProvider,
            Provider<AppExecutor> executorProvider) {
        return new DataRepositoryImplModule_ProvideDataRepositoryFactory(
                module, remoteManagerProvider, databaseProvider, mySharedPrefProvider, executorProvider);
    }

    /**
     * Static entry point that can be called without a factory instance.
     */
    public static DataRepositoryImpl provideDataRepository(
            DataRepositoryImplModule instance,
            RemoteManagerImpl remoteManager,
            TelefonyRoomDatabase database,
            AppPreferences mySharedPref,
            AppExecutor executor) {
        // A null from the module method makes checkNotNull throw NullPointerException with this
        // message instead of returning null.
        return Preconditions.checkNotNull(
                instance.provideDataRepository(remoteManager, database, mySharedPref, executor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
