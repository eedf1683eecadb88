package com.welvarex.view.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.call.AppPreferences
import app.ui.inapp.status.NotificationChannelWrapper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welvarex.R
import com.welvarex.view.splashScreen.SplashScreenActivity
import dagger.android.AndroidInjection
import timber.log.Timber
import java.util.Random
import javax.inject.Inject

/**
 * Receives call-back requests through Firebase Cloud Messaging and shows a notification
 * with a button that lets the user call the sender back.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var mySharedPref: AppPreferences

    /**
     * Chosen once per service instance, so each new call-back notification from this instance
     * replaces the previous one. A new instance draws a new id, so notifications from earlier
     * instances stay.
     */
    private val notificationId = Random().nextInt()
    private lateinit var notificationChannels: NotificationChannelWrapper
    private lateinit var notificationManager: NotificationManager

    private fun createBuilder(): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(this, notificationChannels.channelId)
        } else {
            @Suppress("DEPRECATION")
            NotificationCompat.Builder(this)
        }
    }

    private fun showNotification(notification: Notification, id: Int) {
        notificationManager.notify(id, notification)
    }

    private fun showCallBackNotification(phoneNumber: String, senderName: String) {
        val intent = Intent(applicationContext, SplashScreenActivity::class.java)
        intent.apply {
            putExtra("PHONE_NUMBER", phoneNumber)
            putExtra("data", "call_back_notification")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        //Append the sender name in bold
        val builder = SpannableStringBuilder().append(getString(R.string.call_me_request_from))
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The start offset is taken before the name is appended, so the bold span covers only the
        // sender name. INCLUSIVE_EXCLUSIVE makes text inserted at the start bold and text added at
        // the end plain.
        val start = builder.length
        builder.append(senderName)
        builder.setSpan(
            boldSpan,
            start,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val remoteViews = RemoteViews(packageName, R.layout.call_back_notification)
        remoteViews.setTextViewText(R.id.tvFrom, builder)
        remoteViews.setOnClickPendingIntent(R.id.tvCallBack, pendingIntent)

        createBuilder().apply {
            setContent(remoteViews)
            setDefaults(Notification.DEFAULT_ALL)
            setOngoing(false)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setSmallIcon(R.mipmap.ic_launcher_round)
            setStyle(NotificationCompat.BigTextStyle().bigText(builder))
            setPriority(NotificationCompat.PRIORITY_MAX)
        }.also { builder ->
            val notification = builder.build()
            // This assignment replaces every flag the builder set, leaving only FLAG_AUTO_CANCEL.
            notification.flags = Notification.FLAG_AUTO_CANCEL
            showNotification(notification, this.notificationId)
        }
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.d("Got the notification")
        val data = message.data
        val phoneNumber = data["phoneNumber"]
        val senderName = data["senderName"]
        // Both fields must be non-blank. Otherwise the message is dropped without a notification.
        if (!phoneNumber.isNullOrBlank() && !senderName.isNullOrBlank()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This is set only on O and above. createBuilder reads channelId only on the same
                // branch, so the lateinit field is always set before it is read.
                notificationChannels = NotificationChannelWrapper(
                    this,
                    getString(R.string.call_me),
                    NotificationManager.IMPORTANCE_LOW
                )
            }
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            showCallBackNotification(phoneNumber, senderName)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Cleared so that Home uploads the new token.
        if (this::mySharedPref.isInitialized) {
            mySharedPref.isFcmTokenSet = false
        }
    }
}
