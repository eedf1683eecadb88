/*
 * Shows the device call log as a list of at most 30 recent entries and lets the user block,
 * favorite and delete numbers from it. requestCallHistoryLoad guards with the loading flag and
 * runs loadCallHistory on the disk thread. That reads the CallLog provider, drops blocked numbers
 * and marks in-app users, then switches to the main thread to fill the RecyclerView. Afterwards
 * saveCallHistory resolves contact names and caches the list with Paper under "call_logs", which
 * onViewCreated shows while a fresh load runs. Favorites and blocked numbers live in static lists
 * on ContactsFragment and FavoritesFragment that this class edits and passes to the presenter.
 */
package app.calllog.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.provider.CallLog
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.call.DeviceUtils
import app.call.ui.BaseFragment
import app.call.ui.CallMeActivity
import app.call.lookupContactName
import app.contacts.adapter2.ContactsFragment
import app.contacts.adapter2.FavoritesFragment
import app.callhistory.view.CallHistoryAdapter as CallHistoryRecyclerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.welvarex.R
import com.welvarex.data.AppExecutor
import com.welvarex.data.model.CallHistoryModel
import com.welvarex.data.model.event.CallHistoryLoadedEvent
import com.welvarex.data.model.event.CallLogEvent
import com.welvarex.data.model.event.DeleteCallLogs
import com.welvarex.data.model.event.Event
import com.welvarex.data.model.event.StatusUpdateEvent
import com.welvarex.data.model.event.UpdateUIEvent
import com.welvarex.utils.NoCrashLinearLayoutManager
import io.paperdb.Paper
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date

class CallHistoryFragment : BaseFragment(), CallLogsView {
    /**
     * Receives a favorites list and rebuilds both static favorite lists from it. Before saving, it
     * adds pendingFavoriteNumber, which addToFavorites set, unless it is empty or already present.
     * Pending is then cleared so the same number is not merged again. Returns early with no
     * activity, leaving pending set.
     */
    override fun showFavorites(list: MutableList<String>) {
        if(activity==null) return
        ContactsFragment.favoriteNumbers.clear()
        FavoritesFragment.favoriteNumbers.clear()
        if(!TextUtils.isEmpty(pendingFavoriteNumber)){
            if(!list.contains(pendingFavoriteNumber)){
                list.add(pendingFavoriteNumber)
            }
        }
        // The merged list is saved before the static lists are refilled from it, so both fragments
        // end up with the same numbers as the stored copy.
        presenter.saveFavoriteList(mySharedPref.userId, list)
        ContactsFragment.favoriteNumbers.addAll(list)
        FavoritesFragment.favoriteNumbers.addAll(list)
        pendingFavoriteNumber = ""

    }

    /**
     * Runs on the disk thread through requestCallHistoryLoad. Each normal exit clears loading,
     * either here or in the main-thread block, so a later request is not dropped. Rows come newest
     * first because of the DATE DESC sort.
     */
    private fun loadCallHistory() {
        val callLogs = ArrayList<CallHistoryModel>()
        // If the empty-state view is gone, the fragment has no view to show results in, so the
        // load ends before touching the provider.
        if((view?.findViewById<LottieAnimationView>(R.id.lavEmpty))==null) { loading = false; return }
        if (activity == null || ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.READ_CALL_LOG
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When permission is missing, loading stops and clears the loading flag, so the load
            // that onRequestPermissionsResult requests once the permission is granted can start.
            loading = false
            requestPermissions(arrayOf(Manifest.permission.READ_CALL_LOG), 1)
        } else {

            // A null cursor ends the load with loading cleared, as on the other early exits.
            val cursor = activity?.contentResolver?.query(
                CallLog.Calls.CONTENT_URI,
                null,
                null,
                null,
                android.provider.CallLog.Calls.DATE + " DESC"
            ) ?: run { loading = false; return }

            val number: Int = cursor.getColumnIndex(CallLog.Calls.NUMBER)
            val name = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)
            val type = cursor.getColumnIndex(CallLog.Calls.TYPE)
            val dateCol = cursor.getColumnIndex(CallLog.Calls.DATE)
            val duration = cursor.getColumnIndex(CallLog.Calls.DURATION)
            val subscriptionIdCol = cursor.getColumnIndex(CallLog.Calls.PHONE_ACCOUNT_ID)


            while (cursor.moveToNext()) {

                // Once the fragment loses its context mid-read, the remaining rows are skipped
                // rather than read.
                if (context == null) {
                    continue
                }

                // A null or empty number still goes through the parsing below but is not added to
                // the list.
                val numberCallLog: String? = cursor.getString(number)
                val nameCallLog = cursor.getString(name)

                val callType = cursor.getString(type)
                val callDate: String = cursor.getString(dateCol)
                val dateCallLog = Date(callDate.toLong())

                val callDuration = cursor.getString(duration)
                val typeInt = callType.toInt()
                val subscriptionId = cursor.getString(subscriptionIdCol)
                var callMode = ""
                // Codes not listed here leave callMode as the empty string, so the row is still
                // added with no mode.
                when (typeInt) {
                    CallLog.Calls.INCOMING_TYPE -> {
                        callMode = "INCOMING"
                    }
                    CallLog.Calls.OUTGOING_TYPE -> {
                        callMode = "OUTGOING"
                    }
                    CallLog.Calls.MISSED_TYPE, CallLog.Calls.REJECTED_TYPE -> {
                        callMode = "MISSED"
                    }
                    // non-standard call type codes
                    100 -> {
                        callMode = "OUTGOING"
                    }
                    101 -> {
                        callMode = "INCOMING"
                    }
                }

                val subscriptionDetails =
                    context?.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                subscriptionDetails.activeSubscriptionInfoList

                // isSameDay picks the format. A call at 14:05 today becomes "Today 02:05 PM". Any
                // other day gets the 12-hour time followed by day, month and four-digit year.
                val sdfDate =  if (isSameDay(callDate.toLong())) {
                    "Today ${SimpleDateFormat("hh:mm a").format(dateCallLog)}"
                } else {
                    SimpleDateFormat("hh:mm a dd/MM/yyyy").format(dateCallLog)
                }

                if(!numberCallLog.isNullOrEmpty()){
                    callLogs.add(CallHistoryModel(nameCallLog, sdfDate, subscriptionId, callMode, "", numberCallLog, false))
                }

                Timber.d("Name = %s, Number = %s", nameCallLog, numberCallLog)
                // Caps the list at 30 entries. Jumping to the last row makes the next moveToNext
                // return false, so the loop ends without reading further rows. Rows without a
                // number are not counted.
                if (callLogs.size >= 30) {
                    cursor.moveToLast()
                }
            }

            // The loop walks this copy while removing from callLogs, so callLogs is never changed
            // while it is being iterated.
            val list = ArrayList<CallHistoryModel>()
            list.addAll(callLogs)
            // Blocked numbers are matched by exact string equality, so a blocked entry written in
            // another format, for example with a country prefix, does not remove the row.
            val contactsOfBlocked = ArrayList(ContactsFragment.blockedNumbers)
            if (contactsOfBlocked.isNotEmpty()) {
                for (model in list) {
                    for (model2 in contactsOfBlocked) {
                        if (model2 == model.number) {
                            callLogs.remove(model)
                        }
                    }
                }
            }

            // Each call row whose number DeviceUtils.isSameNumber matches to an in-app user takes
            // that user's status id, deleted and logged-out flags. Works on a copy of the static
            // list.
            val userList = ArrayList(ContactsFragment.inAppUsers)
            if (userList.isNotEmpty()) {
                for (model in userList) {
                    for (model2 in callLogs) {
                        if (model2.number == null) continue
                        if (DeviceUtils.isSameNumber(
                                model.phone_number,
                                model2.number!!
                            )) {
                            model2.isInAppuser = true
                            model2.statusId = model.selected_status_id
                            model2.isDeleted = model.isDeleted
                            model2.isLoggedOut = model.isLoggedOut
                            // Only a row with no cached name borrows the name of the first contact
                            // whose mobile number matches. A row keeps an empty name if no contact
                            // matches.
                            if(model2.name.isNullOrEmpty() && model2.number != null){
                                val contacts = ArrayList(ContactsFragment.contacts)
                                val index = contacts.indexOfFirst {
                                    DeviceUtils.isSameNumber(it.mobileNumber, model2.number!!)
                                }
                                if(index>=0){
                                    model2.name = contacts[index].name
                                }
                                contacts.clear()
                            }
                        }
                    }
                }
            }

            // The cursor is closed only after all rows are read, before the UI work is handed to
            // the main thread.
            cursor.close()
            // All view access happens in this main-thread block. The view is checked again because
            // it may be destroyed while the disk read runs.
            executor.exec({
                if(view?.findViewById<LottieAnimationView>(R.id.lavEmpty) == null) {
                    loading = false
                    return@exec
                }

                if (callLogs.isNotEmpty()) {
                    (view?.findViewById<LottieAnimationView>(R.id.lavEmpty))?.visibility = View.GONE
                    (view?.findViewById<RecyclerView>(R.id.rvCallHistory))?.visibility = View.VISIBLE
                } else {
                    (view?.findViewById<LottieAnimationView>(R.id.lavEmpty))?.visibility = View.VISIBLE
                    (view?.findViewById<RecyclerView>(R.id.rvCallHistory))?.visibility = View.GONE
                }

                // On the first load the adapter takes callLogs itself. Later loads pass a separate
                // copy through updateList, posted to the RecyclerView's queue.
                if (view?.findViewById<RecyclerView>(R.id.rvCallHistory)?.adapter == null) {
                    (view?.findViewById<RecyclerView>(R.id.rvCallHistory))?.adapter =
                        CallHistoryRecyclerAdapter(mySharedPref, this, callLogs, 0) {
                            (activity as? CallMeActivity)?.shareApp()
                        }
                } else {
                    // The adapter gets its own list instance, separate from callLogs. The
                    // CallHistoryModel objects inside are still shared.
                    val list = ArrayList<CallHistoryModel>()
                    list.addAll(callLogs)
                    view?.findViewById<RecyclerView>(R.id.rvCallHistory)?.post {
                        (view?.findViewById<RecyclerView>(R.id.rvCallHistory)?.adapter as CallHistoryRecyclerAdapter).updateList(list)
                    }
                }

                (view?.findViewById<ConstraintLayout>(R.id.clProgress))?.visibility = View.GONE

                // Cleared before the event is posted, so a listener that reacts to
                // CallHistoryLoadedEvent with a new request is not ignored.
                loading = false

                EventBus.getDefault().post(CallHistoryLoadedEvent())

                if (callLogs.isEmpty()) {
                    view?.findViewById<RecyclerView>(R.id.rvCallHistory)?.visibility = View.GONE
                    view?.findViewById<LottieAnimationView>(R.id.lavEmpty)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<RecyclerView>(R.id.rvCallHistory)?.visibility = View.VISIBLE
                    view?.findViewById<LottieAnimationView>(R.id.lavEmpty)?.visibility = View.GONE
                }

                // Name lookup and caching are delayed 800 ms and get a copy of the list. The copy
                // holds the same model objects, so names set in saveCallHistory also change the
                // rows already shown.
                Handler().postDelayed({
                    saveCallHistory(ArrayList(callLogs))
                }, 800)

            }, executor.mainThread)
        }
    }

    /**
     * Posted with a 200 ms delay from onViewCreated, so CallHistoryLoadedEvent listeners hear
     * about the cached list before the fresh load finishes.
     */
    object CallHistoryLoadedNotifier: Runnable {
        override fun run() {
            EventBus.getDefault().post(CallHistoryLoadedEvent())
        }
    }

    /**
     * The single entry point for loads. While one is running, further calls return at once and are
     * not queued. A change made during a load only shows once a later request runs.
     */
    private fun requestCallHistoryLoad() {

        if (loading) return
        loading = true
        executor.exec({
            loadCallHistory()
        }, executor.diskIO)
    }

    /**
     * Returns null when detached and throws when READ_PHONE_STATE is missing. The only caller here
     * ignores the result and catches the exception.
     */
    private fun getSubscriptionInfoList(): List<SubscriptionInfo>? {
        if (activity != null) {
            var subscriptionResult: List<SubscriptionInfo>? = null

            val subscriptionDetails =
                activity!!.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                        as SubscriptionManager

            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.READ_PHONE_STATE
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                subscriptionResult = subscriptionDetails.activeSubscriptionInfoList
            } else {
                throw Exception("Permission Not Granted -> Manifest.permission.READ_PHONE_STATE")
            }
            return subscriptionResult
        }

        return null
    }


    /**
     * presenter and executor are lateinit and must be set before onViewCreated, which calls
     * attachView and starts a load.
     */
    lateinit var presenter: CallLogsPresenter
    /**
     * Set only in requestCallHistoryLoad and cleared by loadCallHistory, so no two loads run at
     * the same time.
     */
    var loading = false
    lateinit var executor: AppExecutor
    /**
     * Holds the number from addToFavorites until the next showFavorites call merges it into the
     * saved list. Empty means nothing pending.
     */
    private var pendingFavoriteNumber = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_call_logs, container, false)
    }

    /**
     * CallLogEvent shows the progress view before reloading. UpdateUIEvent and StatusUpdateEvent
     * reload without it.
     */
    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is CallLogEvent) {
            view?.findViewById<ConstraintLayout>(R.id.clProgress)?.visibility = View.VISIBLE
            requestCallHistoryLoad()
            return
        } else if (event is DeleteCallLogs) {
            // Without WRITE_CALL_LOG the delete is skipped silently, leaving the progress view
            // hidden and the list unchanged.
            if (context == null || ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_CALL_LOG
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            view?.findViewById<ConstraintLayout>(R.id.clProgress)?.visibility = View.VISIBLE
            executor.exec({
                // Deletes every provider row whose NUMBER equals each item's number exactly, not
                // just the selected entry, then requests a reload from the disk thread.
                for (item in event.callLogs) {
                    val number = item.number
                    if (number != null && number.isNotEmpty()) {
                        context
                            ?.contentResolver
                            ?.delete(
                                CallLog.Calls.CONTENT_URI,
                                CallLog.Calls.NUMBER + "=?",
                                arrayOf(number)
                            )
                    }
                }
                requestCallHistoryLoad()
            }, executor.diskIO)
        } else if (event is UpdateUIEvent) {
            requestCallHistoryLoad()
        } else if (event is StatusUpdateEvent) {
            requestCallHistoryLoad()
        }
    }

    fun setEmptyViewVisibility(visibility: Int) {
        (view?.findViewById<LottieAnimationView>(R.id.lavEmpty))?.visibility = visibility
    }

    /**
     * Adds a non-empty number once, then saves the whole blocked list both through the presenter
     * and to Paper under "blocked_list". The list is saved even when the number is empty or
     * already present. The new block only hides rows on the next load.
     */
    fun addToBlockList(blockedListNumber: String) {
        if (activity != null) {
            if (!TextUtils.isEmpty(blockedListNumber)) {
                if (!ContactsFragment.blockedNumbers.contains(blockedListNumber)) {
                    ContactsFragment.blockedNumbers.add(blockedListNumber)
                }
            }
            presenter.saveBlockedList(mySharedPref.userId, ContactsFragment.blockedNumbers)

            Paper.book().write("blocked_list", ContactsFragment.blockedNumbers)
        }

        if (context != null) {
            showToast(context!!, getString(R.string.added_to_block_list))
        }
    }

    //Add the selected number to favorites number list
    fun addToFavorites(favoriteListNumber: String) {
        pendingFavoriteNumber = favoriteListNumber
        if (!FavoritesFragment.favoriteNumbers.contains(favoriteListNumber)) {
            FavoritesFragment.favoriteNumbers.add(favoriteListNumber)
        }

        if (context != null) {
            showToast(context!!, getString(R.string.add_to_favorites))
        }

        presenter.loadFavoriteList()
    }

    //Remove the selected number from favorites number list
    fun removeFromFavorites(favoriteListNumber: String) {
        // Both static lists drop the number, then ContactsFragment's list is saved as the full
        // favorites list.
        ContactsFragment.favoriteNumbers.remove(favoriteListNumber)
        FavoritesFragment.favoriteNumbers.remove(favoriteListNumber)
        if (context != null) {
            showToast(context!!, getString(R.string.removed_from_favorites))
        }
        presenter.saveFavoriteList(mySharedPref.userId, ContactsFragment.favoriteNumbers)
    }



    override fun onError(message: String?, e: Throwable) {
        // Not used for this fragment
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    fun onViewAttached() {

    }

    fun onViewDetached() {

    }

    /**
     * Shows the last cached list at once, then starts a fresh load. The progress view stays
     * visible until that load ends unless there is a cached list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        view.findViewById<RecyclerView>(R.id.rvCallHistory)!!.layoutManager = NoCrashLinearLayoutManager(activity)
        view.findViewById<ConstraintLayout>(R.id.clProgress)!!.visibility = View.VISIBLE

        // Without READ_PHONE_STATE this throws; the list is not needed to show the call log.
        try {
            getSubscriptionInfoList()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reads the list that saveCallHistory writes under the same "call_logs" key. An empty
        // default means the empty view is shown until the load completes.
        val callHistoryList = Paper.get("call_logs", ArrayList<CallHistoryModel>())
        if (callHistoryList.isNotEmpty()) {
            view.findViewById<LottieAnimationView>(R.id.lavEmpty).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.rvCallHistory).adapter =
                CallHistoryRecyclerAdapter(mySharedPref, this, callHistoryList, 0) {
                    (activity as? CallMeActivity)?.shareApp()
                }

            Handler().postDelayed(CallHistoryLoadedNotifier, 200)
            view.findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.GONE
        } else {
            view.findViewById<LottieAnimationView>(R.id.lavEmpty).visibility = View.VISIBLE
        }

        requestCallHistoryLoad()

    }

    /**
     * Reloads whenever the fragment becomes visible, but only once its view exists, since
     * loadCallHistory needs the view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (view?.findViewById<ConstraintLayout>(R.id.clProgress) != null) {
                requestCallHistoryLoad()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. Empty results cancel a request made while another
        // is still open; they are answered at once on the loading thread, and are ignored.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Any request code is treated as the call-log request, since this fragment asks for
            // only READ_CALL_LOG here.
            requestCallHistoryLoad()
        } else if (grantResults.isNotEmpty()) {
            // A denial shows a message and asks again at once, so each denial brings a new prompt.
            if (activity != null) {
                showToast(activity!!, getString(R.string.oops_permission))
                if (activity != null) requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_CALL_LOG
                    ), 1
                )
            }
        }
    }

    /**
     * The delayed request runs even if onViewCreated's load is still active, in which case the
     * loading flag drops it.
     */
    override fun onResume() {
        super.onResume()

        Timber.d("Call logs onResume")

        // Launch after 1 sec
        Handler().postDelayed({
            requestCallHistoryLoad()
        }, 1000)
    }

    companion object {
        @JvmStatic
        private var callHistoryCache: MutableList<CallHistoryModel> = ArrayList()

        @JvmStatic
        private var callHistoryBuffer: MutableList<CallHistoryModel> = ArrayList()

        /**
         * Each getter returns the stored list itself, not a copy, so a caller sees later changes
         * to it.
         */
        fun getRecentCallLogs(): List<CallHistoryModel> {
            return callHistoryCache
        }

        fun getAllCallLogs(): List<CallHistoryModel> {
            return callHistoryBuffer
        }

    }

    /**
     * Runs on the disk thread and sets each item's name to the contact name found for its number.
     * A result equal to the number is treated as no match and keeps the existing name. With no
     * activity every item is skipped.
     */
    private fun saveCallHistory(callLogs: List<CallHistoryModel>) {
        executor.exec({

            try {
                if(callLogs.isEmpty()) return@exec

                for(item in callLogs){
                    val number = item.number ?: continue
                    val activity = activity ?: continue
                    val res = lookupContactName(activity, number)
                    if(res!=number){
                        item.name = res
                    }
                }
                // Back on the main thread, the adapter gets a fresh copy of the renamed list and
                // Paper stores it as the cache that onViewCreated reads. A failed write is logged
                // and the shown list is kept.
                executor.exec({
                    view?.findViewById<RecyclerView>(R.id.rvCallHistory)?.post{
                        (view?.findViewById<RecyclerView>(R.id.rvCallHistory)?.adapter as CallHistoryRecyclerAdapter).updateList(ArrayList(callLogs))
                    }

                    try {
                        Paper.book().write("call_logs", callLogs)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }, executor.mainThread)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, executor.diskIO)
    }

}
