/*
 * Reads the device's phone contacts on a background executor, matches them against users reported
 * by the presenter, and shows them in a fast-scroll list with an alphabet index, leaving out
 * blocked numbers. The presenter drives the flow: onViewCreated asks it for status, the blocked
 * list, favorites and users, and its callbacks (showStatus, showBlocked, showFavorites, showUsers)
 * fill the companion lists. showUsers then starts the contact scan through loadContacts. Each scan
 * that finds numbers is cached with Paper under "contacts", so a later onViewCreated can show that
 * list at once. Blocking and favoriting store a pending number, ask the presenter for the stored
 * list, and merge the pending number in when the answer comes back.
 */
package app.contacts.adapter2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvarex.R
import com.welvarex.data.AppExecutor
import com.welvarex.data.event.UpdateUIEventFavorite
import com.welvarex.data.model.AlphabetItem
import com.welvarex.data.model.MyContactsModel
import com.welvarex.data.model.UserData
import com.welvarex.data.model.entity.InAppUsers
import com.welvarex.data.model.entity.StatusInformation
import com.welvarex.data.model.event.Event
import com.welvarex.data.model.event.StatusUpdateEvent
import com.welvarex.data.model.event.UpdateUIEvent
import app.call.DeviceUtils
import app.call.ui.BaseFragment
import app.call.ui.CallMeActivity
import io.paperdb.Paper
import kotlinx.android.synthetic.main.fragment_my_contacts.*
import org.greenrobot.eventbus.EventBus

/**
 * Implements StatusListView, so presenter results come in through the override callbacks. executor
 * and presenter are lateinit and must be assigned before onViewCreated, which calls presenter at
 * once; reading either one earlier throws.
 */
class ContactsFragment : BaseFragment(), StatusListView {
    /**
     * Holds the space-stripped number that was added last during a scan. loadContacts resets it to
     * empty when a scan starts, so the first number of a scan is never taken for a repeat.
     */
    var lastAddedNumber = "0"
    /**
     * If this is true when a scan finishes, the scan's list is not shown and the flag is cleared
     * instead. markReloadPending sets it and onViewCreated clears it.
     */
    var reloadPending = false
    /**
     * The first showBlocked call only takes over the stored list. Later calls are answers to
     * onBlockNumber, and those merge in pendingBlockNumber and save.
     */
    private var firstBlockedLoad = true
    /**
     * Rebuilt on each scan that finds numbers, with one entry per distinct first character.
     */
    private var alphabetItems: MutableList<AlphabetItem> = mutableListOf()

    lateinit var executor: AppExecutor
    lateinit var presenter: StatusListPresenter

    /**
     * Set by onAddFavorite and onBlockNumber and cleared once the matching callback has merged and
     * saved it. Empty means nothing is pending.
     */
    private var pendingFavoriteNumber = ""
    private var pendingBlockNumber = ""

    /**
     * The permission-request branch of loadContacts never clears this flag, so it stays true while
     * a request is open. Only a grant in onRequestPermissionsResult resets it.
     */
    var permissionRequested = false

    companion object {
        /**
         * These lists live in the companion object, so they outlast any one fragment instance and
         * are shared by all of them. Other screens read and change the same live lists, not copies.
         */
        var contacts: MutableList<MyContactsModel> = mutableListOf()
        var blockedNumbers: MutableList<String> = mutableListOf()
        var favoriteNumbers: MutableList<String> = mutableListOf()
        var inAppUsers: MutableList<InAppUsers> = mutableListOf()
        var statusUsers: MutableList<UserData> = mutableListOf()
        var statusList: MutableList<StatusInformation> = mutableListOf()


    }

    /**
     * clProgress is reached with ?., so a call that arrives while the view is gone does nothing.
     */
    override fun showProgress() {
        clProgress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        clProgress?.visibility = View.GONE
    }

    /**
     * Replaces the shared statusList only while an activity is attached. It then resets the
     * favorite flags and redraws the list through refreshFavorites.
     */
    override fun showStatus(list: List<StatusInformation>) {
        activity?.let {
            statusList.clear()
            statusList.addAll(list)
            refreshFavorites()
        }
    }

    override fun showBlocked(list: MutableList<String>) {
        if (firstBlockedLoad) {
            firstBlockedLoad = false
            blockedNumbers.clear()
            blockedNumbers.addAll(list)
            Paper.book().write("blocked_list", blockedNumbers)
        } else {
            activity?.let {
                val list = list.toMutableList()
                if (!TextUtils.isEmpty(pendingBlockNumber) && !list.contains(pendingBlockNumber)) {
                    // Appends to a copy of the loaded list. In this branch blockedNumbers gains
                    // only the pending number, not the whole list.
                    list.add(pendingBlockNumber)
                    blockedNumbers.add(pendingBlockNumber)
                }
                // Saves the merged list for the current user and caches it under "blocked_list".
                // The pending number is cleared only after both steps.
                presenter.saveBlockedList(mySharedPref.getUserId(), list)
                Paper.book().write("blocked_list", list)
                pendingBlockNumber = ""
            }
        }
    }


    /**
     * Scans contacts on executor.diskIO when READ_CONTACTS is granted. Otherwise it requests
     * READ_CONTACTS and READ_CALL_LOG with request code 1, and onRequestPermissionsResult handles
     * the answer.
     */
    private fun loadContacts() {
        // Set before the background scan starts so that onResume and showUsers do not start a
        // second scan. It is cleared at the end of a scan and when the permission is granted.
        permissionRequested = true
        lastAddedNumber = ""

        activity?.let {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val cr = activity?.contentResolver

                executor.exec({

                    // Asks only for contacts that have a number, sorted by upper-cased display
                    // name. The list and the alphabet index therefore come out in A to Z order
                    // whatever the case.
                    val cursor = cr?.query(
                        ContactsContract.Contacts.CONTENT_URI, null,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1",
                        null,
                        "UPPER(" + ContactsContract.Contacts.DISPLAY_NAME + ") ASC"
                    )

                    val permissionContactModels: MutableList<MyContactsModel> = ArrayList()

                    // A null or empty cursor skips all processing. The else branch only closes it
                    // and clears permissionRequested, so hideProgress is not called and no event
                    // is posted.
                    if (cursor != null && cursor.count > 0) {

                        while (cursor.moveToNext()) {

                            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                            val name =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                            val hasPhoneNumber =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))

                            // The query already filters on HAS_PHONE_NUMBER = 1, so this parsed
                            // check passes for each row it returns.
                            if (Integer.parseInt(hasPhoneNumber) > 0) {
                                // Runs one phone query per contact, filtered by CONTACT_ID.
                                val cursorPhone = cr?.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                                    arrayOf(id),
                                    null
                                )

                                if (cursorPhone != null) {
                                    if (cursorPhone.count > 0) {

                                        // A new set for each contact, so a number that repeats on
                                        // one contact is added once. The same number on two
                                        // contacts can still appear twice unless the two entries
                                        // come one right after the other.
                                        val normalized = HashSet<String>()

                                        while (cursorPhone.moveToNext()) {

                                            // Reads NORMALIZED_NUMBER, not the number as typed.
                                            // Rows where it is null or empty are dropped by the
                                            // next check.
                                            val phoneNumValue = cursorPhone.getString(
                                                cursorPhone.getColumnIndex(
                                                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
                                                )
                                            )

                                            if (!phoneNumValue.isNullOrEmpty()) {
                                                if (normalized.add(phoneNumValue)) {
                                                    // skip a number equal to the one added just before
                                                    if (lastAddedNumber != phoneNumValue.replace(" ", "")) {
                                                        // Example: contact A's last number is "+15550001"
                                                        // and contact B's first number is also "+15550001".
                                                        // B's entry is skipped because it equals
                                                        // lastAddedNumber. If another number came between
                                                        // them, both would be kept.
                                                        lastAddedNumber = phoneNumValue.replace(" ", "")

                                                        permissionContactModels.add(
                                                            MyContactsModel(
                                                                id,
                                                                name,
                                                                phoneNumValue.replace(" ", ""),
                                                                false,
                                                                false
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cursorPhone.close()
                                }
                            }
                        }

                        // Building the index and matching in-app users happen only when at least
                        // one number was found. Closing the cursor and the main-thread update
                        // below happen in every case.
                        if (permissionContactModels.size > 0) {

                            alphabetItems = mutableListOf()
                            val strAlphabets: MutableList<String> = ArrayList()

                            // i is the contact's position in the scan list. Each AlphabetItem
                            // keeps the position of the first contact whose name starts with that
                            // character. Example: Alex, Anna, Ben give (0, "A") and (2, "B"). The
                            // comparison is case-sensitive, so "adam" next to "Alex" adds a
                            // separate "a" entry.
                            for (i in 0 until permissionContactModels.size) {

                                permissionContactModels[i].name?.let { name ->
                                    if (name.isNotEmpty()) {

                                        // trim leading and trailing whitespace
                                        var firstIndex = 0

                                        // The loop variable only counts steps; firstIndex is the
                                        // position actually tested. Any character at or below a
                                        // space counts as whitespace. For "  ", firstIndex ends at
                                        // 2, the backward loop has no steps, and the slice (2, 2)
                                        // is empty, so the name adds no index entry.
                                        for (i in name.indices) {
                                            if (name[firstIndex] > ' ') {
                                                break
                                            } else {
                                                firstIndex++
                                            }
                                        }
                                        var lastIndex = name.length - 1

                                        for (i in name.length - 1 downTo firstIndex) {
                                            if (name[lastIndex] <= ' ') {
                                                lastIndex--
                                            } else {
                                                break
                                            }
                                        }
                                        val trimmedName = name.subSequence(firstIndex, lastIndex + 1)

                                        if (trimmedName.toString().isNotEmpty()) {
                                            val alphabetItem: String =
                                                name.substring(0, 1)

                                            if (!strAlphabets.contains(alphabetItem)) {
                                                strAlphabets.add(alphabetItem)
                                                alphabetItems.add(AlphabetItem(i, alphabetItem, false))
                                            }
                                        }
                                    }
                                }
                            }

                            // Every status user is compared with every scanned contact through
                            // DeviceUtils.isSameNumber. One user who matches two contacts
                            // therefore adds two InAppUsers records. The loops run over copies of
                            // the lists.
                            val tmpInAppUsers = mutableListOf<InAppUsers>()
                            val statusUsersCopy = ArrayList(statusUsers)
                            val contactsCopy = ArrayList(permissionContactModels)
                            statusUsersCopy.forEach {
                                contactsCopy.forEach { myContact ->
                                    val sameNumber = DeviceUtils.isSameNumber(
                                        it.phone_number,
                                        myContact.mobileNumber
                                    )
                                    if (sameNumber) {
                                        val user = InAppUsers()
                                        it.phone_number?.let { phone -> user.setPhone_number(phone) }
                                        it.id?.let { userId -> user.setId(userId) }
                                        it.default_user_ring_option?.let { option ->
                                            user.setDefault_user_ring_option(option)
                                        }
                                        it.selected_status_type?.let { type ->
                                            user.setSelected_status_type(type)
                                        }
                                        it.selected_status_id?.let { statusId ->
                                            user.setSelected_status_id(statusId)
                                            myContact.statusId = statusId
                                        }
                                        it.name?.let { name -> user.setName(name) }
                                        it.is_blocked?.let { value -> user.setBlocked(value) }
                                        // Besides building the InAppUsers record, a match also
                                        // writes the logout, deleted, in-app and battery flags
                                        // onto the contact model itself. These same models are the
                                        // ones cached and shown below.
                                        myContact.isLoggedOut = it.isLoggedOut
                                        myContact.isDeleted = it.isDeleted
                                        myContact.isInAppUser = true
                                        myContact.is_battery_low = it.is_battery_low
                                        user.setLoggedOut(it.isLoggedOut)
                                        user.setDeleted(it.isDeleted)
                                        user.setBatteryLow(it.is_battery_low)
                                        user.setUserBusy(it.isUserBusy)
                                        tmpInAppUsers.add(user)
                                    }
                                }
                            }

                            // The cache is written after matching, so the saved models carry the
                            // in-app fields. If the write fails, the error is only printed and the
                            // scan goes on.
                            try {
                                Paper.book().write("contacts", permissionContactModels)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // inAppUsers is replaced and saved on the main thread only when there
                            // are matches. With no matches, the earlier list stays as it was.
                            executor.exec({

                                if (tmpInAppUsers.isNotEmpty()) {
                                    inAppUsers.clear()
                                    inAppUsers.addAll(tmpInAppUsers)
                                    presenter.saveInAppUsers(tmpInAppUsers)
                                }
                            }, executor.mainThread)
                        }

                        cursor.close()

                        // Runs on the main thread after every scan whose cursor had rows, even
                        // when no number was kept. In that case an empty list is shown and the
                        // empty view appears. It also posts UpdateUIEventFavorite.
                        executor.exec({
                            hideProgress()
                            if (!reloadPending) {
                                updateContactsList(permissionContactModels)
                            } else reloadPending = false
                            hideProgress()
                            EventBus.getDefault().post(UpdateUIEventFavorite())

                            permissionRequested = false
                        }, executor.mainThread)

                    } else {
                        cursor?.close()
                        permissionRequested = false
                    }
                }, executor.diskIO)
            } else {
                // onRequestPermissionsResult does not check request code 1 and reads only
                // grantResults[0], which is the READ_CONTACTS result.
                activity?.let {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.READ_CALL_LOG
                        ), 1
                    )
                }
            }
        }
    }

    /**
     * Shows the given list minus blocked numbers and makes it the content of the shared contacts
     * list. Nothing happens while lavEmpty is null.
     */
    private fun updateContactsList(permissionContactModels: MutableList<MyContactsModel>) {
        lavEmpty?.let {

            val mCurrentList = ArrayList<MyContactsModel>().also { list ->
                list.addAll(permissionContactModels)
            }

            // contacts is emptied before it is refilled. Callers must pass a separate list, as
            // refreshFavorites does with its copy; passing contacts itself would clear the input.
            contacts.clear()

            // Blocked matching here is exact string equality, unlike refreshFavorites, which also
            // strips "+91". Example: a blocked "+910000000001" hides a contact stored the same
            // way, but not one stored as "0000000001".
            val blockedNumbersCopy = ArrayList(blockedNumbers)

            if (blockedNumbersCopy.isNotEmpty()) {

                for (contact in permissionContactModels) {
                    for (blocked in blockedNumbersCopy) {
                        if (blocked == contact.mobileNumber)
                            mCurrentList.remove(contact)
                    }
                }
            }

            lavEmpty?.let {
                it.visibility =
                    if (mCurrentList.isNotEmpty()) View.GONE else View.VISIBLE
            }

            // With no adapter yet, it sets a LinearLayoutManager once, plus a ContactsAdapter
            // holding the filtered list and a share callback to CallMeActivity, and then styles
            // the index bar. Later calls only hand the new list to the existing adapter.
            fast_scroller_recycler.let {
                it.visibility = View.VISIBLE
                contacts.addAll(mCurrentList)
                if (it.adapter == null) {

                    it.layoutManager =
                        LinearLayoutManager(activity)


                    it.adapter = ContactsAdapter(
                        mySharedPref,
                        this,
                        mCurrentList, { (activity as? CallMeActivity)?.shareApp() })

                    it.setIndexTextSize(12)
                    it.setIndexBarColor("#ffffff")
                    it.setIndexBarCornerRadius(0)
                    it.setIndexbarMargin(0F)
                    it.setIndexbarWidth(40F)
                    it.setPreviewPadding(0)
                    it.setIndexBarTextColor("#958A8C")
                    it.setPreviewTextSize(60)
                    it.setPreviewColor("#DC4F7C")
                    it.setPreviewTextColor("#ffffff")
                    it.setPreviewTransparentValue(0.6f)
                    it.setIndexBarVisibility(true)
                    it.setIndexBarStrokeVisibility(true)
                    it.setIndexBarStrokeWidth(1)
                    it.setIndexBarStrokeColor("#ffffff")
                    it.setIndexbarHighLightTextColor("#DC4F7C")
                    it.setIndexBarHighLightTextVisibility(true)
                    it.layoutManager?.scrollToPosition(0)

                } else {
                    // The only adapter this fragment sets is the ContactsAdapter from the branch
                    // above.
                    val adapter = it.adapter as ContactsAdapter
                    adapter.replaceContacts(mCurrentList)
                }


            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_contacts, container, false)
    }

    /**
     * The presenter stays attached until onDestroy, so its callbacks can arrive after
     * onDestroyView. The view accesses in this class go through nullable synthetic views.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * UpdateUIEvent redraws the favorite marks. StatusUpdateEvent posts the string "SUCCESS" to
     * other subscribers and reloads status and users, and the users answer then starts a new scan
     * through showUsers.
     */
    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        when (event) {
            is UpdateUIEvent -> {
                refreshFavorites()
            }
            is StatusUpdateEvent -> {
                EventBus.getDefault().post("SUCCESS")
                presenter.loadStatus()
                presenter.loadUsers()
                EventBus.getDefault().unregister(event)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result counts as denied. A denial shows a toast and asks again, for
        // READ_CONTACTS only, unless the user chose not to be asked again. A grant goes through
        // loadUsers, whose showUsers callback starts the scan.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            activity?.let {
                showToast(it, getString(R.string.oops_permission))
            }
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) activity?.let {
                requestPermissions(
                    arrayOf(
                        Manifest.permission
                            .READ_CONTACTS
                    ), 1
                )
            }

        } else {
            permissionRequested = false
            presenter.loadUsers()
        }
    }

    override fun onError(message: String?, throwable: Throwable) {
    }

    /**
     * Each resume scans contacts again, unless permissionRequested marks a scan or a permission
     * request as already open.
     */
    override fun onResume() {
        super.onResume()
        if (!permissionRequested) {
            loadContacts()
        }
    }

    /**
     * Ignored once the activity is finishing. The progress view is shown only while no list is on
     * screen yet. The permissionRequested check runs on diskIO, and loadContacts then queues the
     * scan on diskIO again.
     */
    override fun showUsers(statusUsers: MutableList<UserData>) {
        if (activity != null && !activity!!.isFinishing) {
            Companion.statusUsers.clear()
            Companion.statusUsers.addAll(statusUsers)

            if (fast_scroller_recycler?.adapter == null)
                showProgress()

            executor.exec({
                if (!permissionRequested) {
                    loadContacts()
                }
            }, executor.diskIO)
        }
    }

    // Does nothing when no contacts are loaded. The copy holds the same
    // model objects as contacts, so resetting favorites on it resets them on contacts too.
    private fun refreshFavorites() {
            // Favorite flags are reset and then set again from FavoritesFragment.favoriteNumbers,
            // so a number taken out of favorites loses its mark.
            val currentList = ArrayList<MyContactsModel>()

            if (contacts.isNotEmpty()) {
                currentList.addAll(contacts)

                for (model in currentList) {
                    model.isFavorite = false
                }

                // With no activity attached, the flags are still reset, but there is no blocked
                // filtering or favorite marking. updateContactsList then shows every contact
                // unmarked.
                activity?.let {
                    for (mContact in contacts) {

                        for (blockedNumber in blockedNumbers) {
                            // Blocked and favorite numbers are compared after removing "+91" from
                            // both sides. Example: a blocked "+910000000001" and a contact
                            // "0000000001" both become "0000000001", so the contact is dropped
                            // from the copy.
                            if (blockedNumber.replace("+91", "") == mContact.mobileNumber
                                    ?.replace("+91", "")
                            ) {
                                currentList.remove(mContact)
                            }
                        }

                        for (favoriteNumber in FavoritesFragment.favoriteNumbers) {
                            if (favoriteNumber.replace("+91", "") == mContact.mobileNumber
                                    ?.replace("+91", "")
                            ) mContact.isFavorite = true
                        }
                    }

                }
                // updateContactsList refills contacts from this copy and also drops blocked
                // numbers that match exactly.
                updateContactsList(currentList)
            }
    }

    /**
     * Returns the shared statusList itself, so changes made through it reach every instance.
     */
    val statusInfoList: MutableList<StatusInformation> get() = statusList

    /**
     * The toast shows before anything is saved. The number is merged and saved when
     * loadBlockedList answers in showBlocked. If that answer is the first showBlocked call, it
     * only loads the list, and the number waits for the next call.
     */
    fun onBlockNumber(blockNumber: String) {
        context?.let {
            showToast(it, getString(R.string.added_to_block_list))
        }

        pendingBlockNumber = blockNumber
        presenter.loadBlockedList()
    }

    // The number goes into FavoritesFragment.favoriteNumbers at once so the UI can show it. The
    // stored list is merged with it when loadFavoriteList answers in showFavorites.
    fun onAddFavorite(favoriteNumber: String) {
        pendingFavoriteNumber = favoriteNumber

        if (!FavoritesFragment.favoriteNumbers.contains(favoriteNumber)) {
            FavoritesFragment.favoriteNumbers.add(favoriteNumber)
        }

        context?.let {
            showToast(it, getString(R.string.added_to_favorites))
        }
        presenter.loadFavoriteList()
    }

    /**
     * Removes the number from both lists and saves the companion favoriteNumbers directly, without
     * reloading the stored list first.
     */
    fun onRemoveFavorite(favoriteNumber: String) {
        favoriteNumbers.remove(favoriteNumber)
        FavoritesFragment.favoriteNumbers.remove(favoriteNumber)

        context?.let {
            showToast(it, getString(R.string.removed_from_favorites))
        }

        presenter.saveFavoriteList(mySharedPref.getUserId(), favoriteNumbers)
    }

    // Rebuilds favoriteNumbers and FavoritesFragment.favoriteNumbers from the loaded list plus any
    // pending favorite.
    // The merged list is saved before the pending value is cleared.
    override fun showFavorites(list: MutableList<String>) {
        activity?.let {

            favoriteNumbers.clear()
            FavoritesFragment.favoriteNumbers.clear()
            // Works on a copy, so the list passed in by the presenter is left unchanged.
            var list = list.toMutableList()

            if (!TextUtils.isEmpty(pendingFavoriteNumber)) {
                if (!list.contains(pendingFavoriteNumber)) {
                    list.add(pendingFavoriteNumber)
                    FavoritesFragment.favoriteNumbers.add(pendingFavoriteNumber)
                }
            }
            presenter.saveFavoriteList(mySharedPref.getUserId(), list)
            favoriteNumbers.addAll(list)
            FavoritesFragment.favoriteNumbers.addAll(list)

            pendingFavoriteNumber = ""


        }
    }

    /**
     * The cached contacts are shown within this call. The four presenter requests answer through
     * the callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        presenter.loadStatus()
        presenter.loadBlockedList()
        presenter.loadFavoriteList()
        presenter.loadUsers()
        // Clears any flag left from an earlier view, so it cannot hide this view's first scan.
        reloadPending = false

        val contacts: ArrayList<MyContactsModel> =
            Paper.book().read("contacts", ArrayList<MyContactsModel>())

        if (contacts.isNotEmpty()) {
            lavEmpty?.visibility = View.GONE
            // Companion.contacts is appended to here, not cleared, but updateContactsList clears
            // and refills it right after.
            Companion.contacts.addAll(contacts)
            updateContactsList(contacts)
            hideProgress()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Makes the next finished scan skip its list update. The cache write, the in-app update and
     * the UpdateUIEventFavorite post still happen.
     */
    fun markReloadPending() {
        reloadPending = true
    }

}
