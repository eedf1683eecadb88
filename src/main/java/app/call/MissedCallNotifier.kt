/*
 * Posts a missed-call notification with a custom layout; tapping it opens SplashScreenActivity.
 * showMissedCallNotification registers the channel on Android O and later, fills a RemoteViews
 * layout, and wraps the launch intent in one PendingIntent used by both the call-back view and the
 * notification body. It posts under the fixed id 112, so each new call replaces the previous
 * notification. lookupContactName turns a number into a display name through the contacts
 * PhoneLookup provider.
 */
package app.call

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.welvarex.R
import com.welvarex.view.splashScreen.SplashScreenActivity

fun showMissedCallNotification(
    applicationContext: Application,
    missedCallCount: Int,
    number: String
) {
    val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from API 26, and calling this on every notification is allowed because
    // re-creating a channel with the same id keeps the user's changes to it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        mNotificationManager.createNotificationChannel(
            NotificationChannel(
                applicationContext.getString(R.string.missed_call_reminder),
                applicationContext.getString(R.string.missed_call_reminder_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setShowBadge(true)
            }
        )
    }
    val resultIntent = Intent(applicationContext, SplashScreenActivity::class.java)
    resultIntent.putExtra("data", "missed_call_notification")
    val notificationLayout = RemoteViews(applicationContext.packageName, R.layout.status_missed_call_notification)
    // A count of 2 or more shows only the formatted count. A count of 1, or 0 and below, names the
    // caller and passes the number to the activity as PHONE_NUMBER.
    if (missedCallCount > 1){
        notificationLayout.setTextViewText(R.id.tvFromText, String.format(applicationContext.getString(R.string.number_missed_call),missedCallCount))
    }else{
        notificationLayout.setTextViewText(R.id.tvFromText, applicationContext.getString(R.string.missed_call_from))
        val contactName = lookupContactName(applicationContext, number)
        notificationLayout.setTextViewText(R.id.tvFrom, contactName)
        notificationLayout.setViewVisibility(R.id.tvFrom, View.VISIBLE)
        resultIntent.putExtra("PHONE_NUMBER", number)
    }

    // With SINGLE_TOP added to CLEAR_TOP, an existing SplashScreenActivity on top receives the
    // intent through onNewIntent instead of being recreated.
    resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    // Request code 112 is reused on every call. FLAG_UPDATE_CURRENT then replaces the old extras,
    // so the notification carries only the latest data and PHONE_NUMBER values.
    val resultPendingIntent = PendingIntent.getActivity(
        applicationContext,
        112,
        resultIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    notificationLayout.setOnClickPendingIntent(R.id.tvCallBack, resultPendingIntent)

    val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
        applicationContext, applicationContext.getString(
            R.string.missed_call_reminder
        ))
        .setGroup("com.welvarex.missed_call_group")
        .setContentTitle(applicationContext.getString(R.string.missed_call))
        .setContentText(String.format(applicationContext.getString(R.string.number_missed_call),missedCallCount))
        .setCustomContentView(notificationLayout)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setGroupSummary(false)
        .setAutoCancel(true)
        .setContentIntent(resultPendingIntent)

    mNotificationManager.notify(
        112,
        mBuilder.build()
    )
}

/**
 * Returns the contact's display name for [phoneNumber], or [phoneNumber] itself
 * when no name is found or the lookup fails.
 */
fun lookupContactName(context: Context?, phoneNumber: String?): String? {
    // Starts as the number, so no match, a null cursor or any thrown exception returns it. A null
    // context throws at the !! below and ends up here too.
    var contactName = phoneNumber
    try {
        val contentResolver = context!!.contentResolver
        val phoneLookupUri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(phoneNumber)
        )

        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
        // use closes the cursor, and only the first matching row's DISPLAY_NAME is taken.
        contentResolver.query(phoneLookupUri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else phoneNumber
        }?.let { contactName = it }
    }catch (e: Exception){

    }
    return contactName
}
