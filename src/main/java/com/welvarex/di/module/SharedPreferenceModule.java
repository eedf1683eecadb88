/*
 * Builds the AppPreferences object from the Application, creating a new one on each call.
 */
package com.welvarex.di.module;

import android.app.Application;

import app.call.AppPreferences;

public final class SharedPreferenceModule {
    public final AppPreferences providesSharedPref(Application application) {
        return new AppPreferences(application);
    }
}
