/*
 * Runs the app's start screen: it first acts on a notification tap carried in the launch intent,
 * then checks in turn for the default dialer role, every runtime permission in requiredPermissions
 * and Do Not Disturb (notification policy) access. Each missing gate opens a system prompt,
 * settings screen or dialog and stops the pass. The pass resumes from onActivityResult,
 * onRequestPermissionsResult or onResume, which call handlePermissionFlow or
 * presenter.checkVersion again. The presenter answers through showVersionConfiguration or onError;
 * both end in navigateToNextScreen, which picks login, onboarding or home and finishes this
 * activity. manualPermissionPending is the state these callbacks share.
 */
package com.welvarex.view.splashScreen

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import app.autostart.core.helper.AutoStartPermissionHelper
import app.call.ui.CallMeActivity
import app.splash.mvp.SplashScreenPresenter
import app.splash.mvp.SplashScreenView
import app.call.DeviceUtils
import app.call.StatusState
import app.call.StatusStreams

import com.welvarex.R
import com.welvarex.data.model.VersionConfiguration
import com.welvarex.view.dialpad.DialPadActivity
import com.welvarex.view.home.HomeScreenActivity
import com.welvarex.view.login.LoginActivity
import com.welvarex.view.onBoarding.OnBoardingActivity

import logging.util.Logger

/**
 * Implements SplashScreenView so the presenter can deliver version results and errors; the attach
 * in onCreate and the detach in onDestroy bound the time it may call back.
 */
class SplashScreenActivity : CallMeActivity(), SplashScreenView {

    // Set from outside this class before onCreate uses it
    lateinit var presenter: SplashScreenPresenter
    /**
     * When true, navigateToNextScreen tags the home intent with coming_from=foreground_service,
     * unless a PHONE_NUMBER extra takes precedence.
     */
    private var comingFromForegroundService: Boolean = false
    /**
     * Becomes true after a denied prompt or a trip to app settings. While true,
     * handlePermissionFlow goes straight to the app details screen, and onResume re-checks the
     * permissions on return.
     */
    private var manualPermissionPending = false
    /**
     * Every entry must be granted for arePermissionsGranted to pass, and the same list, as an
     * array, is sent to the system prompt, so an entry added here is both required and requested.
     */
    private val requiredPermissions = listOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.SEND_SMS,
        Manifest.permission.ANSWER_PHONE_CALLS
         )

    /**
     * Code for the notification policy settings screen; onActivityResult treats any code other
     * than dialerRoleRequestCode as a return from such a screen.
     */
    private val notificationPolicyRequestCode = 98
    /**
     * Passed to requestPermissions; onRequestPermissionsResult compares the returned code to it to
     * tell the permission prompt from other callbacks.
     */
    private val permissionRequestCode = 98
    /**
     * A return under this code reruns handlePermissionFlow in onActivityResult.
     */
    private val dialerRoleRequestCode = 1005

    override fun onCreate(savedInstanceState: Bundle?) {
        makeStatusBarTransparent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // A notification tap arrives as a "data" extra naming its kind, and it is handled before
        // the presenter is attached and before any permission check.
        intent?.let { intent ->
            intent.getStringExtra("data")?.let { data ->
                when (data) {
                    "missed_call_notification", "call_back_notification" -> {
                        // Only the missed-call kind clears the stored missed-call counter; a
                        // call-back tap leaves it as it is.
                        if(data=="missed_call_notification"){
                            mySharedPref.missedCallCount = 0
                        }
                        // With no stored phone number the tap goes to the dial pad with the
                        // number; otherwise home gets both the number and the notification kind.
                        intent.getStringExtra("PHONE_NUMBER")?.let { phoneNumber ->
                                if (mySharedPref.getPhoneNumber().isNullOrEmpty()) {
                                    startActivity(Intent(this, DialPadActivity::class.java).apply {
                                        putExtra("PHONE_NUMBER", phoneNumber)
                                    })
                                } else {
                                    val intent = Intent(this, HomeScreenActivity::class.java).apply {
                                        putExtra("PHONE_NUMBER", phoneNumber)
                                        putExtra("data", data)
                                    }
                                    startActivity(intent)
                                }
                                // finish() does not end onCreate, so it returns here: the tap
                                // opens only its screen. Without a PHONE_NUMBER extra, nothing is
                                // started here.
                                finish()
                                return
                            }
                    }

                    "change_status_notification" -> {
                        // The status change is pushed onto the shared status subject, and, unlike
                        // the call notifications, the normal startup flow still runs afterwards.
                        StatusStreams.getStatusSubject().onNext(
                            StatusState.StatusInformationState(
                                intent.getStringExtra("documentId"),
                                intent.getStringExtra("status_type")
                            )
                        )
                    }

                    else -> {
                        Logger.log("Didn't get known message")
                    }
                }
            }
        }
        // Attached before any branch below can reach presenter.checkVersion.
        presenter.attach(this)


        // A false result means the role prompt is now showing, so onCreate stops here;
        // onActivityResult with dialerRoleRequestCode picks the flow up again.
        val isDefaultDialer = ensureDefaultDialer()
        if (!isDefaultDialer)
            return

        handlePermissionFlow()
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A running instance handles only the status change kind here; the call notification kinds
        // are ignored, and getIntent still returns the intent the activity was started with.
        intent?.let { intent ->
            intent.getStringExtra("data")?.let {
                when (it) {
                    "change_status_notification" -> {
                        StatusStreams.getStatusSubject().onNext(
                            StatusState.StatusInformationState(
                                intent.getStringExtra("documentId"),
                                intent.getStringExtra("status_type")
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denial switches to manual mode, so the next pass, run at once, opens settings
        // instead of asking again.
        if (requestCode == permissionRequestCode) {
            if (!arePermissionsGranted()) {
                manualPermissionPending = true
                handlePermissionFlow()
            } else {
                presenter.checkVersion()
            }
        } else {
            // For other request codes, ensureDndAccess shows its own dialog when access is
            // missing, so this branch only adds a toast and waits for the settings return.
            if (!ensureDndAccess()) {
                showToast(
                    this,
                    getString(R.string.grant_silent_permission)
                )
            } else {
                if (arePermissionsGranted()) {
                    presenter.checkVersion()
                } else {
                    handlePermissionFlow()
                }
            }
        }
    }

    override fun showVersionConfiguration(versionConfig: VersionConfiguration) {
        Logger.log("Getting version information from server")
        // Each of the following server values is written only when it differs from the stored one;
        // equal values cause no write.
        if (versionConfig.importantStatusVersion != mySharedPref.getCurrentImportantStatusVersion()) {
            mySharedPref.setCurrentImportantStatusVersion(versionConfig.importantStatusVersion)
        }
        if (versionConfig.otherStatusVersion != mySharedPref.getCurrentOtherStatusVersion()) {
            mySharedPref.setCurrentOtherStatusVersion(versionConfig.otherStatusVersion)
        }
        if (versionConfig.ringOptionVersion != mySharedPref.getCurrentRingOptionsStatusVersion()) {
            mySharedPref.setCurrentRingOptionsStatusVersion(versionConfig.ringOptionVersion)
        }
        if (versionConfig.defaultUserStatus != mySharedPref.getDefaultUserStatus()) {
            mySharedPref.setDefaultUserStatus(versionConfig.defaultUserStatus)
        }
        if (versionConfig.defaultUserStatusType != mySharedPref.getDefaultUserStatusType()) {
            mySharedPref.setDefaultUserStatusType(versionConfig.defaultUserStatusType)
        }
        if (versionConfig.defaultRingOptions != mySharedPref.getDefaultUserRingOption()) {
            mySharedPref.setDefaultUserRingOption(versionConfig.defaultRingOptions)
        }
        // An empty default message from the server keeps the stored one rather than clearing it.
        if (versionConfig.defaultMessage.isNotEmpty()) {
            mySharedPref.setDefaultMessage(versionConfig.defaultMessage)
        }
        // Marks the first successful fetch; from then on handlePermissionFlow skips checkVersion
        // and navigates directly.
        mySharedPref.setSplashScreenShownOnce(true)
        navigateToNextScreen()
    }

    /**
     * Empty: no progress indicator is shown while the version fetch runs.
     */
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun onError(message: String?, e: Throwable) {
        // Without the versions the next screen still opens; the next start fetches them again.
        navigateToNextScreen()
    }

    private fun arePermissionsGranted(): Boolean {
        // A single missing permission makes the whole check false.
        return requiredPermissions.all { permission ->
            DeviceUtils.hasPermission(permission, this)
        }
    }

    private fun openNotificationPolicySettings() {
        // Opened for a result, so the return lands in onActivityResult, which checks dialer role
        // and policy access again.
        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
        startActivityForResult(intent, notificationPolicyRequestCode)
    }

    private fun handlePermissionFlow() {
        // Gates run in order: permissions, then DND access, then either a first-time version fetch
        // or direct navigation. When ensureDndAccess returns false, its dialog is showing and
        // nothing more happens until the user acts.
        if (arePermissionsGranted()) {
            if (ensureDndAccess()) {
                if (!mySharedPref.isSplashScreenShownOnce()) {
                    presenter.checkVersion()
                } else {
                    navigateToNextScreen()
                }
            }
        } else {
            // Before any denial the system prompt is used, unless the rationale check holds for
            // every permission, in which case the app details screen opens instead.
            if (!manualPermissionPending) {
                if (shouldShowPermissionRationale()) {
                    showToast(this,getString(R.string.error_permission_manually),Toast.LENGTH_LONG)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    // Set before leaving so that onResume, on return from settings, re-checks the
                    // permissions.
                    manualPermissionPending = true
                    startActivity(intent)
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        requiredPermissions.toTypedArray(),
                        permissionRequestCode
                    )
                }
            } else {
                showToast(this,getString(R.string.error_permission_manually),Toast.LENGTH_LONG)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                manualPermissionPending = true
                startActivity(intent)
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The dialer prompt returns here whether accepted or declined; handlePermissionFlow then
        // checks the permissions and DND access again.
        if (requestCode == dialerRoleRequestCode) {
            handlePermissionFlow()
        } else {
            // For other requests, such as the return from the notification policy screen, having
            // both the dialer role and policy access starts the version fetch; otherwise the
            // permission flow runs again.
            val isSuccess = isDefaultDialerWithPolicyAccess()
            if (!isSuccess) {
                handlePermissionFlow()
            } else {
                presenter.checkVersion()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Once the next screen is opened, nothing is fetched again.
        if (isFinishing) return
        // Full success needs the dialer role, policy access, ignored battery optimization and
        // every permission. For example, granting all but leaving battery optimization on skips
        // this branch, and only the manualPermissionPending branch can then start the fetch.
        if (isDefaultDialerWithPolicyAccess() &&
            DeviceUtils.isBatteryOptimizationIgnored(this) &&
            arePermissionsGranted()
        ) {
            presenter.checkVersion()
        } else if (manualPermissionPending) {
            // After a return from app settings, granted permissions alone start the fetch;
            // otherwise only a toast is shown.
            if (arePermissionsGranted()) {
                presenter.checkVersion()
            } else {
                showToast(
                    this,
                    getString(R.string.error_permission_manually)
                )
            }
        }
    }

    private fun shouldShowPermissionRationale(): Boolean {
        // True only if the rationale check holds for all eight permissions; one false result sends
        // handlePermissionFlow to the system prompt instead of app settings.
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALL_LOG) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALL_LOG) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ANSWER_PHONE_CALLS)
    }

    private fun navigateToNextScreen() {
        // Each version answer comes here, and onResume and the permission callbacks can each ask
        // for one; once a screen has been opened, later answers open no other.
        if (isFinishing) return
        // The stored asked flag is read but not set here, so the toast repeats on each navigation
        // while that flag stays false.
        if (AutoStartPermissionHelper.getInstance().hasAutoStartScreen(this) && !mySharedPref.isAutoStartPermissionAsked()) {
            Toast.makeText(
                this,
                "Please grant AutoStart Permission to ensure that the app runs smoothly",
                Toast.LENGTH_LONG
            ).show()
        }

        // No stored phone number leads to login if onboarding was already shown, otherwise to
        // onboarding, but only once DND access is present.
        if (mySharedPref.getPhoneNumber().isNullOrEmpty()) {
            if (mySharedPref.isOnBoardingShown()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else if (ensureDndAccess()) {
                mySharedPref.setOnBoardingShown(true)
                startActivity(Intent(this, OnBoardingActivity::class.java))
            } else {
                // Without DND access the dialog from ensureDndAccess is open; no screen is started
                // and finish is skipped, so the activity stays.
                return
            }
            finish()
        } else {
            // An incoming PHONE_NUMBER extra takes precedence over the foreground service tag; a
            // plain start opens home with no extras.
            if (intent.hasExtra("PHONE_NUMBER")) {
                startActivity(
                    Intent(this, HomeScreenActivity::class.java)
                        .putExtra("PHONE_NUMBER", intent.getStringExtra("PHONE_NUMBER"))
                )
            } else if (comingFromForegroundService) {
                startActivity(
                    Intent(
                        this, HomeScreenActivity::class.java
                    ).putExtra("coming_from", "foreground_service")
                )
            } else {
                startActivity(Intent(this, HomeScreenActivity::class.java))
            }
            finish()
        }
    }

    private fun ensureDefaultDialer(): Boolean {
        // Compares this package with the system's current default dialer package.
        if (packageName != (getSystemService(Context.TELECOM_SERVICE) as TelecomManager).defaultDialerPackage) {
            // Q and later request the dialer role through RoleManager; older versions use the
            // change-default-dialer intent naming this package. Both results come back under
            // dialerRoleRequestCode.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                val roleManager = getSystemService(Context.ROLE_SERVICE) as RoleManager
                val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                startActivityForResult(intent, dialerRoleRequestCode)
            } else {
                val intent =
                    Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(
                        TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                        packageName
                    )
                startActivityForResult(intent, dialerRoleRequestCode)
            }
            // False means a prompt is now showing and the caller should stop.
            return false
        }
        return true
    }

    private fun isDefaultDialerWithPolicyAccess(): Boolean {
        val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

        // 1. Check if your app is the default dialer
        val isDefaultDialer = packageName == telecomManager.defaultDialerPackage
        // Policy access is checked only for the default dialer; otherwise the answer is false at
        // once.
        if (!isDefaultDialer) return false

        // 2. Check if notification policy access is granted
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val hasPolicyAccess = notificationManager.isNotificationPolicyAccessGranted
        if (!hasPolicyAccess) return false

        return true
    }

    private fun ensureDndAccess(): Boolean {
        // Below M the policy check is skipped and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (!manager.isNotificationPolicyAccessGranted) {
                val dialogView =
                    LayoutInflater.from(this).inflate(R.layout.dialog_dnd_permission, null)
                val alertDialog = Dialog(this)
                alertDialog.setContentView(dialogView)
                // Touching outside won't dismiss it; Grant or Deny closes it.
                alertDialog.setCanceledOnTouchOutside(false)
                dialogView.findViewById<TextView>(R.id.tvGrant).setOnClickListener {
                    // Grant opens the settings screen for a result before the dialog closes, so
                    // the flow resumes in onActivityResult.
                    openNotificationPolicySettings()
                    alertDialog.dismiss()
                }
                dialogView.findViewById<TextView>(R.id.tvDeny).setOnClickListener {
                    // Deny only shows a toast; the flow waits for a later onResume or callback.
                    showToast(
                        this,
                        getString(R.string.do_not_disturb_permission_not_granted)
                    )
                    alertDialog.dismiss()
                }
                alertDialog.show()
                // Sized after show: full width, content height, with the default window background
                // removed.
                alertDialog.window?.run {
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setBackgroundDrawable(null)
                }
                // False tells callers the dialog is up and they should wait for the user.
                return false
            }
        }
        return true
    }
}
