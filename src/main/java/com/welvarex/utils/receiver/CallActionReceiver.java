/*
 * Maps two broadcast actions onto the current call: decline rejects or disconnects it, and accept
 * answers it. A null action or any other action does nothing.
 */
package com.welvarex.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.CallManager;

import kotlin.jvm.internal.Intrinsics;

public final class CallActionReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(intent, "intent");

    String action = intent.getAction();
    if (action != null) {
      // The case labels are hash codes of the two action strings. The equals check inside each
      // case guards against another string with the same hash.
      switch (action.hashCode()) {
        case -243909293:
          if (action.equals("com.welvarex.dialer.action.DECLINE_CALL")) {
            CallManager.actions.rejectOrDisconnect();
          }
          break;
        case 1230743177:
          if (action.equals("com.welvarex.dialer.action.ACCEPT_CALL")) {
            CallManager.actions.answer();
          }
          break;
      }
    }
  }
}
