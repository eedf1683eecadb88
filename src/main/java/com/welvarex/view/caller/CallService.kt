/*
 * Connects the system's telecom callbacks to the shared CallManager. For each added call it
 * records the call and this service, starts the call screen and posts an ongoing notification.
 * When the call is removed, it clears the call and cancels that notification. Tapping the
 * notification reopens CallActivity, and its two actions broadcast ACCEPT_CALL or DECLINE_CALL to
 * CallActionReceiver.
 */
package com.welvarex.view.caller

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telecom.Call
import android.telecom.InCallService
import androidx.core.app.NotificationCompat
import app.call.CallManager
import app.ui.inapp.status.NotificationChannelWrapper
import com.welvarex.R
import com.welvarex.utils.receiver.CallActionReceiver

/**
 * The in-call service the system binds while the app is the default dialer. It hands each new
 * call and itself to CallManager, opens CallActivity, and drops the call from CallManager once the
 * system removes it. While a call is held, a notification offers Answer and Decline through
 * CallActionReceiver.
 */
class CallService : InCallService() {

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        // A later call overwrites this, so CallManager only tracks the most recent call.
        CallManager.currentCall = call
        CallManager.currentService = this
        startActivity(Intent(this, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        showCallNotification()
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        // Only the tracked call clears state. Removing an older, replaced call leaves the newer
        // call and its notification in place.
        if (CallManager.currentCall == call) {
            CallManager.currentCall = null
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(CALL_NOTIFICATION_ID)
        }
    }

    private fun showCallNotification() {
        // From Android O a notification needs a channel. The wrapper supplies its id at high
        // importance so the notification can interrupt the user.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(this, NotificationChannelWrapper(this,
                getString(R.string.in_call_channel), NotificationManager.IMPORTANCE_HIGH).channelId)
        } else {
            @Suppress("DEPRECATION")
            NotificationCompat.Builder(this)
        }
        // Request code 0 and no flags, so later calls with the same intent share one
        // PendingIntent.
        val screen = PendingIntent.getActivity(this, 0,
            Intent(this, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0)
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(getString(R.string.in_call_channel))
            .setContentIntent(screen)
            .setOngoing(true)
            .addAction(0, getString(R.string.in_call_answer), action(ACCEPT_CALL))
            .addAction(0, getString(R.string.in_call_decline), action(DECLINE_CALL))
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(CALL_NOTIFICATION_ID, builder.build())
    }

    /**
     * Both actions use request code 0 but differ in their action string, so the system keeps them
     * as two separate PendingIntents.
     */
    private fun action(name: String): PendingIntent =
        PendingIntent.getBroadcast(this, 0, Intent(this, CallActionReceiver::class.java).setAction(name), 0)

    companion object {
        // notify and cancel share this id, so removing the call clears exactly this notification.
        const val CALL_NOTIFICATION_ID = 113
        // CallActionReceiver must match these action strings to answer or decline.
        const val ACCEPT_CALL = "com.welvarex.dialer.action.ACCEPT_CALL"
        const val DECLINE_CALL = "com.welvarex.dialer.action.DECLINE_CALL"
    }
}
