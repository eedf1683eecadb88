/*
 * Starts the app's foreground service after the device boots, but only when a stored session token
 * exists. Preferences come through Dagger injection, which must run first in onReceive, or the
 * token read below throws.
 */
package com.welvarex.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.call.AppPreferences;

import dagger.android.AndroidInjection;

import com.welvarex.view.services.notification.MyForegroundService;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * This is the The BootCompleted  BroadcastReceiver,
 * in order to restart the service of the app, once system is restarted.
 */

public final class BootCompletedReceiver extends BroadcastReceiver {
    /**
     * Set by AndroidInjection.inject in onReceive and null before that call.
     */
    public AppPreferences mySharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        AndroidInjection.inject(this, context);
        Timber.d("Boot completed");
        AppPreferences sharedPref = this.mySharedPref;
        if (sharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mySharedPref");
        }
        CharSequence token = sharedPref.getToken();
        // A null or empty token, or any action other than boot completed, leaves the service
        // unstarted.
        if (!(token == null || token.length() == 0)) {
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED")) {
                Intent service = new Intent(context, MyForegroundService.class);
                service.setAction("start_foreground_service");
                if (context != null) {
                    // ContextCompat calls startForegroundService on API 26 and later, and plain
                    // startService before that.
                    ContextCompat.startForegroundService(context, service);
                    return;
                }
            }
        }
    }
}
