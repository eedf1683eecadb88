/*
 * Base activity that subclasses extend to get dependency injection, a crash handler, a light
 * status bar and shared helpers for a calling app. onCreate injects the fields, and then the
 * helpers use them: mySharedPref supplies the user's name and phone number, executor routes
 * toasts, and dialog holds the reusable call popup. Status lookups read a map cached with Paper
 * under "status_information", and showContactStatus builds a sentence from it and passes it to
 * showCallPopup. Popup actions start a call, open a message, or send a "call me" request through a
 * Firebase callable function. The activity is registered with EventBus only between onStart and
 * onStop.
 */
package app.call.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.call.AppPreferences
import app.call.loadImage
import app.crash.CrashHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.welvarex.R
import com.welvarex.data.AppExecutor
import com.welvarex.data.model.entity.StatusInformation
import com.welvarex.data.model.event.Event
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.paperdb.Paper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import timber.log.Timber

abstract class CallMeActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * lateinit fields throw if read before they are assigned, so none of them may be used before
     * injection in onCreate.
     */
    lateinit
    var activityInjector: DispatchingAndroidInjector<Activity>
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    lateinit var executor: AppExecutor
    lateinit var firestore: FirebaseFirestore
    lateinit var mySharedPref: AppPreferences
    /**
     * Created on the first showCallPopup call and then reused; its isInitialized check tells
     * whether that first call has happened.
     */
    lateinit var dialog: Dialog



    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> {
        // Any host asking this activity for an injector gets the fragment injector; the cast only
        // widens its type argument from Fragment to Any.
        return fragmentInjector as AndroidInjector<Any>
    }

    fun activityInjector(): AndroidInjector<Activity> {
        return activityInjector
    }

    /**
     * Shows a processing toast at once, then a success or failure toast when the callable task
     * completes. If mySharedPref has no stored name, nothing is sent and no second toast follows.
     */
    fun sendCallMeRequest(phoneNumber: String, senderName: String) {
        val processing = getString(R.string.processing_the_request)
        showToast(this, processing)

        val userName = mySharedPref.getName()
        if (userName != null) {

            requestCallMe(phoneNumber, userName).addOnCompleteListener({ task ->
                if (task.isSuccessful) {
                    // Reached only on success, so getResult here returns the mapped data instead
                    // of throwing.
                    Timber.d("Task successfull %s", task.getResult().toString())
                    var message : String = getString(R.string.call_me_success)
                    showToast(this, message)
                } else {
                    var message : String = getString(R.string.call_me_failure)
                    showToast(this, message)

                }
            })
        }
    }

    /**
     * Sends the target number, the sender name and the stored phone number of this user to the
     * "callMeNotification" function, and turns its result into a plain map through ResultMapper.
     */
    fun requestCallMe(phoneNumber: String, senderName: String): Task<Map<String, Any>> {
        // Create the arguments to the callable function.
        val data = hashMapOf(
            "phoneNumber" to phoneNumber,
            "senderName" to senderName,
            "senderPhoneNumber" to mySharedPref.getPhoneNumber()

        )
        return FirebaseFunctions.getInstance()
            .getHttpsCallable("callMeNotification")
            .call(data)
            .continueWith(ResultMapper)


    }

    /**
     * Runs after the callable finishes. If the call failed, getResult throws, and continueWith
     * turns that exception into a failed task, which sendCallMeRequest sees as isSuccessful ==
     * false.
     */
    object ResultMapper : Continuation<HttpsCallableResult, Map<String, Any>> {
        override fun then(task: Task<HttpsCallableResult>): Map<String, Any> {
            return task.getResult()?.getData() as Map<String, Any>

        }
    }

    /**
     * The listener gets true for yes and false for no. Dismissing the dialog with back or by
     * tapping outside calls neither button listener, so in that case the callback never fires.
     */
    fun showDeleteConfirmDialog(listener: (Boolean) -> Unit) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.delete_heading))
        builder.setMessage(getString(R.string.delete_description))
        builder.setPositiveButton(android.R.string.yes, ConfirmClickListener(listener))
        builder.setNegativeButton(android.R.string.no, CancelClickListener(listener))
        builder.show()
    }

    /**
     * Dismisses before invoking the callback, so the dialog is closed even if the callback throws
     * or opens another dialog.
     */
    class ConfirmClickListener(private val listener: (Boolean) -> Unit) :
        DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
            listener.invoke(true)

        }
    }

    class CancelClickListener(private val listener: (Boolean) -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
            listener.invoke(false)

        }
    }

    fun showContactStatus(
        imageUrl: String?,
        statusKey: String?,
        name: String,
        number: String,
        isLowBattery: Boolean,
        isOnAnotherCall: Boolean
    ) {
        // With a null key nothing is shown. An unknown key still shows the popup, with an empty
        // status name.
        if (statusKey != null) {
            // The empty-map default covers a store that has never been written, so the lookup
            // gives null instead of failing.
            val statusInformation = Paper.get(
                "status_information",
                mapOf<String, StatusInformation>()
            )[statusKey]
            val statusName = statusInformation?.getStatusName() ?: ""

            // Both flags are tested first so that neither single-flag branch hides the other.
            // Example: name "Mom", status "busy", low battery only gives "Mom is busy, but mobile
            // battery is low".
            if (isLowBattery && isOnAnotherCall) {
                showCallPopup(
                    imageUrl,
                    name + " is " + statusName + ", but is on another call and mobile battery is low",
                    number
                )
            } else if (isLowBattery) {
                showCallPopup(
                    imageUrl,
                    name + " is " + statusName + ", but mobile battery is low",
                    number
                )
            } else if (isOnAnotherCall) {
                showCallPopup(
                    imageUrl,
                    name + " is " + statusName + ", but is on another call",
                    number
                )
            } else {
                showCallPopup(imageUrl, name + " is " + statusName + " right now!", number)
            }
        }
    }


    /**
     * Returns an empty string when the key is not in the cached map, the same fallback that
     * getStatusName uses.
     */
    fun getStatusImageUrl(statusKey: String): String {
        val statusInformation = Paper.get(
            "status_information",
            mapOf<String, StatusInformation>()
        )[statusKey]
        return statusInformation?.getImageUrl() ?: ""
    }

    fun getStatusName(id: String): String {
        val statusInformation =
            Paper.get("status_information", mapOf<String, StatusInformation>())[id]
        return statusInformation?.getStatusName() ?: ""
    }

    fun hideKeyboard() {
        val imm: InputMethodManager? =
            getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = getCurrentFocus()
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // An unfocused activity has no focused view, so a new View is used as the fallback
            // source of the token.
            view = View(this)
        }
        imm?.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    fun shareApp() {
        val intent: Intent = Intent(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Hey,just try out this new generation dialer app integrated with autoresponder and work as your personal assistant in managing call when you are busy\n" +
                    "\n" + "https://play.google.com/store/apps/details?id=com.welvarex"
        )
        startActivity(Intent.createChooser(intent, getString(R.string.share_using)))
    }



    /**
     * ACTION_CALL needs the call permission. Without it startActivity throws SecurityException,
     * and any other failure, such as no activity to handle the intent, shows the no-SIM message.
     */
    fun callNumber(number: String) {
        try {
            val callIntent: Intent = Intent(Intent.ACTION_CALL)
            callIntent.setData(Uri.parse("tel:" + number))
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(callIntent)

        } catch (e: SecurityException) {
            showToast(
                this,
                getString(R.string.need_call_permission)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(
                this,
                getString(R.string.no_sim_found)
            )
        }

    }



    fun makeStatusBarTransparent() {
        window.statusBarColor = Color.TRANSPARENT
        // Setting FLAG_FULLSCREEN in both the flags and the mask turns only that bit on and leaves
        // other window flags unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }


    fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Assigning replaces all other systemUiVisibility flags already set on the decor view.
            // Below API 23 the status bar is left unchanged.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    open fun showKeyboard(activity: Activity, text: EditText) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showCallPopup(imageUrl: String?, title: String, number: String) {
        // The no-title feature must be requested before any content is set, so it is requested
        // only once, when the dialog is first built.
        if (!this::dialog.isInitialized) {
            dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // While the popup is showing, a new call is ignored and its title and number are dropped.
        if (!dialog.isShowing) {
            // Back and outside taps cannot close the popup, so each action below must dismiss it
            // itself.
            dialog.setCancelable(false)
            // The layout is inflated again each time the popup opens, so the listeners below
            // capture the current number and never keep an old one.
            dialog.setContentView(R.layout.dialog_info_call)

            val dialogTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            dialogTitle.text = title

            val ivClose = dialog.findViewById<ImageView>(R.id.ivClose)
            val whatsAppLayout = dialog.findViewById<ConstraintLayout>(R.id.clWhatsApp)
            val callLayout = dialog.findViewById<ConstraintLayout>(R.id.clCall)
            val callMeLayout = dialog.findViewById<ConstraintLayout>(R.id.clCallMeOption)
            val descriptionContainer = dialog.findViewById<TextView>(R.id.tvDescription)
            val statusImage = dialog.findViewById<ImageView>(R.id.ivStatus)

            // With a null URL the image view keeps whatever the layout gives it.
            if (imageUrl != null)
                statusImage.loadImage(
                    imageUrl,
                    ImageView.ScaleType.CENTER_CROP,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher
                )


            ivClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                }

            })

            callMeLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val userName = mySharedPref.getName()
                    if (userName != null) {
                        sendCallMeRequest(number, userName)
                    }
                    dialog.dismiss()
                }

            })

            whatsAppLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        val uri = Uri.parse("smsto:" + number)
                        val whatsappIntent = Intent(Intent.ACTION_SENDTO, uri)
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Hai")
                        // Limiting the intent to this package makes startActivity throw when that
                        // app is missing, and the catch turns that into a toast.
                        whatsappIntent.setPackage("com.whatsapp")
                        startActivity(whatsappIntent)
                    } catch (e: Exception) {
                        Toast.makeText(this@CallMeActivity, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                            .show()
                    }
                    dialog.dismiss()
                }

            })

            callLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        callNumber(number)
                    } catch (e: SecurityException) {
                        showToast(
                            this@CallMeActivity,
                            getString(R.string.need_call_permission)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast(
                            this@CallMeActivity,
                            getString(R.string.no_sim_found)
                        )
                    }
                    dialog.dismiss()
                }

            })

            dialog.show()
            val window: Window? = dialog.getWindow()
            // The size is set after show so the window uses the full screen. The transparent
            // background lets the layout's own background show through.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawableResource(android.R.color.transparent)

        }
    }


    /**
     * A function object, so it can be handed to executor.exec. A blank message shows no toast.
     */
    class ShowToastTask(
        private val message: String,
        private val context: Context,
        private val length: Int
    ) : () -> Unit {
        override fun invoke() {
            if(!message.isBlank()) Toast.makeText(context, message, length).show()
        }
    }

    open fun showToast(
        context: Context,
        message: String,
        length: Int = Toast.LENGTH_SHORT
    ) {
        // Passes executor.mainThread along with the task, so callers such as task listeners can
        // request a toast without creating it themselves.
        executor.exec(ShowToastTask(message, context, length), executor.mainThread)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the fields are set before any fragments are
        // restored there.
        AndroidInjection.inject(this)

        setLightStatusBar()
        // Each new activity replaces the process-wide handler. The weak reference lets this
        // activity be collected after it is destroyed.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(WeakReference(this)))
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Registering twice throws, so each register here is paired with the unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    open fun onEventReceived(event: Event) {}
}
