/*
 * Adapts SharedPreferenceModule.providesSharedPref to a Dagger Factory. get() resolves the
 * Application and calls the static helper. That helper rejects a null result.
 */
package com.welvarex.di.module;

import android.app.Application;

import app.call.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferenceModule_ProvidesSharedPrefFactory implements Factory<AppPreferences> {
    public final SharedPreferenceModule module;

    /**
     * Holds the Application until get() needs it.
     */
    public final Provider<Application> applicationProvider;

    public SharedPreferenceModule_ProvidesSharedPrefFactory(SharedPreferenceModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppPreferences get() {
        // Each call reads the Application provider and yields a fresh AppPreferences, because the
        // module method always constructs one.
        return providesSharedPref(module, applicationProvider.get());
    }

    public static SharedPreferenceModule_ProvidesSharedPrefFactory create(
            SharedPreferenceModule module, Provider<Application> applicationProvider) {
        return new SharedPreferenceModule_ProvidesSharedPrefFactory(module, applicationProvider);
    }

    /**
     * A null return from the module method throws NullPointerException instead of passing null on.
     */
    public static AppPreferences providesSharedPref(SharedPreferenceModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.providesSharedPref(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
