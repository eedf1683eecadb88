/*
 * Provides shared helpers for the fragments of CallMeActivity: status lookups, call-me popups,
 * direct phone calls, toasts, a same-day check and contact deletion through the contacts provider.
 * The status helpers each read the whole "status_information" map from Paper on every call, keyed
 * by status id. Popups, sharing and call-me requests are handed to the host activity, so they
 * depend on the fragment being attached to a CallMeActivity. Subclasses receive EventBus events by
 * overriding onEventReceived.
 */
package app.call.ui

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.call.AppPreferences
import com.welvarex.R
import com.welvarex.data.model.entity.StatusInformation
import com.welvarex.data.model.event.Event
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.HasAndroidInjector
import io.paperdb.Paper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import javax.inject.Inject

/**
 * Base for fragments hosted by CallMeActivity; Dagger fills the injected fields in onCreate, and the
 * fragment is on the EventBus from onStart to onStop.
 */
abstract class BaseFragment : androidx.fragment.app.Fragment(), HasAndroidInjector {

    /**
     * Used only by androidInjector(), so it must be injected before anything asks this fragment
     * for its injector.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    lateinit var mySharedPref: AppPreferences


    fun showStatusNotification(statusImages: String, statusId: String?, name: String, number: String, isBatteryLow: Boolean, isOnAnotherCall: Boolean) {
        // A null statusId shows nothing at all; an id missing from the map still shows a popup,
        // with an empty status name.
        statusId?.let {

            val statusMap: Map<String, StatusInformation> = Paper.get("status_information", mapOf())

            val statusInformation = statusMap[statusId]
            val statusName = statusInformation?.statusName.orEmpty()

            // The two flags pick one of four titles, and the combined case is tested first. For
            // example, isBatteryLow true with isOnAnotherCall false reaches the second branch and
            // gives "<name> is <status>, but mobile battery is low".
            if (isBatteryLow && isOnAnotherCall) {
                showNotification(statusImages, "$name is $statusName, but is on another call and mobile battery is low", number)
            } else if (isBatteryLow) {
                showNotification(statusImages, "$name is $statusName, but mobile battery is low", number)
            } else if (isOnAnotherCall) {
                showNotification(statusImages, "$name is $statusName, but is on another call", number)
            } else {
                showNotification(statusImages, "$name is $statusName right now!", number)
            }
        }
    }

    /**
     * Returns an empty string when the id is not in the stored map or the entry has no image URL.
     */
    fun getStatusImageUrl(statusId: String): String {
        val statusMap: Map<String, StatusInformation> = Paper.get("status_information", mapOf())

        val statusInformation = statusMap[statusId]
        return statusInformation?.imageUrl.orEmpty()
    }

    /**
     * The unchecked cast is needed only because the generic parameter differs; the dispatcher is
     * returned as it is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = fragmentDispatchingAndroidInjector as AndroidInjector<Any>

    /**
     * Same lookup as getStatusImageUrl, but it returns the status name, and an empty string on a
     * miss.
     */
    fun getStatusName(statusId: String): String {
        val statusMap: Map<String, StatusInformation> = Paper.get("status_information", mapOf())

        val statusInformation = statusMap[statusId]
        return statusInformation?.statusName.orEmpty()
    }

    fun shareApp() {
        if (activity is CallMeActivity)
            (activity as CallMeActivity).shareApp()
    }

    /**
     * Both calendars are cut back to local midnight before their millis are compared. A timestamp
     * at 23:59 yesterday becomes yesterday's midnight, which differs from today's, so the result
     * is false. Any exception also gives false.
     */
    open fun isSameDay(timestamp: Long) = try {
        val callDay = Calendar.getInstance()
        callDay.timeInMillis = timestamp
        callDay[Calendar.HOUR_OF_DAY] = 0
        callDay[Calendar.MINUTE] = 0
        callDay[Calendar.SECOND] = 0
        callDay[Calendar.MILLISECOND] = 0

        val today = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        today.timeInMillis == callDay.timeInMillis
    } catch (e: Exception) {
        false
    }


    /**
     * ACTION_CALL dials straight away instead of opening the dialer, so it throws
     * SecurityException without the call permission.
     */
    fun callNumber(number: String) {
        try {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:$number")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            startActivity(intent)
        } catch (e: SecurityException) {

            // If the fragment is already detached, there is no activity and no toast is shown.
            activity?.let {
                showToast(it, getString(R.string.need_call_permission))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            activity?.let {
                showToast(it, getString(R.string.no_sim_found))
            }
        }
    }

    /**
     * Needs an attached CallMeActivity; the cast throws otherwise.
     */
    fun showNotification(image: String, title: String, number: String) {
        (activity as CallMeActivity).showCallPopup(image, title, number)
    }

    fun showToast(context: Context, message: String) {
        // A blank message is dropped without showing anything.
        if (message.isNotBlank())
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate fills the lateinit injector field before any later step
        // can reach it; reading it earlier would throw UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Registration must stay paired with the unregister in onStop, because EventBus throws if
        // the same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Does nothing unless the host is a CallMeActivity.
     */
    fun showIncomingCall(phoneNumber: String, senderName: String) {
        if (activity is CallMeActivity)
            (activity as CallMeActivity).sendCallMeRequest(phoneNumber, senderName)
    }

    @SuppressLint("Range")
    fun deleteContactByName(phone: String, _name: String): Boolean {
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone))
        activity?.contentResolver?.query(uri, null, null, null, null).use {
            if (it != null) {
                try {
                    if (it.moveToFirst()) {
                        do {
                            val name = it.getString(it.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                            if (name == _name) {
                                val lookup = it.getString(it.getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY))
                                val delUri: Uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookup)
                                activity?.contentResolver?.delete(delUri, null, null)
                                return true
                            }

                        } while (it.moveToNext())
                    }
                    return false
                } catch (e: Exception) {
                    println(e.stackTrace)
                    return false
                } finally {
                    it.close()
                }
            }

        }
        return false
    }

    @SuppressLint("Range")
    fun deleteContactById(id: Long) {
        // The query selects by _ID, so it normally yields at most one row. Each row is deleted
        // through its lookup URI.
        val cur: Cursor? = activity?.contentResolver?.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts._ID + "=" + id, null, null)
        if (cur != null) {
            while (cur.moveToNext()) {
                try {
                    val lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                    val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                    activity?.contentResolver?.delete(uri, ContactsContract.Contacts._ID + "=" + id, null)
                } catch (e: Exception) {
                    Log.e(ContentValues.TAG, "deleteContactById: ", e)
                }
            }
            cur.close()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    open fun onEventReceived(event: Event) {
    }

}
