package com.welvarex.view.services.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.call.AppPreferences
import app.call.DeviceUtils
import app.call.showMissedCallNotification
import app.call.StatusState
import app.call.StatusStreams
import app.ui.inapp.status.InAppStatusPresenter
import app.ui.inapp.status.InAppStatusView
import app.ui.inapp.status.NotificationChannelWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.welvarex.R
import com.welvarex.data.model.StatusAndRingOption
import com.welvarex.data.model.entity.InAppUsers
import com.welvarex.data.model.entity.StatusInformation
import com.welvarex.data.model.entity.UserProfile
import com.welvarex.data.model.event.StatusUpdateEvent
import com.welvarex.utils.AlarmReceiver
import com.welvarex.utils.receiver.BatteryStateReceiver
import com.welvarex.view.splashScreen.SplashScreenActivity
import dagger.android.AndroidInjection
import io.paperdb.Paper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Random
import javax.inject.Inject

/**
 * Foreground service that keeps the status notification shown and reacts to
 * missed calls, call start/stop and battery changes.
 *
 * Responsible for managing the status of the application and setting the ringer
 * for the status the user has selected.
 */
class MyForegroundService : Service(), InAppStatusView {

    @Inject
    lateinit var presenter: InAppStatusPresenter

    @Inject
    lateinit var mySharedPref: AppPreferences

    private val disposables = CompositeDisposable()
    private val batteryReceiver = BatteryStateReceiver()
    private lateinit var userProfile: UserProfile
    private var statusAndRingOption: StatusAndRingOption? = null
    /**
     * Starts at 0, so an empty first list does not trigger a fetch.
     */
    private var inAppUserCount: Int = 0
    private var foregroundStarted = false
    private lateinit var notificationManager: NotificationManager

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onBatteryStateSaved() {
        mySharedPref.isHighBatterStatusUpdated = true
        mySharedPref.isLowBatterStatusUpdated = false
    }

    override fun showInAppUsers(inAppUsers: List<InAppUsers>) {
        // Only a change in size triggers a refetch. A list of the same size with different users
        // is not refetched.
        if (inAppUserCount != inAppUsers.size) {
            inAppUserCount = inAppUsers.size
            presenter.fetchLatestInAppUserInformation(inAppUsers)
        }
    }

    override fun onInAppUsersFetched() {
        EventBus.getDefault().post(StatusUpdateEvent())
    }

    private fun showNotification(notification: Notification, id: Int) {
        notificationManager.notify(id, notification)

        /**
         * Since the service needs to stay in the foreground
         * start foreground service with the status notification always
         */
        if (id == 100)
            startForeground(id, notification)
    }

    private fun updateStatusFromPrefs() {
        //Load status information
        presenter.getStatusInformationById(mySharedPref.defaultUserStatus)
    }

    private fun showStatusNotification() {
        statusAndRingOption?.apply {
            val intent = Intent(applicationContext, SplashScreenActivity::class.java)
            val changeStatusIntent = Intent(applicationContext, SplashScreenActivity::class.java)
            changeStatusIntent.putExtra("data", "change_status_notification")
            changeStatusIntent.putExtra("documentId", userProfile.selectedStatusId)
            changeStatusIntent.putExtra("status_type", userProfile.selectedStatusType)

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

            changeStatusIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

            // Random request codes give each PendingIntent its own slot, so the two intents never
            // share extras. The content intent stays usable for every tap on the ongoing
            // notification.
            val pendingIntent = PendingIntent.getActivity(
                this@MyForegroundService,
                Random().nextInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            val changeStatusPendingIntent = PendingIntent.getActivity(
                this@MyForegroundService,
                Random().nextInt(),
                changeStatusIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            // The default status has no end time, so its message carries no duration.
            val msg = if (documentId == mySharedPref.defaultUserStatus) {
                String.format(getString(R.string.status_set_for_all_the_time), ringTitle)
            } else {
                String.format(getString(R.string.set_status_for), time, timeUnit, ringTitle)
            }
            val remoteViews = RemoteViews(packageName, R.layout.status_notification)
            remoteViews.setTextViewText(R.id.tvFrom, statusName)
            remoteViews.setTextViewText(R.id.tvStatusDuration, msg)
            remoteViews.setOnClickPendingIntent(R.id.tvChangeStatus, changeStatusPendingIntent)

            createNotificationBuilder(100).apply {
                this.setContent(remoteViews)
                this.setContentIntent(pendingIntent)
                this.setSmallIcon(R.mipmap.ic_launcher_round)
                this.setPriority(NotificationCompat.PRIORITY_MAX)
            }.also { builder ->

                val notification = builder.build()
                // This replaces the builder's flags, so the status notification cannot be swiped
                // or cleared.
                notification.flags = Notification.FLAG_NO_CLEAR or
                    Notification.FLAG_ONGOING_EVENT

                // The text is posted first without an icon. The NotificationTarget below re-posts
                // notification 100 with the bitmap once Glide has loaded it.
                showNotification(notification, 100)
                //Load the status image
                val target = NotificationTarget(
                    this@MyForegroundService,
                    R.id.ivStatusIcon,
                    remoteViews, notification, 100
                )

                Glide.with(applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .into(target)
            }
        }
    }

    private fun onCallStateChanged(isCallStarted: Boolean) {
        presenter.setCallStatus(isCallStarted)
    }

    /**
     * The two preference flags are toggled by onLowBatteryUpdated and onBatteryStateSaved. Each
     * presenter call therefore fires once per crossing of 15%. For example, 16→15 fires the low
     * update, and a later 14 does nothing until the level rises to 16.
     */
    private fun handleBatteryLevel(batteryLevel: Int) {
        //Update the status only once when the battery level switches between low and ok
        if (batteryLevel in 0..15 && !mySharedPref.isLowBatterStatusUpdated)
            presenter.updateLowBatteryState()
        else if (batteryLevel > 15) if (!mySharedPref.isHighBatterStatusUpdated)
            presenter.setBatteryStateOk()
    }

    override fun showUserProfile(userProfile: UserProfile) {
        Timber.d("Got user profile in the foreground service")
        /**
         * Only update the information if the selected status changed
         */
        if (this::userProfile.isInitialized) {
            if (this.userProfile.selectedStatusId != userProfile.selectedStatusId) {
                this.userProfile.selectedStatusId = userProfile.selectedStatusId
                this.userProfile.selectedStatusType = userProfile.selectedStatusType
                //Load the information about the status which is being chosen
                presenter.getStatusAndRingOption(this.userProfile.selectedStatusId)
            }
        } else {
            this.userProfile = userProfile
            val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
            // Capacity is a percentage from 0 to 100.
            val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

            //initial updates of state
            if (level <= 15) {
                presenter.updateLowBatteryState()
            } else {
                presenter.setBatteryStateOk()
            }

            presenter.getStatusAndRingOption(this.userProfile.selectedStatusId)
        }
    }

    override fun onError(message: String?, throwable: Throwable) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun onLowBatteryUpdated() {
        mySharedPref.isHighBatterStatusUpdated = false
        mySharedPref.isLowBatterStatusUpdated = true
    }

    override fun showAllStatusInformation(statusInformation: Map<String, StatusInformation>) {
        Paper.book().write("status_information", statusInformation)
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()

        presenter.attach(this)

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // After each handled state, ClearedState is pushed so the subject no longer holds that
        // event. ClearedState matches no branch here, so the nested onNext does nothing.
        disposables.add(StatusStreams.statusSubject.subscribe { state ->
            when (state) {
                is StatusState.SelectedStatusState -> {
                    state.documentId?.let {
                        presenter.getStatusAndRingOption(it)
                    }
                    StatusStreams.statusSubject.onNext(StatusState.ClearedState())
                }
                is StatusState.MissedCallState -> {
                    // The counter is incremented before notifying, so the first missed call shows
                    // 1.
                    mySharedPref.missedCallCount += 1
                    showMissedCallNotification(
                        application,
                        mySharedPref.missedCallCount,
                        state.number
                    )
                    StatusStreams.statusSubject.onNext(StatusState.ClearedState())
                }
                is StatusState.BatteryState -> {
                    handleBatteryLevel(state.batteryPercent)
                    StatusStreams.statusSubject.onNext(StatusState.ClearedState())
                }
                is StatusState.IdleState -> {
                    updateStatusFromPrefs()
                    StatusStreams.statusSubject.onNext(StatusState.ClearedState())
                }
            }
        })

        //Register the battery status receiver to receive notifications whenever there is a change in battery state
        Timber.d("Registering BatteryStateReceiver")
        // ACTION_BATTERY_CHANGED can only be received by a receiver registered at runtime.
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(batteryReceiver, ifilter)
    }

    override fun onDestroy() {
        // A failure during teardown, such as unregistering a receiver that is not registered, is
        // only logged. This lets super.onDestroy still run.
        try {
            Timber.d("Service killed")
            unregisterReceiver(batteryReceiver)
            stopForeground(true)
            disposables.dispose()
            // Pending presenter loads end with the service and no longer call back into it.
            presenter.disposables.dispose()
            presenter.attach(null)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            when (action) {
                "start_foreground_service" -> {
                    // Foreground is entered once with a bare notification on id 100. Later status
                    // notifications on the same id replace it.
                    if (!foregroundStarted) {
                        val builder = createNotificationBuilder(100)
                        builder.setSmallIcon(R.mipmap.ic_launcher_round)
                        startForeground(100, builder.build())
                        foregroundStarted = true
                    }
                    presenter.getUserProfileInformation()
                    presenter.getInAppUserListFromDatabase()
                    presenter.getAllStatusInformation()
                }
                "stop_foreground_service" -> {
                    stopForeground(true)
                    // Stops the service only if startId is the most recent start request.
                    stopSelfResult(startId)
                }
                "mute_unmute_notification" -> {
                    showStatusNotification()
                }
                "call_started" -> {
                    onCallStateChanged(true)
                }
                "call_stopped" -> {
                    onCallStateChanged(false)
                }
            }
        }
        // After a restart the intent is null, and the apply block skips it.
        return START_STICKY
    }

    override fun showStatusAndRingOption(statusAndRingOption: StatusAndRingOption?) {
        // Logs true when there is no option.
        Timber.d("Got status and ring option %b", statusAndRingOption == null)
        this.statusAndRingOption = statusAndRingOption
        // Without a ringTitle, neither the ringer, the alarm nor the notification is updated.
        statusAndRingOption?.ringTitle?.let {
            //Set the ringer for the selected ring option
            val am = getSystemService(AUDIO_SERVICE) as AudioManager
            DeviceUtils.applyRingOption(mySharedPref, am, it)

            val intent = Intent(applicationContext, AlarmReceiver::class.java)
            // A fixed request code and an equal intent yield the same PendingIntent.
            // AlarmManager.set then replaces any earlier alarm instead of adding another.
            val pendingIntent =
                PendingIntent.getBroadcast(applicationContext, 100, intent, 0)

            // The default is 2 hours = 7,200,000 ms, used when timeUnit matches none of the cases
            // below. For example, 30 "minute/s" gives 1,800,000 ms and 1 "day/s" gives 86,400,000
            // ms.
            var timeInMS: Long = 1000L * 60 * 60 * 2
            val timeUnit = statusAndRingOption.timeUnit
            val time = statusAndRingOption.time

            //Find out in how many ms we need to set the alarm
            when (timeUnit) {
                "minute/s" -> {
                    timeInMS = time * 1000L * 60
                }
                "hour/s" -> {
                    timeInMS = time * 1000L * 60 * 60
                }
                "day/s" -> {
                    timeInMS = time * 1000L * 60 * 60 * 24
                }
            }

            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + timeInMS,
                pendingIntent
            )

            //Call the notification manager to show the notification
            showStatusNotification()
        }
    }

    private fun createNotificationBuilder(notificationId: Int): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id 100 selects the status channel. Any other id selects the missed-call channel.
            val channelName = if (notificationId == 100) {
                getString(R.string.status_notification_channel)
            } else {
                getString(R.string.missed_call_reminder)
            }

            val importance = NotificationManager.IMPORTANCE_MAX

            val channels =
                NotificationChannelWrapper(
                    this,
                    channelName,
                    importance
                )
            NotificationCompat.Builder(this, channels.channelId)
        } else {
            @Suppress("DEPRECATION")
            NotificationCompat.Builder(this)
        }
    }

    override fun showStatusInformation(statusInformation: StatusInformation?) {
        // A null status is ignored.
        if (statusInformation != null) {
            val ringOption = statusInformation.ringOption
            presenter.setImportantStatus(
                ringOption?.message,
                ringOption?.time?.toString(),
                ringOption?.timeUnit,
                ringOption?.ringOptionId,
                statusInformation.documentId
            )
        }
    }
}
