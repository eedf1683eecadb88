/*
 * Supplies the app's TelefonyRoomDatabase by asking the database companion for it with the
 * Application context.
 */
package com.welvarex.di.module;

import android.app.Application;

import com.welvarex.data.local.TelefonyRoomDatabase;

public final class LocalModule {
    public final TelefonyRoomDatabase provideTelefonyRoomDatabase(Application context) {
        return TelefonyRoomDatabase.Companion.getDatabase(context);
    }
}
