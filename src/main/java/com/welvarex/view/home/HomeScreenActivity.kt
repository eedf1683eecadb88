/*
 * Runs the main screen: a navigation drawer, a bottom bar and a three-page ViewPager that follow
 * each other, plus the calls into StatusPresenter whose answers come back through the HomeView
 * methods. Loading runs as a chain. onStart asks for the user profile, and showUserProfile asks
 * for the important and other statuses. showOtherStatus then asks for the combined status and ring
 * options, and a non-empty result starts MyForegroundService. A status subject from StatusStreams
 * and an event bus can also move the pager. Logout stops the service, waits for onLoggedOut, and
 * then clears the session and returns to the splash screen.
 */
package com.welvarex.view.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.call.ui.CallMeActivity
import app.status.presenter.HomePagerAdapter
import app.status.presenter.HomeView
import app.status.presenter.StatusPresenter
import app.call.DeviceUtils
import app.call.StatusState
import app.call.StatusStreams
import app.call.getErrorImage
import app.call.getPlaceholderImage
import app.call.loadImage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.ismaeldivita.chipnavigation.ChipNavigationBar
import com.welvarex.R
import com.welvarex.data.model.StatusAndRingOption
import com.welvarex.data.model.entity.ImportantStatus
import com.welvarex.data.model.entity.OtherStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.UserProfile
import com.welvarex.data.model.event.Event
import com.welvarex.data.model.event.SwitchToCallHistoryFragment
import com.welvarex.data.model.event.UpdateUIEvent
import com.welvarex.view.blockedContacts.BlockedContactsActivity
import com.welvarex.view.custom_webview.CustomWebViewActivity
import com.welvarex.view.dialpad.DialPadActivity
import com.welvarex.view.invitefriends.InviteFriendsActivity
import com.welvarex.view.myProfile.MyProfileActivity
import com.welvarex.view.search.ContactSearchActivity
import com.welvarex.view.services.notification.MyForegroundService
import com.welvarex.view.splashScreen.SplashScreenActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_home.*
import timber.log.Timber
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's HomeView and the drawer's item listener. userProfile stays unset until
 * the first showUserProfile, so any code reading it must run after that call.
 */
class HomeScreenActivity : CallMeActivity(), NavigationView.OnNavigationItemSelectedListener,
    HomeView {
    /**
     * Holds the status-subject subscription made in onCreate. It is disposed in onDestroy and
     * again in onLoggedOut, and disposing it a second time does nothing.
     */
    val disposables = CompositeDisposable()
    lateinit var presenter: StatusPresenter
    lateinit var toggle: ActionBarDrawerToggle
    lateinit var userProfile: UserProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The view is attached before setupViews, because setupViews can call
        // presenter.updateFcmToken.
        presenter.attachView(this)
        setupViews()

        // The adapter is set after setupViews has added the page listener, so the bar and the
        // pager are linked before any page is shown.
        vPager.adapter = HomePagerAdapter(supportFragmentManager)
        mainParent.requestFocus()
        // A launch that carries a phone number forwards straight to the dial pad.
        handleDialIntent(intent)

        // The same subject receives a StatusInformationState when the status icon is tapped in
        // onClick, so that tap ends here and moves the pager to page 2.
        disposables.add(StatusStreams.getStatusSubject().subscribe {
            when (it) {
                is StatusState.StatusInformationState -> {
                    // post defers the change until the pager's pending layout has run. The move
                    // happens only once the pager holds at least two child views.
                    vPager.post({
                        if (vPager.childCount >= 2) {
                            vPager.currentItem = 2
                        }
                    })
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Covers an existing instance brought back with a new intent, where onCreate does not run
        // again.
        handleDialIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen reloads the profile and the chain of
        // status loads that follows it.
        refreshStatus()
    }

    fun refreshStatus() {
        presenter.loadUserProfile()
    }

    /**
     * Only a non-null, non-empty PHONE_NUMBER extra starts DialPadActivity, and the same extra is
     * passed on under the same key. A null intent, a missing extra or an empty string does
     * nothing.
     */
    fun handleDialIntent(intent: Intent?) {
        intent?.let {
            it.getStringExtra("PHONE_NUMBER")?.let {
                if (it.isNotEmpty()) {
                    startActivity(
                        Intent(
                            this,
                            DialPadActivity::class.java
                        ).putExtra("PHONE_NUMBER", intent.getStringExtra("PHONE_NUMBER"))
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // The view is detached before the subscription is disposed, so late presenter answers do
        // not reach a destroyed activity.
        presenter.detachView()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Creates UI elements and initialise UI related states
     */
    fun setupViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toggle below is built with a null toolbar, so it does not supply the navigation
        // icon. The icon and click listener set next take its place.
        toolbar.navigationIcon = null
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)

        val navigationView = findViewById<NavigationView>(R.id.nav_view)

        // The two string resources describe opening and closing the drawer for accessibility.
        toggle =
            ActionBarDrawerToggle(
                this,
                drawerLayout,  /* nav drawer open - description for accessibility */
                null,
                R.string.navigation_drawer_open,  /* nav drawer close - description for accessibility */
                R.string.navigation_drawer_close
            )

        toolbar.setNavigationIcon(R.drawable.ic_hamburger_padding)
        // Opens the drawer itself, because the toggle is not linked to this toolbar.
        toolbar.setNavigationOnClickListener(
            DrawerOpenListener(drawerLayout)
        )
        toolbar.setOnMenuItemClickListener(NoOpMenuItemClickListener)

        // Taps are routed to the private onClick, which acts only on the status icon's id.
        ivStatusMenu.setOnClickListener(View.OnClickListener {
            onClick(it)
        })
        drawerLayout.addDrawerListener(toggle)
        // syncState is called after the toggle is added as a drawer listener, so its state matches
        // whether the drawer is open now.
        toggle.syncState()
        ivDialer.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    DialPadActivity::class.java
                )
            )
        }

        etSearch.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ContactSearchActivity::class.java
                )
            )
        }

        // After this, the drawer background's corner shape is rebuilt with 100f rounded top-right
        // and bottom-right corners. The cast requires that background to be a
        // MaterialShapeDrawable, or it throws ClassCastException.
        navigationView.setNavigationItemSelectedListener(this)

        (navigationView.background as MaterialShapeDrawable).shapeAppearanceModel =
            (navigationView.background as MaterialShapeDrawable).shapeAppearanceModel
                .toBuilder()
                .setTopRightCorner(CornerFamily.ROUNDED, 100f)
                .setBottomRightCorner(CornerFamily.ROUNDED, 100f)
                .build()
        bottomNavigationBar.e(R.id.home, true)
        // The bar's selection goes to the pager here, and onPageSelected sends the pager's
        // position back to the bar, so the two stay in step.
        bottomNavigationBar.setOnItemSelectedListener(object : ChipNavigationBar.b_2 {
            override fun a(itemId: Int) {
                // Maps home, call and status to pages 0, 1 and 2 with a smooth scroll. Any other
                // id leaves the pager where it is.
                when (itemId) {
                    R.id.home -> {
                        vPager.setCurrentItem(0, true)
                    }

                    R.id.call -> {
                        vPager.setCurrentItem(1, true)
                    }

                    R.id.status -> {
                        vPager.setCurrentItem(2, true)
                    }
                }
            }
        })
        // Keeps up to three pages on each side of the current one alive, so pages are not rebuilt
        // when switching between them.
        vPager.offscreenPageLimit = 3
        vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // An UpdateUIEvent is posted on every page change, before the bar is updated.
                EventBus.getDefault().post(UpdateUIEvent())
                when (position) {
                    0 -> {
                        bottomNavigationBar.e(R.id.home, true)

                    }

                    1 -> {
                        bottomNavigationBar.e(R.id.call, true)

                    }

                    2 -> {
                        bottomNavigationBar.e(R.id.status, true)

                    }
                }
            }

        })
        // The token is fetched only while the flag is unset. The flag is set in onFcmTokenSaved,
        // so a failed fetch or update is tried again the next time this activity is created. A
        // failed task or a null token sends nothing.
        if (!mySharedPref.isFcmTokenSet) {
            FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                    override fun onComplete(task: Task<InstanceIdResult>) {
                        if (!task.isSuccessful) {
                            Timber.w("getInstanceId failed " + task.exception)
                            return
                        }
                        val token = task.result?.token
                        token?.let {
                            presenter.updateFcmToken(it)
                        }

                    }
                })
        }


    }

    /**
     * The inflated menu's clicks are consumed by NoOpMenuItemClickListener, set in setupViews.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.home, menu)
        return true
    }

    override fun onError(message: String?, e: Throwable) {
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            // The two web entries open CustomWebViewActivity with the address in the "web_url"
            // extra.
            R.id.nav_how_it_works -> {

                val browserIntent = Intent(this, CustomWebViewActivity::class.java)
                browserIntent.putExtra("web_url", "https://www.youtube.com/embed/9OLihyRpbew")
                startActivity(browserIntent)
            }

            R.id.nav_privacy_policy -> {
                val browserIntent = Intent(this, CustomWebViewActivity::class.java)
                browserIntent.putExtra("web_url", "http://www.company.example/privacy.html")
                startActivity(browserIntent)
            }


            R.id.nav_support -> {
                // The selector with a bare mailto: URI limits the chooser to mail apps. The
                // ACTION_SEND intent carries the recipient and a subject built from the stored
                // user id.
                val selectorIntent = Intent(Intent.ACTION_SENDTO)
                selectorIntent.setData(Uri.parse("mailto:"))

                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("support@company.example")
                )
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "UserId " + mySharedPref.userId)

                emailIntent.selector = selectorIntent
                startActivity(Intent.createChooser(emailIntent, "Send feedback"))

            }
            R.id.nav_my_profile -> {
                startActivity(Intent(this, MyProfileActivity::class.java))
            }
            R.id.nav_invite_friends -> {
                startActivity(Intent(this, InviteFriendsActivity::class.java))
            }

            R.id.nav_logout -> {
                // Logout only asks for confirmation here. The session is cleared later, in
                // onLoggedOut.
                showLogoutDialog()
            }

            R.id.nav_blocked_users -> {
                startActivity(Intent(this, BlockedContactsActivity::class.java))
            }
        }

        // The drawer closes after every item, including ids not listed above. Returning true marks
        // the item as selected.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawers()

        return true
    }

    /**
     * Hide ProgressBar
     */
    override fun hideProgress() {
        // clProgress is read null-safely, so a call that arrives without the layout views does
        // nothing.
        clProgress?.visibility = View.GONE
    }

    /**
     * Show ProgressBar
     */
    override fun showProgress() {
        clProgress?.visibility = View.VISIBLE
    }

    override fun showUserProfile(userProfile: UserProfile) {
        Timber.d("Got user profile information in HomeScreen")
        // Ring options are requested only for the first profile of this instance. Later calls copy
        // the selected status id and type onto the held profile, and the next line then replaces
        // that profile with the new one anyway.
        if (!this::userProfile.isInitialized) {
            this.userProfile = userProfile
            presenter.loadRingOptions()
            Timber.d("Got user profile information, fetching important, other & ring status now")
        } else {
            this.userProfile.selectedStatusId = userProfile.selectedStatusId
            this.userProfile.selectedStatusType = userProfile.selectedStatusType
        }
        this.userProfile = userProfile
        // All view work and the later status loads are skipped once the activity is finishing.
        if (!isFinishing) {
            // The header sits in the drawer's list, attached only once laid out: it is read
            // through getHeaderView.
            nav_view.getHeaderView(0).findViewById<TextView>(R.id.tvUserName)?.text = userProfile.name
            // The shown name is also stored in mySharedPref.
            mySharedPref.setName(userProfile.name)
            nav_view.getHeaderView(0).findViewById<TextView>(R.id.tvMobileNumber)?.text = userProfile.phoneNumber
            val popupSwitch =
                nav_view.menu.findItem(R.id.nav_popup).actionView as Switch
            // The switch first shows the stored preference, and then its listener is attached.
            // Each call to this method replaces that listener.
            popupSwitch.isChecked = mySharedPref.isShowCallingPopup
            popupSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!DeviceUtils.canDrawOverlays(this@HomeScreenActivity)) {
                    popupSwitch.isChecked = !isChecked
                    val viewInflated =
                        LayoutInflater.from(this@HomeScreenActivity).inflate(
                            R.layout.dialog_draw_over_other_apps,
                            null
                        )
                    val dialog = Dialog(this@HomeScreenActivity)
                    dialog.setContentView(viewInflated)
                    dialog.findViewById<TextView>(R.id.tvGrant).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(view: View?) {
                            // On a matching manufacturer, the vendor permission editor is opened
                            // with plain startActivity. Otherwise the system overlay screen for
                            // this package is started with request code 111, which
                            // onActivityResult matches.
                            if (isXiaomiDevice()) {
                                openMiuiPermissionEditor()
                            } else {
                                val intent =
                                    Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:$packageName")
                                    )
                                startActivityForResult(intent, 111)
                            }
                            dialog.dismiss()
                        }
                    })
                    dialog.findViewById<TextView>(R.id.tvDeny).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(view: View?) {
                            val message = getString(R.string.pop_up_permission_denied)
                            // Denying only shows a toast. The switch keeps its undone position.
                            showToast(
                                this@HomeScreenActivity,
                                message
                            )
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                    // Sets the dialog to full width and content height. Its default background is
                    // removed so the inflated layout's own look shows.
                    dialog.window?.let { window ->
                        window.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        window.setBackgroundDrawable(null);
                    }
                } else {
                    showToast(
                        this@HomeScreenActivity,
                        getString(R.string.preference_updated)
                    )
                    // The preference changes only on this branch, which runs only when overlay
                    // permission is already held.
                    mySharedPref.isShowCallingPopup = isChecked
                }
            }
            // Both status loads are requested on every profile while not finishing. The
            // foreground-service step follows only from showOtherStatus.
            presenter.loadImportantStatuses()
            presenter.loadOtherStatuses()

        }

    }

    /**
     * Compares Build.MANUFACTURER to a fixed name, ignoring case. The grant button uses the result
     * to choose openMiuiPermissionEditor.
     */
    fun isXiaomiDevice(): Boolean = "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)

    /**
     * Tries up to three screens in order, moving to the next one only when starting the previous
     * one throws. The first two are explicit vendor components, and the last is the standard
     * app-details settings for this package. None is started for a result, so onActivityResult
     * does not flip the switch on this path.
     */
    private fun openMiuiPermissionEditor() {
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", packageName)
            startActivity(intent)
        } catch (e1: java.lang.Exception) {
            Timber.e(e1)
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                intent.putExtra(
                    "extra_pkgname",
                    packageName
                )
                startActivity(intent)
            } catch (e2: java.lang.Exception) {
                Timber.e(e2)
                // The last fallback is not wrapped in a try, so an exception here is not caught.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    override fun showRingOptions(ringOptions: List<RingOptions>) {
        // Ring options are only logged here.
        Timber.d("Got RingOption in Home Screen")
    }

    override fun showStatusAndRingOptions(statusAndRingOptionList: List<StatusAndRingOption>) {
        // The service is started only for a non-empty list and a live activity. ContextCompat uses
        // startForegroundService on API 26 and later, and plain startService below that.
        if (statusAndRingOptionList.isNotEmpty() && !isFinishing) {
            val intent = Intent(this, MyForegroundService::class.java)
            intent.action = "start_foreground_service"
            ContextCompat.startForegroundService(this, intent)
        }

    }

    /**
     * Reads userProfile without a check, so it relies on showUserProfile having set it first.
     */
    override fun showOtherStatus(statusList: List<OtherStatus>) {
        Timber.d("Got other status in HomeScreen")
        // For the "Other" type, every entry whose documentId equals the selected id loads its
        // image into both the status icon and the profile image. With no match, the images stay as
        // they are.
        if (userProfile.selectedStatusType == "Other") {
            for (status in statusList) {
                if (status.documentId == userProfile.selectedStatusId) {
                    ivStatusMenu.loadImage(
                        status.imageUrl, ImageView.ScaleType.CENTER_CROP,
                        getPlaceholderImage(),
                        getErrorImage()
                    )
                    ivProfileImage.loadImage(
                        status.imageUrl, ImageView.ScaleType.CENTER_CROP,
                        getPlaceholderImage(),
                        getErrorImage()
                    )
                }
            }
        }
        // Runs whatever the selected type is, so this is the step that always leads to
        // showStatusAndRingOptions.
        presenter.loadAllStatusAndRingOptions()
    }

    override fun showImportantStatus(statusList: List<ImportantStatus>) {
        Timber.d("Got important status in HomeScreen")

        // Same matching as showOtherStatus, but for "Important". The checks on isFinishing and the
        // null-safe views keep image loads off a closing screen. Nothing further is loaded after
        // this.
        if (userProfile.selectedStatusType == "Important" && !isFinishing) {
            for (status in statusList) {
                if (status.documentId == userProfile.selectedStatusId && !isFinishing) {
                    ivStatusMenu?.let {
                        it.loadImage(
                            status.imageUrl, ImageView.ScaleType.CENTER_CROP,
                            getPlaceholderImage(),
                            getErrorImage()
                        )
                    }
                    ivProfileImage?.let {
                        it.loadImage(
                            status.imageUrl, ImageView.ScaleType.CENTER_CROP,
                            getPlaceholderImage(),
                            getErrorImage()
                        )
                    }
                }
            }
        }
    }

    override fun onFcmTokenSaved() {
        Timber.d("Added user FCM token")
        // Once set, setupViews no longer fetches the Firebase token on later creations.
        mySharedPref.isFcmTokenSet = true
    }


    fun showLogoutDialog() {
        // Closes the drawer first, so the dialog does not appear over it.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        val builder = AlertDialog.Builder(this@HomeScreenActivity)
        builder.setTitle(getString(R.string.logout_heading))
        builder.setMessage(getString(R.string.logout_description))

        // Specifying a listener allows you to take an action before dismissing the dialog.
        // The dialog is automatically dismissed when a dialog button is clicked.
        builder.setPositiveButton(android.R.string.yes,
            DialogInterface.OnClickListener { di, whichButton ->
                di.dismiss()
                // The service is stopped before the presenter logs out.
                stopService(Intent(this, MyForegroundService::class.java))
                presenter.logOut()
            })

        // "No" only dismisses the dialog and leaves the session as it is.
        builder.setNegativeButton(android.R.string.no, DismissDialogClickListener)
        builder.show()
    }

    override fun onLoggedOut() {
        // The order is: clear the stored session, send the stop action to the service, start the
        // splash screen, drop the subscriptions, and finish every activity in this task with
        // finishAffinity.
        mySharedPref.clearSession()
        val intent = Intent(this, MyForegroundService::class.java)
        intent.action = "stop_foreground_service"
        startService(intent)
        startActivity(Intent(this, SplashScreenActivity::class.java))
        disposables.dispose()
        finishAffinity()
    }


    /**
     * Only the status icon's id is handled, and other ids are ignored.
     */
    private fun onClick(view: View) {
        when (view.id) {
            ivStatusMenu.id -> {
                // Before the first profile arrives, there is no selected status to publish, so the
                // tap does nothing.
                if (!this::userProfile.isInitialized) {
                    return
                }
                StatusStreams.getStatusSubject()
                    .onNext(StatusState.StatusInformationState(userProfile.selectedStatusId, userProfile.selectedStatusType))
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not consulted. The overlay permission is checked again directly. The switch
        // was flipped back when the permission was missing, so it is moved to the position the tap
        // asked for, and its listener shows the toast and stores it.
        if (requestCode == 111 && DeviceUtils.canDrawOverlays(this)) {
            val popupSwitch = nav_view.menu.findItem(R.id.nav_popup).actionView as Switch
            // Flipping the switch runs its listener. Because the permission now holds, the
            // listener takes its storing branch.
            popupSwitch.isChecked = !popupSwitch.isChecked
        }
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        when (event) {
            is SwitchToCallHistoryFragment -> {

                // SwitchToCallHistoryFragment moves to page 1. Like the status-subject case in
                // onCreate, the move is deferred with post and guarded by the child count.
                vPager.post({
                    if (vPager.childCount >= 2) {
                        vPager.currentItem = 1
                    }
                })
            }
        }
    }

    class DrawerOpenListener(private val layout: DrawerLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            // Gravity.LEFT is an absolute side, so the drawer opens from the left with animation
            // whatever the layout direction.
            layout.openDrawer(Gravity.LEFT, true)
        }
    }

    /**
     * Toolbar menu item click listener that consumes every click
     * without any further action.
     */
    object NoOpMenuItemClickListener : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return true
        }
    }

    /**
     * Used as the logout dialog's negative button, and it only dismisses the dialog.
     */
    object DismissDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, whichButton: Int) {

            di.dismiss()
        }

    }

    override fun onBackPressed() {
        // From any page other than the first, back scrolls to page 0. Only on page 0 does the
        // default back behaviour run.
        if(vPager.currentItem!=0)
        {
            vPager.setCurrentItem(0,true)
        }else {
            super.onBackPressed()
        }
    }
}
