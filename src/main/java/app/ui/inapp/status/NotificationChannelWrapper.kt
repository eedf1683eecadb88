/*
 * A ContextWrapper that, on construction, creates a notification channel whose id and name are
 * both primaryChannel, with sound and vibration turned off. It is limited to API 26 and above.
 */
package app.ui.inapp.status

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
class NotificationChannelWrapper(base: Context, primaryChannel: String, importance: Int) : ContextWrapper(base) {
    val channelId: String
    private var notificationManager: NotificationManager? = null


    val manager: NotificationManager
        get() {
            // The manager is fetched on first access and cached; init already triggers this.
            if (notificationManager == null) notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            return notificationManager!!
        }

    init {
        channelId = primaryChannel
        val channel = NotificationChannel(channelId, channelId, importance)
        channel.setSound(null, null)
        channel.enableVibration(false)
        manager.createNotificationChannel(channel)
    }
}
