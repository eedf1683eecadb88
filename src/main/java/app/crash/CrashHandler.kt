package app.crash

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welvarex.view.splashScreen.SplashScreenActivity
import java.lang.ref.WeakReference

class CrashHandler(reference: WeakReference<Activity>) : Thread.UncaughtExceptionHandler {
    private var activityRef = reference

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Recorded first, so the report is kept even when no activity is alive to restart.
        FirebaseCrashlytics.getInstance().recordException(e)
        val activity = activityRef.get()

        if (activity != null) {
            // Restart the app from the splash screen shortly after the crash
            val intent = Intent(activity, SplashScreenActivity::class.java)
            intent.putExtra("crash", true)
            // Clears the old task so the relaunch starts a fresh stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent = PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            val mgr = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Relaunches the splash screen 100 ms from now. RTC does not wake a sleeping device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
            activity.finish()
        }
        // Ends the process, so the alarm, when set, starts the app in a new one; without an
        // activity the app is not left running with a dead thread.
        System.exit(2)
    }
}
