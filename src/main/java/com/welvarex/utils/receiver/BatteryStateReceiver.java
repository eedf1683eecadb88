/*
 * Turns a battery broadcast into a percentage and pushes it as a BatteryState onto the shared
 * status stream, so each listener of StatusStreams sees every update.
 */
package com.welvarex.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.call.StatusState;
import app.call.StatusStreams;

import timber.log.Timber;

public final class BatteryStateReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Timber.d("onReceive called");
    if (intent != null) {
      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
      int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
      boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

      // Scales the raw level to 0–100: level 50 of scale 200 gives 50 * 100 / 200 = 25. A missing
      // level, or a zero or missing scale, gives -1.
      int batteryLevel = level >= 0 && scale > 0 ? level * 100 / scale : -1;
      Timber.d("Current battery level = %d", batteryLevel);
      StatusStreams.getStatusSubject().onNext(new StatusState.BatteryState(batteryLevel));
    }
  }
}
