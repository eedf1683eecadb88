/*
 * A RecyclerView adapter that shows favorite contacts in rows. Each row gets a status line, an
 * image or initial letter, a call action and an invite/"call me" action, and tapping the row opens
 * a popup with messaging, delete, block and unfavorite options. On every bind a new popup is
 * created first and then bindItem fills the row, so the popupWindow field always holds the popup
 * made for the most recently bound row. The favorites list is changed in place by the popup
 * actions and by updateFavorites, each time followed by a full refresh. Call decisions read the
 * shared inAppUsers and statusList collections on ContactsFragment.
 */
package app.contacts.adapter2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.call.AppPreferences
import app.call.ui.CallMeActivity
import com.bumptech.glide.Glide
import com.welvarex.R
import com.welvarex.data.model.FavoriteUserModel
import com.welvarex.data.model.entity.InAppUsers

class FavoritesAdapter(
    mySharedPref: AppPreferences, val fragment: FavoritesFragment,
    val favorites: MutableList<FavoriteUserModel>,
    private val inviteFunction: () -> Unit
) : RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder>() {

    /**
     * Recreated by createPopupWindow on every bind. It is nullable, but bindItem dereferences it
     * with !!, so it must be set before bindItem runs.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Read only in the call handler, to compare a matched user's selected status with the default
     * status.
     */
    var preferences: AppPreferences = mySharedPref

    /**
     * The popup is created before bindItem because bindItem hides entries in it and wires the row
     * click to it.
     */
    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val view = holder.itemView
        createPopupWindow(view)
        val favoriteItem = favorites[position]
        holder.bindItem(favoriteItem, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = inflater.inflate(R.layout.item_favorites, parent, false)
        return FavoriteViewHolder(view)
    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    inner class FavoriteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every view is set in both branches of each condition, because a recycled row still holds
         * the previous item's state. Listeners capture this item and the bound position, and later
         * steps can override earlier ones, such as the deleted/logged-out block overriding the
         * status title and image.
         */
        fun bindItem(item: FavoriteUserModel, position: Int) {
            // The status title shows the fragment's name for the item's status id and is hidden
            // when there is no id. Later steps may show it again with other text.
            if (item.statusId != null) {
                val statusId = item.statusId
                if (statusId != null) {
                    itemView.findViewById<TextView>(R.id.tvStatusTitle)
                        .setText(fragment.getStatusName(statusId))
                    itemView.findViewById<TextView>(R.id.tvStatusTitle)
                        .setVisibility(View.VISIBLE)
                } else {
                    itemView.findViewById<TextView>(R.id.tvStatusTitle)
                        .setVisibility(View.GONE)
                }
            } else {
                itemView.findViewById<TextView>(R.id.tvStatusTitle).setVisibility(View.GONE)
            }
            // The call tap either places the call directly, shows a status notification instead,
            // or falls back to a plain call attempt.
            itemView.findViewById<TextView>(R.id.tvCall).setOnClickListener(object : android.view.View.OnClickListener {
                public override fun onClick(view: View) {
                    val context = view.getContext()
                    // Without CALL_PHONE permission the tap returns silently, with no toast or
                    // request.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CALL_PHONE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Permission is not granted
                        return
                    }
                    var showStatus = false
                    if (ContactsFragment.inAppUsers.isNotEmpty()) {
                        for (users: InAppUsers in ContactsFragment.inAppUsers) {
                            // Both numbers lose every "+91" occurrence, and only the item's number
                            // is trimmed first. For example, a stored "+91" followed by ten digits
                            // matches an item holding the same ten digits with a trailing space.
                            if (users.getPhone_number().replace("+91", "") == item.number
                                    ?.trim()?.replace("+91", "")
                            ) {
                                showStatus = true
                                val batteryIsLow: Boolean = users.isBatteryLow
                                val userIsBusy: Boolean = users.isUserBusy
                                // A direct call is made only when the matched user's selected
                                // status equals the default status from preferences and they are
                                // neither on low battery nor busy. Otherwise, a known item status
                                // leads to a notification that carries the battery and busy flags,
                                // and showStatus stays true so the fallback call is skipped.
                                if (users.getSelected_status_id() == preferences.getDefaultUserStatus() &&
                                    !batteryIsLow && !userIsBusy
                                ) {
                                    val numberToCall = item.number
                                    if (numberToCall != null) {
                                        fragment.callNumber(numberToCall)
                                    }
                                    // Returning here stops the scan at the first match that
                                    // qualifies for a direct call, and it also skips the fallback.
                                    return
                                } else if (item.statusId != null) {
                                    fragment.showStatusNotification(
                                        fragment.getStatusImageUrl(item.statusId!!),
                                        item.statusId,
                                        item.name,
                                        item.number!!,
                                        batteryIsLow,
                                        userIsBusy
                                    )
                                } else {
                                    // The loop keeps going, so a later matching user can set
                                    // showStatus back to true.
                                    showStatus = false
                                }
                            }
                        }
                    }
                    // This fallback runs only for contacts that matched no in-app user, or one
                    // whose status is not known. A SecurityException shows the call-permission
                    // toast, and any other exception shows the no-SIM toast.
                    if (!showStatus) {
                        try {
                            val numberToCall = item.number
                            if (numberToCall != null) {
                                fragment.callNumber(numberToCall)
                            }
                        } catch (e: SecurityException) {
                            val context = fragment.context
                            if (context != null) {
                                fragment.showToast(
                                    context,
                                    fragment.getString(R.string.need_call_permission)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val context = fragment.context
                            if (context != null) {
                                fragment.showToast(
                                    context,
                                    fragment.getString(R.string.no_sim_found)
                                )
                            }
                        }
                    }
                }
            })
            // The same view reads "call me" for in-app users and "invite" for others (set further
            // down). The tap either runs the invite callback or asks the fragment to show an
            // incoming call for this number.
            itemView.findViewById<TextView>(R.id.tvStatus)
                .setOnClickListener(object : android.view.View.OnClickListener {
                public override fun onClick(view: View) {
                    if (!item.isInAppUser) {
                        inviteFunction.invoke()
                    } else {
                        val numberToCall = item.number
                        if (numberToCall != null) {
                            fragment.showIncomingCall(numberToCall, item.name)
                        }
                    }
                }
            })
            // Clearing first keeps a recycled row from showing the previous item's image while the
            // new one loads, or when no status matches.
            Glide.with(fragment).clear(itemView.findViewById<ImageView>(R.id.ivImage))
            // The scan does not stop at a match. If several entries share the id, each one starts
            // a load into the same view.
            if (ContactsFragment.statusList != null && ContactsFragment.statusList.size > 0) {
                val statusSize = ContactsFragment.statusList.size
                for (i in 0 until statusSize) {
                    // The status ids are matched case-insensitively. A null status id on the item
                    // never matches, and then the cleared image stays empty.
                    if (ContactsFragment.statusList[i].getDocumentId().equals(
                            item.statusId,
                            ignoreCase = true
                        )
                    ) {
                        val imageUrl = ContactsFragment.statusList[i].getImageUrl()
                        Glide.with(fragment)
                            .load(imageUrl)
                            .into(
                                itemView.findViewById<ImageView>(R.id.ivImage)
                            )
                    }
                }
            }
            // In-app users get the status image and a blanked initial. Others get the invite icon
            // and a letter avatar in place of the image.
            if (item.isInAppUser) {
                itemView.findViewById<ImageView>(R.id.ivStatus).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.findViewById<ImageView>(R.id.ivStatus).getContext(),
                        R.drawable.ic_call_me_message
                    )
                )
                itemView.findViewById<TextView>(R.id.tvStatus).setText(
                    itemView.getContext().getString(R.string.call_me)
                )
                itemView.findViewById<TextView>(R.id.tvNameImage).setText("")
                itemView.findViewById<ImageView>(R.id.ivImage).setVisibility(View.VISIBLE)
                itemView.findViewById<TextView>(R.id.tvNameImage).setVisibility(View.INVISIBLE)
            } else {
                itemView.findViewById<ImageView>(R.id.ivStatus).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.findViewById<ImageView>(R.id.ivStatus).getContext(),
                        R.drawable.ic_menu_invite_friends
                    )
                )
                itemView.findViewById<TextView>(R.id.tvStatus).setText(
                    itemView.getContext().getString(R.string.invite)
                )
                itemView.findViewById<ImageView>(R.id.ivImage).setVisibility(View.INVISIBLE)
                itemView.findViewById<TextView>(R.id.tvNameImage).setVisibility(View.VISIBLE)
                // The avatar is the first character of the name, for example "M" for a name
                // starting with M. An empty name shows "X".
                if (item.name.length > 0) {
                    itemView.findViewById<TextView>(R.id.tvNameImage).setText(
                        item.name[0].toString() + ""
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.tvNameImage).setText("X")
                }
            }
            itemView.findViewById<TextView>(R.id.tvName).setText(item.name)
            // Deleted or logged-out contacts override the status title and image set above with
            // the not-a-user text and the letter avatar, whether or not they are in-app users.
            if (item.isDeleted || item.isLoggedOut) {
                itemView.findViewById<TextView>(R.id.tvStatusTitle).setText(
                    itemView.context.getString(R.string.not_a_welvarex_user)
                )
                itemView.findViewById<TextView>(R.id.tvStatusTitle).setVisibility(View.VISIBLE)
                itemView.findViewById<ImageView>(R.id.ivImage).setVisibility(View.INVISIBLE)
                itemView.findViewById<TextView>(R.id.tvNameImage).setVisibility(View.VISIBLE)
                if (item.name.length > 0) {
                    itemView.findViewById<TextView>(R.id.tvNameImage).setText(
                        item.name[0].toString() + ""
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.tvNameImage).setText("X")
                }
            }
            // Both delete entries of the popup are hidden on each bind.
            popupWindow!!.getContentView().findViewById<View>(R.id.tvDelete)
                .setVisibility(View.GONE)
            popupWindow!!.getContentView().findViewById<View>(R.id.ivDelete)
                .setVisibility(View.GONE)
            // The popup opens below the row image, shifted 200 pixels left and 30 down. Its item
            // listeners are attached at tap time, so they capture this row's item and position
            // even though the popup object is shared.
            this@FavoriteViewHolder.itemView.setOnClickListener(
                object : android.view.View.OnClickListener {
                    public override fun onClick(view: View) {
                        if (popupWindow != null) {
                            popupWindow!!.showAsDropDown(
                                itemView.findViewById<ImageView>(
                                    R.id.ivImage
                                ), -200, 30
                            )
                        }
                        popupWindow!!.getContentView().findViewById<View>(R.id.tvWhatsapp)
                            .setOnClickListener(object : android.view.View.OnClickListener {
                                public override fun onClick(view: View) {
                                    try {
                                        // A SENDTO intent on an "smsto:" URI with preset text "Hi"
                                        // is pinned to one package. If no activity can handle it,
                                        // startActivity throws and the toast is shown. The popup
                                        // is dismissed in both cases.
                                        val sendIntent = Intent(
                                            "android.intent.action.SENDTO",
                                            Uri.parse("smsto:" + item.number)
                                        )
                                        sendIntent.putExtra(
                                            "android.intent.extra.TEXT",
                                            "Hi"
                                        )
                                        sendIntent.setPackage("com.whatsapp")
                                        view.context.startActivity(sendIntent)
                                    } catch (e: Exception) {
                                        Toast.makeText(
                                            view.context,
                                            "WhatsApp not Installed",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    popupWindow!!.dismiss()
                                }
                            })
                        popupWindow!!.getContentView().findViewById<View>(R.id.tvMessage)
                            .setOnClickListener(object : android.view.View.OnClickListener {
                                public override fun onClick(view: View) {
                                    try {
                                        // The default SMS handler is opened through an "sms:" URI
                                        // with an empty body. A start failure shows a toast, and
                                        // the popup is always dismissed.
                                        val smsIntent = Intent("android.intent.action.SENDTO")
                                        smsIntent.setData(Uri.parse("sms:" + item.number))
                                        smsIntent.putExtra("sms_body", "")
                                        view.context.startActivity(smsIntent)
                                    } catch (e: Exception) {
                                        Toast.makeText(
                                            view.context,
                                            "Messanger not Installed",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    popupWindow!!.dismiss()
                                }
                            })
                        popupWindow!!.getContentView().findViewById<View>(R.id.tvDelete)
                            .setOnClickListener(object : android.view.View.OnClickListener {
                                public override fun onClick(view: View) {
                                    // Deletion happens only when the host activity is a
                                    // CallMeActivity, and only after the user confirms in its
                                    // dialog. The popup is dismissed at once, before the answer
                                    // arrives.
                                    val activity = fragment.activity
                                    if (activity is CallMeActivity) {
                                        activity.showDeleteConfirmDialog { confirmed ->
                                            if (confirmed) {
                                                fragment.deleteContactByName(
                                                    item.number!!,
                                                    item.name
                                                )
                                                // The entry at the captured position is removed, and
                                                // a full refresh rebinds every row so the stored
                                                // positions line up with the list again.
                                                favorites.removeAt(position)
                                                notifyDataSetChanged()
                                            }
                                        }
                                    }
                                    popupWindow!!.dismiss()
                                }
                            })
                        popupWindow!!.getContentView().findViewById<View>(R.id.tvBlock)
                            .setOnClickListener(object : android.view.View.OnClickListener {
                                public override fun onClick(view: View) {
                                    // The number is read from the list at click time by the
                                    // captured position, not from the bound item. The entry is
                                    // removed even when the number is null.
                                    val numberToBlock = favorites[position].number
                                    if (numberToBlock != null) {
                                        fragment.addToBlockList(numberToBlock)
                                    }
                                    favorites.removeAt(position)
                                    notifyDataSetChanged()
                                    popupWindow!!.dismiss()
                                }
                            })
                        popupWindow!!.getContentView().findViewById<View>(R.id.tvFavorite)
                            .setOnClickListener(object : android.view.View.OnClickListener {
                                public override fun onClick(view: View) {
                                    // As with blocking, the entry leaves this list even when the
                                    // number is null and the fragment is not called.
                                    val numberToRemoveFromFavorites =
                                        favorites[position].number
                                    if (numberToRemoveFromFavorites != null) {
                                        fragment.removeFromFavorites(
                                            numberToRemoveFromFavorites
                                        )
                                    }
                                    favorites.removeAt(position)
                                    notifyDataSetChanged()
                                    popupWindow!!.dismiss()
                                }
                            })
                    }
                })
        }
    }

    /**
     * Creates a popup window for the contact item.
     */
    @SuppressLint("WrongConstant")
    fun createPopupWindow(view: View) {
        // The string literal is the layout-inflater service name, which is why WrongConstant is
        // suppressed. The popup wraps its content both ways, and true makes it focusable.
        val layoutInflater = view.context.getSystemService("layout_inflater") as LayoutInflater
        // The popup wraps its content in both directions, and the final true makes it focusable,
        // so it takes input and can be dismissed by touching outside it.
        popupWindow =
            PopupWindow(
                layoutInflater.inflate(R.layout.popup_contact, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
    }

    /**
     * Updates the favorites list with new data.
     *
     * @param dataList The new list of favorite items.
     */
    fun updateFavorites(dataList: MutableList<FavoriteUserModel>) {
        // The contents are replaced in place rather than swapping the list object, so the list
        // given to the constructor stays the one the adapter uses. A full refresh follows because
        // item identities are not tracked.
        favorites.clear()
        favorites.addAll(dataList)
        notifyDataSetChanged()
    }
}
