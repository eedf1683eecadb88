package com.welvarex.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.StatusState;
import app.call.StatusStreams;

/**
 * Broadcast receiver which resets the status to idle and cancels the pending alarm.
 */
public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every subscriber of the shared status subject sees the reset to idle.
        StatusStreams.getStatusSubject().onNext(new StatusState.IdleState());

        // Built with the alarm's request code 100 from the received intent, so it matches the alarm
        // set by MyForegroundService.
        PendingIntent pi = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pi.cancel();
    }
}
