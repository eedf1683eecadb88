/*
 * Binds contact models to recycler rows, each showing a number, a name or initial, a status line
 * and image, and a call-me or invite action. Tapping a row passes the number to onNumberSelected,
 * and the call-me/invite button either calls onInviteClick or asks the host activity to send a
 * call-me request. The call button checks the shared in-app user list on ContactsFragment to
 * choose between dialing at once and showing a status dialog. Status images come from
 * ContactsFragment.statusList and are loaded with Glide. Much of the behaviour depends on the host
 * activity's type: calls go through BaseActivity, and status names are filled only for
 * ContactSearchActivity or DialPadActivity hosts.
 */
package app.contacts.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.call.AppPreferences
import app.contacts.adapter2.ContactsFragment

import com.bumptech.glide.Glide

import com.welvarex.R
import com.welvarex.data.model.MyContactsModel
import app.call.ui.CallMeActivity as BaseActivity
import com.welvarex.view.dialpad.DialPadActivity
import com.welvarex.view.search.ContactSearchActivity

/**
 * The host activity is used both as a Glide context and as the target of casts, so calling
 * features need it to be a BaseActivity.
 */
class MyContactsAdapter(
    val sharedPref: AppPreferences,
    val activity: Activity,
    val contacts: List<MyContactsModel>, private val onNumberSelected: (String) -> Unit,
    private val onInviteClick: () -> Unit
) : RecyclerView.Adapter<MyContactsAdapter.ContactViewHolder>() {

    /**
     * The position is handed on because the click listeners and later steps read
     * contacts[position] again.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {

        holder.bind(contacts[position], position)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_contacts, parent, false)
        return ContactViewHolder(itemView)
    }

    override fun getItemCount(): Int = contacts.size

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Rows are recycled, so bind sets listeners, texts, images and visibilities again for each
         * contact instead of relying on the inflated defaults.
         */
        fun bind(contactItem: MyContactsModel, position: Int) {
            itemView.setOnClickListener {
                // Trigger the callback event when a number is clicked
                onNumberSelected(contactItem.mobileNumber)
            }

            itemView.findViewById<View>(R.id.viewCallMeOrInvite).setOnClickListener {
                // contacts[position] is the same entry as contactItem, since onBindViewHolder
                // bound from that index.
                if (!contacts[position].isInAppUser) {
                    onInviteClick()
                } else {

                    contactItem.mobileNumber?.let {
                        // When the host is not a BaseActivity, tapping call-me does nothing.
                        if (activity is BaseActivity) {
                            activity.sendCallMeRequest(it,contactItem.name)
                        }
                    }

                }
            }

            (itemView.findViewById<TextView>(R.id.tvNumber)).text = contactItem.mobileNumber
            if (contactItem.statusId != null) {
                // The status name lookup lives on the host activity, so only these two host types
                // fill tvTime.
                if (activity is ContactSearchActivity) {
                    (itemView.findViewById<TextView>(R.id.tvTime)).text =
                        activity.getStatusName(contactItem.statusId!!)
                    itemView.findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE

                } else if (activity is DialPadActivity) {
                    (itemView.findViewById<TextView>(R.id.tvTime)).text =
                        activity.getStatusName(contactItem.statusId!!)
                    itemView.findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<TextView>(R.id.tvTime).visibility = View.GONE
            }

            itemView.findViewById<View>(R.id.viewCall).setOnClickListener(View.OnClickListener {
                var isSearched = false
                if (ContactsFragment.inAppUsers.isNotEmpty()) {
                    for (users in ContactsFragment.inAppUsers) {
                        // Both sides drop the "+91" prefix, and the contact number is also
                        // trimmed. So " +9112345" and "12345" compare equal.
                        val phoneNumber = users.phone_number.replace("+91", "")
                        val compareNumber =
                            contactItem.mobileNumber?.trim()?.replace("+91", "")
                        if (phoneNumber == compareNumber) {
                            isSearched = true
                            val batteryLow = users.isBatteryLow
                            val userBusy = users.isUserBusy

                            // A direct call happens only when the user's selected status equals
                            // the stored default status and the user is neither low on battery nor
                            // busy. The return skips the fallback dial below.
                            if (users.selected_status_id == sharedPref.defaultUserStatus && !batteryLow && !userBusy) {

                                contactItem.mobileNumber?.let {
                                    (activity as BaseActivity).callNumber(it)
                                }
                                return@OnClickListener
                            } else {
                                // If the status id or name is null, the unavailable branch shows
                                // nothing and the number is dialed below.
                                if (contactItem.statusId != null && contactItem.name != null) {

                                    (activity as BaseActivity).showContactStatus(
                                        activity.getStatusImageUrl(contactItem.statusId!!), contactItem.statusId,
                                        contactItem.name,contactItem.mobileNumber, batteryLow, userBusy
                                    )
                                } else {
                                    isSearched = false
                                }
                            }

                        }
                    }
                }
                // Direct dialing here is only reached when no in-app user matched this number, or
                // its status is unknown; a matched user who is unavailable gets the status dialog.
                if (!isSearched) {
                    // SecurityException is caught before the general Exception, so a missing call
                    // permission gets its own toast. Any other failure is reported as no SIM.
                    try {
                        contactItem.mobileNumber?.let {
                            (activity as BaseActivity).callNumber(it)
                        }

                    } catch (e: SecurityException) {
                        (activity as BaseActivity).showToast(
                            activity,
                            activity.getString(R.string.need_call_permission)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        (activity as BaseActivity).showToast(
                            activity,
                            activity.getString(R.string.no_sim_found)
                        )
                    }
                }
            })



            // The status image comes from the shared status list, matched on document id ignoring
            // case; a status with no entry leaves the image empty.
            Glide.with(activity).clear(itemView.findViewById<ImageView>(R.id.ivImage))
            // The loop does not stop at the first match, so each matching entry starts a load. If
            // there are duplicates, the last request on the view is the one that ends up showing.
            if (ContactsFragment.statusList != null && ContactsFragment.statusList!!.isNotEmpty()) {
                for (i in ContactsFragment.statusList!!.indices) {
                    if (ContactsFragment.statusList!![i].documentId.equals(contactItem.statusId, true)) {
                        Glide.with(activity).load(ContactsFragment.statusList!![i].imageUrl)
                            .into(itemView.findViewById<ImageView>(R.id.ivImage))
                    }
                }
            }




            // In-app users get the call-me icon and the status image. Everyone else gets the
            // invite icon and a letter avatar instead.
            if (contacts[position].isInAppUser) {
                itemView.findViewById<ImageView>(R.id.ivCallMe).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.findViewById<ImageView>(
                            R.id.ivCallMe
                        ).context, R.drawable.ic_call_me_message
                    )
                )
                (itemView.findViewById<TextView>(R.id.tvCallMe)).text = itemView.context.getString(R.string.call_me)
                (itemView.findViewById<ImageView>(R.id.ivImage)).visibility = View.VISIBLE

                (itemView.findViewById<TextView>(R.id.tvNameImage)).visibility =
                    View.INVISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.ivCallMe).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.findViewById<ImageView>(
                            R.id.ivCallMe
                        ).context, R.drawable.ic_menu_invite_friends
                    )
                )
                (itemView.findViewById<TextView>(R.id.tvCallMe)).text = itemView.context.getString(R.string.invite)
                (itemView.findViewById<ImageView>(R.id.ivImage)).visibility = View.INVISIBLE
                val textView = (itemView.findViewById<TextView>(R.id.tvNameImage))
                textView.visibility = View.VISIBLE
                if (contactItem.name != null && !TextUtils.isEmpty(contactItem.name)) {
                    // The avatar shows the first character of the name, so "Asha" gives "A". A
                    // null or empty name shows "X".
                    textView.text = contactItem.name[0].toString()
                } else {
                    textView.text = "X"
                }


            }

            // This runs after the in-app branch and overrides it. A missing status, a logged-out
            // account or a deleted account hides the status line and the image and shows the
            // letter avatar, even for in-app users.
            if (contactItem.statusId.isNullOrEmpty() || contactItem.isLoggedOut || contactItem.isDeleted) {
                itemView.findViewById<TextView>(R.id.tvTime).visibility = View.GONE
                (itemView.findViewById<ImageView>(R.id.ivImage)).visibility = View.INVISIBLE
                val textView = (itemView.findViewById<TextView>(R.id.tvNameImage))
                textView.visibility = View.VISIBLE

                if (!TextUtils.isEmpty(contactItem.name)) {
                    // The !! here is reached only after isEmpty has returned false, and
                    // TextUtils.isEmpty treats null as empty, so the name is present and non-empty
                    // at this point.
                    textView.text = contactItem.name!![0].toString()
                } else {
                    textView.text = "X"
                }

            }

            // tvStatusSelected shows the contact's name, read again from the list by position.
            itemView.findViewById<TextView>(R.id.tvStatusSelected).text = contacts[position].name

        }
    }


}
