/*
 * Builds the data repository from a remote manager, the Room database, preferences and an
 * executor.
 */
package com.welvarex.di.module;

import app.call.AppPreferences;

import com.welvarex.data.AppExecutor;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.remote.RemoteManagerImpl;

public final class DataRepositoryImplModule {
    /**
     * Each call constructs a new DataRepositoryImpl and caches nothing, so any sharing depends on
     * how the caller scopes this provider.
     */
    public final DataRepositoryImpl provideDataRepository(RemoteManagerImpl remoteManager, TelefonyRoomDatabase database, AppPreferences mySharedPref, AppExecutor executor) {
        return new DataRepositoryImpl(remoteManager, database, mySharedPref, executor);
    }
}
