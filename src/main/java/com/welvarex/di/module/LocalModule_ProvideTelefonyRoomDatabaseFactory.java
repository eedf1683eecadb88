/*
 * Adapts LocalModule.provideTelefonyRoomDatabase to a Dagger Factory. get() resolves the
 * Application from its provider and passes it on. The static helper refuses a null database.
 */
package com.welvarex.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welvarex.data.local.TelefonyRoomDatabase;

import javax.inject.Provider;

public final class LocalModule_ProvideTelefonyRoomDatabaseFactory implements Factory<TelefonyRoomDatabase> {
    public final LocalModule module;

    /**
     * The Application is resolved only when get() runs.
     */
    public final Provider<Application> contextProvider;

    public LocalModule_ProvideTelefonyRoomDatabaseFactory(LocalModule module, Provider<Application> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TelefonyRoomDatabase get() {
        // The Application provider is read on every call. Whether the same database comes back
        // depends on TelefonyRoomDatabase.Companion.getDatabase.
        return provideTelefonyRoomDatabase(module, contextProvider.get());
    }

    public static LocalModule_ProvideTelefonyRoomDatabaseFactory create(LocalModule module, Provider<Application> contextProvider) {
        return new LocalModule_ProvideTelefonyRoomDatabaseFactory(module, contextProvider);
    }

    /**
     * A null database from the module throws NullPointerException with the message below.
     */
    public static TelefonyRoomDatabase provideTelefonyRoomDatabase(LocalModule instance, Application context) {
        return Preconditions.checkNotNull(
                instance.provideTelefonyRoomDatabase(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
