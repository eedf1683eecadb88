/*
 * Lists call-log entries as RecyclerView rows and wires each row to actions on the number: a popup
 * for message, block and favourite or add-contact, plus separate areas for deleting, calling and
 * call-me or invite. Data flows in through updateList, which replaces the shared arrayList in
 * place, and out through deletes and blocks, which remove rows from that same list and post
 * CallLogEvent or UpdateUIEvent on the default EventBus so other screens can reload. A single
 * PopupWindow is recreated on each bind, and its handlers are attached only when a row is tapped.
 * Favourite, in-app-user and status data are read from static lists on FavoriteContactsFragment
 * and ContactsFragment, so those must be filled before rows bind for icons and labels to be right.
 */
package app.callhistory.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.call.AppPreferences
import app.call.DeviceUtils
import app.call.ui.CallMeActivity as BaseActivity
import app.call.ui.BaseFragment
import app.calllog.ui.CallHistoryFragment
import app.calllog.ui.Sim2CallLogsFragment
import app.calllog.ui.Sim1CallLogsFragment
import app.contacts.adapter2.ContactsFragment
import app.contacts.adapter2.FavoritesFragment as FavoriteContactsFragment

import com.bumptech.glide.Glide
import com.welvarex.R
import com.welvarex.data.model.CallHistoryModel
import com.welvarex.data.model.entity.InAppUsers
import com.welvarex.data.model.event.CallLogEvent
import com.welvarex.data.model.event.UpdateUIEvent

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Adapter for call-history rows, used by Sim1CallLogsFragment, Sim2CallLogsFragment and
 * CallHistoryFragment, each of which gets its own favourite and block calls below. arrayList is
 * changed in place by deletes, blocks and updateList. simSlot 1 or 2 fixes the SIM icon for every
 * row; any other value lets isSimNumber decide per entry. The call actions cast fragment to
 * BaseFragment, so it must be one.
 */
class CallHistoryAdapter(
    val mySharedPref: AppPreferences,
    val fragment: Fragment,
    private val arrayList: MutableList<CallHistoryModel>,
    val simSlot: Int,
    private val inviteFunction: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Non-zero on purpose: onCreateViewHolder picks the call-history layout for any view type
     * other than 0, and getItemViewType returns this constant for every row.
     */
    private val viewType = 1
    /**
     * Rebuilt by initPopupWindow on every bind, so it holds the popup from the most recent bind. A
     * row's click handler looks up the label and sets every action handler on the current instance
     * at click time, so those handlers act on the row that was tapped.
     */
    var mypopupWindow: PopupWindow? = null

    /**
     * One row per list entry; there is no header or footer row.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Every position reports the same type, so every row is bound as a CallViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Returns the active SIM subscriptions, or null when context is null. When READ_PHONE_STATE is
     * missing it throws a plain Exception instead of returning, so any caller must catch it;
     * isSimNumber does.
     */
    fun getSubscriptions(context: Context?): List<SubscriptionInfo>? {
        if (context != null) {
            val mSubscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

            // The permission is checked before the subscription list is read, so that read only
            // happens once the permission is granted.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                throw Exception("Permission Not Granted -> Manifest.permission.READ_PHONE_STATE")
            }
            // The platform may return null when no subscription is active; isSimNumber turns that
            // into an empty list.
            return mSubscriptionManager.activeSubscriptionInfoList
        }
        return null
    }

    /**
     * Decides whether a call-log entry belongs to the first active subscription. It returns true
     * when statusId is null, equals that subscription's id as text, or contains its iccId, and
     * false otherwise. Example: with subscription id 3, statusId "3" gives true; statusId "7"
     * gives true only if it contains the first SIM's iccId. Any failure gives false, including a
     * missing permission or no active subscription, so such entries get the SIM 2 icon.
     */
    fun isSimNumber(context: Context, statusId: String?): Boolean {

        // This call is inside the try, so the missing-permission exception from getSubscriptions
        // returns false instead of reaching the caller.
        try {
            // With no subscriptions this list is empty, so the index 0 read below throws, and the
            // catch turns that into false.
            val subscriptionInfo: List<SubscriptionInfo> =
                getSubscriptions(context) ?: ArrayList()

            // The id is turned into text because statusId is a String, so subscription id 1 is
            // compared as "1".
            val sim1Number = subscriptionInfo[0].subscriptionId.toString()

            if (statusId != sim1Number && statusId != null) {
                // When the platform gives no iccId, the check becomes whether statusId contains
                // "_".
                val sim1IccId = subscriptionInfo[0].iccId ?: "_"
                if (statusId.contains(sim1IccId)) {
                    return true
                }
                return false
            } else {
                return true
            }


        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }


    /**
     * Inflates the popup content without a parent, so the popup's own WRAP_CONTENT sizes apply.
     * The last argument makes the popup focusable, so it takes input focus while it is shown.
     */
    fun initPopupWindow(view: View) {
        val inflater =
            view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflatedView: View = inflater.inflate(R.layout.popup_call_history, null)
        mypopupWindow = PopupWindow(
            inflatedView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
    }


    /**
     * Replaces the rows with dataList but first carries names over. When an incoming entry has a
     * null or empty name and an old entry has the same number by DeviceUtils.isSameNumber, the
     * incoming model gets the old name. The models in dataList are changed in place. Example: old
     * {number "12345", name "Ann"} and new {number "12345", name ""} leave the new row named
     * "Ann".
     */
    fun updateList(dataList: List<CallHistoryModel>) {
        val tempList: ArrayList<CallHistoryModel> = arrayListOf()
        // Copies the old rows before arrayList is cleared below, because the name carry-over needs
        // them after the clear.
        tempList.addAll(ArrayList<CallHistoryModel>(arrayList))

        // Keep the known name for entries of the same number that come without one
        if (tempList.isNotEmpty() && dataList.isNotEmpty()) {
            // Every old entry is compared with every new entry. A name is only written while the
            // new one is still empty, so the first old match with a non-empty name wins and later
            // matches cannot overwrite it.
            tempList.forEach {
                val storeModel = it
                dataList.forEach {
                    if (storeModel.number != null && it.number != null) {
                        val storedNumber = storeModel.number!!
                        val currentNumber = it.number!!
                        if (DeviceUtils.isSameNumber(storedNumber, currentNumber)) {
                            if (it.name.isNullOrEmpty()) {
                                it.name = storeModel.name
                            }
                        }
                    }
                }
            }
        }

        // Clears and refills the same list object instead of assigning a new one, so callers
        // holding the list from getCallHistory see the new rows.
        arrayList.clear()
        arrayList.addAll(dataList)
        // A full refresh, since any number of rows may have been added, removed or renamed.
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy; changes made through it reach the adapter without
     * a notify call.
     */
    fun getCallHistory() = arrayList

    /**
     * Rows are bound only while the list is non-empty; otherwise the DeleteAllViewHolder branch
     * runs, and its bind does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CallHistoryAdapter.CallViewHolder && arrayList.isNotEmpty()) {
            // The popup must exist before bind runs, because the row's click handler dereferences
            // mypopupWindow with !!.
            initPopupWindow(holder.itemView)
            val view: View = holder.itemView
            // Binds through a new CallViewHolder wrapping the same itemView. Every listener and
            // view lookup goes through itemView, so the result is the same as binding the given
            // holder.
            CallViewHolder(view).bind(arrayList[position], position)
        }
        else DeleteAllViewHolder(holder.itemView).bind()


    }

    /**
     * View type 0 gives the delete-all layout and anything else gives the call-history row. With
     * getItemViewType fixed at 1, only the first branch is taken.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 0) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_call_history, parent, false)
            CallViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_delete_all, parent, false)
            DeleteAllViewHolder(view)
        }
    }



    /**
     * Holds the delete-all layout; its bind sets nothing, so that row shows the layout as
     * inflated.
     */
    inner class DeleteAllViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind() {

        }
    }

    /**
     * Deletes every call-log row whose number column equals number exactly, then posts
     * CallLogEvent so listeners can reload. Without WRITE_CALL_LOG it returns before deleting and
     * posts no event, so other screens are not told.
     */
    fun deleteCallLog(context: Context, number: String) {
        val strOrder: String = "NUMBER='" + number + "'"
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission nothing is deleted
            return
        }
        // The number is passed as a selection argument, so the content provider binds it as a
        // value and quotes in the number are not parsed as SQL.
        context.contentResolver.delete(CallLog.Calls.CONTENT_URI, "number=?", arrayOf(number))
        EventBus.getDefault().post(CallLogEvent())
    }

    /**
     * Binds one call-log row. All of its listeners capture the model and the position passed to
     * bind.
     */
    inner class CallViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * The position given here is used later by the delete, block and favourite handlers to
         * remove or read rows from arrayList.
         */
        fun bind(items: CallHistoryModel, position: Int) {

            run {
                // Favourite status comes from exact string equality with the static
                // favoriteNumbers, so numbers written differently do not match here, unlike the
                // isSameNumber check in updateList.
                var isFav = false
                for (num in FavoriteContactsFragment.favoriteNumbers) {
                    if (num == items.number) {
                        isFav = true
                    }
                }
                // Stored on the model so the popup label chosen on click reflects the state at
                // bind time.
                items.isFavorite = isFav


                // A row tap shows the popup below the avatar, offset -200 px horizontally and 30
                // px down, then sets the label, icon and every action handler for this row.
                itemView.setOnClickListener {
                    mypopupWindow?.showAsDropDown(itemView.findViewById(R.id.ivImage), -200, 30)
                    val textView =
                        mypopupWindow!!.contentView.findViewById<View>(R.id.tvFavorite) as TextView
                    val ivFav =
                        mypopupWindow!!.contentView.findViewById<View>(R.id.ivFavorite) as ImageView
                    // The star icon is reset on each open because the add-contact branch below may
                    // have swapped it for the contact icon on an earlier open.
                    ivFav.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_star_border_black_24dp
                        )
                    )

                    // If isFavorite is null, the label keeps whatever text it had from the
                    // previous open.
                    if (items.isFavorite != null) {
                        if (items.isFavorite!!) {
                            textView.text = itemView.context.getString(R.string.remove_from_favourites)
                        } else {
                            textView.text = itemView.context.getString(R.string.add_to_favourites)
                        }
                    }

                    // A name with no lowercase ASCII letter is treated as not a saved contact, so
                    // the entry offers add-to-contacts instead of a favourite action. Example:
                    // "Bob" contains "o" and keeps the favourite label; "BOB" or a name made only
                    // of digits switches to add-to-contacts.
                    if (items.name != null) {
                        val pattern: Pattern = Pattern.compile("[a-z]")
                        val matcher: Matcher = pattern.matcher(items.name!!)
                        // An empty name also has no match, so both conditions lead to the
                        // add-to-contacts label.
                        if (!matcher.find() || items.name!!.isEmpty()) {
                            textView.text = itemView.context.getString(R.string.add_to_contacts)
                            ivFav.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_add_a_contact
                                )
                            )
                        }
                    } else {
                        // A null name is handled the same way as a name with no lowercase letter.
                        textView.text = itemView.context.getString(R.string.add_to_contacts)
                        ivFav.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_add_a_contact
                            )
                        )
                    }
                    // Opens a message to the number in the app named by setPackage, with "Hi"
                    // prefilled. If that app is not installed, startActivity throws and a toast is
                    // shown; the popup is dismissed in both cases.
                    mypopupWindow!!.contentView.findViewById<View>(R.id.tvWhatsapp)
                        .setOnClickListener {

                            try {
                                val uri =
                                    Uri.parse("smsto:" + items.number)

                                val i = Intent(Intent.ACTION_SENDTO, uri)
                                i.putExtra(Intent.EXTRA_TEXT, "Hi")
                                i.setPackage("com.whatsapp")
                                it.context.startActivity(i)
                            } catch (e: Exception) {
                                Toast.makeText(
                                    it.context, "WhatsApp not Installed",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            mypopupWindow!!.dismiss()
                        }
                    // This handler needs fragment's activity to be BaseActivity, since only that
                    // activity's confirm dialog triggers the delete. The tvDelete entry is set to
                    // GONE further down in this same click handler.
                    mypopupWindow!!.contentView.findViewById<View>(R.id.tvDelete)
                        .setOnClickListener {
                            // The confirm dialog answers through a callback, while the popup is
                            // dismissed right after the dialog is requested, before the user
                            // answers.
                            if (fragment.activity is BaseActivity) {
                                (fragment.activity as BaseActivity).showDeleteConfirmDialog { result ->
                                    if (result) {
                                        // The three branches run the same steps; they are split by
                                        // type because setEmptyViewVisibility is called on each
                                        // fragment class.
                                        if (fragment is Sim1CallLogsFragment) {
                                            val number = items.number
                                            if (number != null) {
                                                val context = itemView.context
                                                // Deletes every call-log row for this exact number,
                                                // not just the single call shown in this row.
                                                context?.contentResolver?.delete(CallLog.Calls.CONTENT_URI, "number=?", arrayOf(number))
                                            }

                                            // Removes the row at the position captured when this
                                            // row was bound.
                                            arrayList.removeAt(position)
                                            if (arrayList.size == 0) {
                                                fragment.setEmptyViewVisibility(View.GONE)
                                            }
                                            // Tells other listeners that the call log changed, so
                                            // they can reload.
                                            EventBus.getDefault().post(CallLogEvent())
                                        } else if (fragment is Sim2CallLogsFragment) {
                                            val number = items.number
                                            if (number != null) {
                                                val context = itemView.context
                                                context?.contentResolver?.delete(CallLog.Calls.CONTENT_URI, "number=?", arrayOf(number))
                                            }

                                            arrayList.removeAt(position)
                                            if (arrayList.size == 0) {
                                                fragment.setEmptyViewVisibility(View.GONE)
                                            }
                                            EventBus.getDefault().post(CallLogEvent())
                                        } else if (fragment is CallHistoryFragment) {
                                            val number = items.number
                                            if (number != null) {
                                                val context = itemView.context
                                                context?.contentResolver?.delete(CallLog.Calls.CONTENT_URI, "number=?", arrayOf(number))
                                            }
                                            arrayList.removeAt(position)
                                            if (arrayList.size == 0) {
                                                fragment.setEmptyViewVisibility(View.GONE)
                                            }
                                            EventBus.getDefault().post(CallLogEvent())
                                        }
                                        // A full refresh, since a removal moves every later row up
                                        // by one.
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                            mypopupWindow!!.dismiss()
                        }
                    // Opens the default SMS compose screen addressed to the number, with an empty
                    // body.
                    mypopupWindow!!.contentView.findViewById<View>(R.id.tvMessage)
                        .setOnClickListener {

                            try {
                                val sendIntent = Intent(Intent.ACTION_SENDTO)
                                sendIntent.data = Uri.parse("sms:" + items.number)
                                sendIntent.putExtra("sms_body", "")
                                it.context.startActivity(sendIntent)
                            } catch (e: Exception) {
                                Toast.makeText(
                                    it.context, "WhatsApp not Installed",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            mypopupWindow!!.dismiss()

                        }
                    // Blocks the number through the fragment's own block method, chosen by
                    // fragment type. The row is removed and UpdateUIEvent is posted even when the
                    // number is null or the fragment is none of the three types.
                    mypopupWindow!!.contentView.findViewById<View>(R.id.tvBlock)
                        .setOnClickListener {
                            // The number is read from arrayList at the captured position, not from
                            // the bound model.
                            val number = arrayList[position].number

                            if (number != null) {
                                when (fragment) {
                                    is Sim1CallLogsFragment -> {
                                        fragment.addBlockedNumber(number)
                                    }
                                    is Sim2CallLogsFragment -> {
                                        fragment.addToBlockedList(number)
                                    }
                                    is CallHistoryFragment -> {
                                        fragment.addToBlockList(number)
                                    }
                                }
                            }
                            // Only the local row goes away; this handler does not delete the
                            // number's call-log entries.
                            arrayList.removeAt(position)
                            notifyDataSetChanged()

                            EventBus.getDefault().post(UpdateUIEvent())
                            mypopupWindow!!.dismiss()
                        }
                    // The delete entry and its icon are hidden in the popup, so row deletion from
                    // this screen goes through viewDelete.
                    mypopupWindow!!.contentView.findViewById<View>(R.id.tvDelete).visibility =
                        View.GONE
                    mypopupWindow!!.contentView.findViewById<View>(R.id.ivDelete).visibility =
                        View.GONE
                    // The action is chosen by comparing the label text, ignoring case, so the
                    // label set on open decides it: remove-from-favourites removes,
                    // add-to-contacts opens the contact editor, and any other text adds a
                    // favourite.
                    mypopupWindow!!.contentView.findViewById<View>(R.id.tvFavorite)
                        .setOnClickListener {
                            if (textView.text.toString().equals(
                                    itemView.context.getString(R.string.remove_from_favourites),
                                    ignoreCase = true
                                )
                            ) {

                                // The model is updated at once, so reopening the popup shows the
                                // add label without waiting for a rebind.
                                items.isFavorite = false
                                val number = arrayList[position].number

                                if (number != null) {
                                    when (fragment) {
                                        is Sim1CallLogsFragment -> {
                                            fragment.removeFavoriteNumber(number)
                                        }
                                        is Sim2CallLogsFragment -> {
                                            fragment.removeFromFavorites(number)
                                        }
                                        is CallHistoryFragment -> {
                                            fragment.removeFromFavorites(number)
                                        }
                                    }
                                }
                                mypopupWindow!!.dismiss()
                            } else if (textView.text.toString()
                                    .equals(
                                        itemView.context.getString(R.string.add_to_contacts),
                                        ignoreCase = true
                                    )
                            ) {

                                // Opens the system insert-contact screen with the phone field
                                // prefilled; nothing happens when the number is null or empty.
                                if (!TextUtils.isEmpty(items.number)) {
                                    val intentInsert = Intent(Intent.ACTION_INSERT)
                                    intentInsert.type = ContactsContract.RawContacts.CONTENT_TYPE
                                    intentInsert.putExtra(ContactsContract.Intents.Insert.PHONE, items.number)
                                    itemView.context.startActivity(intentInsert)
                                }
                            } else {
                                // Favourites are added only for a non-null number, and only
                                // through the three fragment types listed.
                                val number = arrayList[position].number
                                if(number != null) {
                                    when(fragment) {
                                        is Sim1CallLogsFragment -> {
                                            fragment.addFavoriteNumber(number)
                                        }
                                        is Sim2CallLogsFragment -> {
                                            fragment.addToFavorites(number)
                                        }
                                        is CallHistoryFragment -> {
                                            fragment.addToFavorites(number)
                                        }
                                    }
                                }
                                // The model is marked as favourite here as well, so the next open
                                // shows the remove label without waiting for a rebind.
                                items.isFavorite = true
                                notifyDataSetChanged()
                                mypopupWindow!!.dismiss()
                            }
                            // Runs after every branch, so the list redraws and the popup closes
                            // even on the add-contact path.
                            notifyDataSetChanged()
                            mypopupWindow!!.dismiss()

                        }
                }

                // The tint and time colour are reset on every bind because a recycled row may
                // still carry the missed-call colour from an earlier entry.
                val ivCall = itemView.findViewById<View>(R.id.ivCall) as ImageView
                ivCall.setColorFilter(
                    ContextCompat.getColor(itemView.context, R.color.status_sub_heading),
                    PorterDuff.Mode.SRC_IN
                )
                val tvTime = itemView.findViewById<View>(R.id.tvTime) as TextView
                tvTime.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.status_sub_heading
                    )
                )
                // Only the strings "INCOMING", "OUTGOING" and "MISSED" are matched; any other
                // callType leaves ivCall's drawable as it is.
                when (items.callType) {
                    "INCOMING" ->
                        (itemView.findViewById<View>(R.id.ivCall) as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_received_called
                            )
                        )
                    "OUTGOING" ->
                        (itemView.findViewById<View>(R.id.ivCall) as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_i_called
                            )
                        )
                    "MISSED" -> {
                        (itemView.findViewById<View>(R.id.ivCall) as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_missed_call
                            )
                        )

                        (itemView.findViewById<View>(R.id.ivCall) as ImageView).setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.watermelon
                            ), PorterDuff.Mode.SRC_IN
                        )

                        (itemView.findViewById<View>(R.id.tvTime) as TextView).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.watermelon
                            )
                        )
                    }
                }

                // The SIM icon combines the slot with the missed flag: slot 1 or 2 picks that
                // SIM's pair of icons, and the missed variant is used only when callType is
                // "MISSED".
                if (simSlot == 1) {
                    if (items.callType != null && items.callType == "MISSED")
                        (itemView.findViewById<View>(R.id.ivSMS) as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_sim1_missed_call
                            )
                        )
                    else
                        (itemView.findViewById<View>(R.id.ivSMS) as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_sim1
                            )
                        )
                } else if (simSlot == 2) {
                    if (items.callType != null && items.callType == "MISSED")
                        (itemView.findViewById<View>(R.id.ivSMS) as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_sim2_missed_call
                            )
                        )
                    else
                        (itemView.findViewById<View>(R.id.ivSMS) as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_sim2
                            )
                        )
                } else {
                    // On the combined list the slot comes from the entry. A null simNumber, or one
                    // matching the first subscription, shows SIM 1; any mismatch or failure shows
                    // SIM 2.
                    if (isSimNumber(itemView.context, items.simNumber)) {
                        if (items.callType != null && items.callType == "MISSED")
                            (itemView.findViewById<View>(R.id.ivSMS) as ImageView).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_sim1_missed_call
                                )
                            )
                        else
                            (itemView.findViewById<View>(R.id.ivSMS) as ImageView).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_sim1
                                )
                            )
                    } else {
                        if (items.callType != null && items.callType == "MISSED")
                            (itemView.findViewById<View>(R.id.ivSMS) as ImageView).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_sim2_missed_call
                                )
                            )
                        else
                            (itemView.findViewById<View>(R.id.ivSMS) as ImageView).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_sim2
                                )
                            )
                    }
                }

                // Row-level delete: after confirmation it removes the number's call-log rows
                // through deleteCallLog, which also checks the permission and posts CallLogEvent,
                // then drops this row. It does not update the fragment's empty view.
                itemView.findViewById<View>(R.id.viewDelete)
                    .setOnClickListener {
                        if (fragment.activity is BaseActivity) {
                            (fragment.activity as BaseActivity).showDeleteConfirmDialog { result ->
                                if (result) {
                                    val number = items.number
                                    if (number != null) {
                                        deleteCallLog(itemView.context, number)
                                    }
                                    arrayList.removeAt(position)
                                    notifyDataSetChanged()
                                }

                            }
                        }
                    }

                // Starts a call while CALL_PHONE is not denied. In-app users are checked first: a
                // matching user with the default status who is neither low on battery nor busy is
                // called directly, while any other match gets a status notification and no call.
                itemView.findViewById<View>(R.id.viewCall).setOnClickListener { v: View ->

                    if (ContextCompat.checkSelfPermission(
                            v.context,
                            Manifest.permission.CALL_PHONE
                        ) != PackageManager.PERMISSION_DENIED
                    ) {
                        var isInApp = false
                        // Every in-app user is compared, so more than one match can occur. Any
                        // match sets isInApp, which stops the plain call further down.
                        if(ContactsFragment.inAppUsers.isNotEmpty()) {
                            for (user: InAppUsers in ContactsFragment.inAppUsers) {
                                // Numbers are compared without the +91 prefix
                                val phone_num = user.getPhone_number().replace("+91", "")
                                // The user's number is not trimmed, while the entry's number is
                                // trimmed before the prefix is removed. Example: a user with
                                // "+9112345" and an entry " 12345 " both become "12345" and match.
                                if (phone_num == items.number?.trim()?.replace("+91","")) {
                                    isInApp = true

                                    val isBatteryLow = user.isBatteryLow
                                    val isUserBusy = user.isUserBusy
                                    if (user.selected_status_id == mySharedPref.getDefaultUserStatus() && !isBatteryLow && !isUserBusy) {
                                        items.number?.let {
                                            (fragment as BaseFragment).callNumber(it)
                                        }
                                        // Returns from the click listener, so neither the
                                        // remaining users nor the plain-call step run after a
                                        // direct call.
                                        return@setOnClickListener
                                    }
                                    else  {
                                        // The notification is only shown when the entry has both a
                                        // status id and a name; otherwise a matching but
                                        // unavailable user gets no feedback here.
                                        if(items.statusId != null && items.name != null) {
                                            (fragment as BaseFragment).showStatusNotification(
                                                (fragment as BaseFragment).getStatusImageUrl(items.statusId!!),
                                                items.statusId,
                                                items.name!!,
                                                items.number!!,
                                                isBatteryLow,
                                                isUserBusy
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Reached for numbers with no in-app match. A SecurityException shows the
                        // call-permission toast, and any other exception shows the no-SIM toast.
                        try {
                            if (!isInApp) {
                                items.number?.let {
                                    (fragment as BaseFragment).callNumber(it)
                                }

                            }
                        } catch (e: SecurityException) {
                            // Handle potential security exceptions
                            fragment.context?.let {
                                (fragment as BaseFragment).showToast(it,
                                                                     fragment.getString(R.string.need_call_permission)
                                )
                            }
                        } catch (e: Exception) {
                            // Handle any other unexpected exceptions
                            e.printStackTrace()
                            fragment.context?.let {
                                (fragment as BaseFragment).showToast(it,
                                                                     fragment.getString(R.string.no_sim_found)
                                )
                            }
                        }
                    }
                }
                // Entries that are not in-app users run inviteFunction. For in-app users, the
                // incoming-call screen opens only when fragment is a BaseFragment and the entry
                // has both a number and a name.
                itemView.findViewById<View>(R.id.viewCallMeOrInvite)
                    .setOnClickListener {
                        if(!items.isInAppuser) {
                            inviteFunction()
                            return@setOnClickListener
                        }
                        if (fragment is BaseFragment) {
                            val number = items.number
                            if (number != null) {
                                val name = items.name
                                if (name != null) {
                                    fragment.showIncomingCall(number, name)
                                }
                            }
                        }
                    }

                // Looks for the status whose documentId matches the entry's statusId and loads its
                // image into the avatar. Every status is checked, so if several match, the last
                // one loaded is the one shown.
                if(!items.statusId.isNullOrEmpty()) {
                    if (ContactsFragment.statusList.size > 0) {
                        // Show the image of the matching status
                        for (i in ContactsFragment.statusList.indices) {
                            // Case is ignored only when the entry has a name; an unnamed entry
                            // needs an exact-case match. Example: documentId "Abc" matches
                            // statusId "abc" only for a named entry.
                            if (ContactsFragment.statusList[i].documentId.equals(items.statusId, ignoreCase = !items.name.isNullOrEmpty())) {
                                val imageUrl = ContactsFragment.statusList[i].imageUrl
                                Glide.with(itemView.context).load(imageUrl).into(itemView.findViewById<ImageView>(R.id.ivImage))
                                itemView.findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tvNameImage).visibility = View.INVISIBLE
                            }
                        }
                    }
                }

                // dateTime is shown as stored on the model; no formatting happens here.
                itemView.findViewById<TextView>(R.id.tvTime).text =
                    items.dateTime
                // In-app users get the call-me icon and label with the image avatar shown.
                // Everyone else gets the invite icon and label with the initial-letter avatar,
                // which replaces any status image loaded just above.
                if (items.isInAppuser) {
                    (itemView.findViewById<View>(R.id.ivCallMe) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.findViewById<View>(R.id.ivCallMe).context,
                            R.drawable.ic_call_me_message
                        )
                    )
                    (itemView.findViewById<View>(R.id.tvCallMe) as TextView).text =
                        itemView.context.getString(R.string.call_me)
                    itemView.findViewById<View>(R.id.ivImage).visibility =
                        View.VISIBLE
                    itemView.findViewById<View>(R.id.tvNameImage)
                        .visibility = View.INVISIBLE
                } else {
                    (itemView.findViewById<View>(R.id.ivCallMe) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.findViewById<View>(R.id.ivCallMe).context,
                            R.drawable.ic_menu_invite_friends
                        )
                    )
                    (itemView.findViewById<View>(R.id.tvCallMe) as TextView).text =
                        itemView.context.getString(R.string.invite)
                    itemView.findViewById<View>(R.id.ivImage).visibility =
                        View.INVISIBLE
                    itemView.findViewById<View>(R.id.tvNameImage)
                        .visibility = View.VISIBLE
                    // The initial is the first character of the name, so "Nora" shows "N"; an
                    // empty or null name shows "X".
                    if (items.name != null && !TextUtils.isEmpty(items.name)) {
                        itemView.findViewById<TextView>(R.id.tvNameImage).text =
                            items.name!![0].toString()
                    } else {
                        itemView.findViewById<TextView>(R.id.tvNameImage).text = "X"
                    }
                }

                // Deleted or logged-out users fall back to the initial-letter avatar even when
                // they are in-app users, overriding the branch above.
                if (items.isDeleted || items.isLoggedOut) {
                    itemView.findViewById<View>(R.id.ivImage).visibility =
                        View.INVISIBLE
                    itemView.findViewById<View>(R.id.tvNameImage)
                        .visibility = View.VISIBLE

                    if (items.name != null && !TextUtils.isEmpty(items.name)) {
                        itemView.findViewById<TextView>(R.id.tvNameImage).text =
                            items.name!![0].toString()
                    } else {
                        itemView.findViewById<TextView>(R.id.tvNameImage).text = "X"
                    }
                }
                // Without a name, the number is shown instead
                if (items.name.isNullOrEmpty()) {
                    // Unnamed entries always get "X" in the avatar, even if an earlier step set an
                    // initial.
                    itemView.findViewById<TextView>(R.id.tvNameImage).text = "X"
                    if (items.number.isNullOrEmpty()) {
                        // With neither a name nor a number, the title is cleared so a recycled row
                        // does not keep text from an earlier entry.
                        itemView.findViewById<TextView>(R.id.tvStatusSelected).text = ""
                    } else {
                        itemView.findViewById<TextView>(R.id.tvStatusSelected).text = items.number
                    }

                } else {
                    // A non-empty name takes the title, so the number is not shown for named
                    // entries.
                    itemView.findViewById<TextView>(R.id.tvStatusSelected).text = items.name
                }
            }
        }
    }

}
