/*
 * Binds a list of phone contacts to rows in a RecyclerView and handles each row's call, call-me or
 * invite, and popup menu actions. Rows read the given contact list, the fragment's statusInfoList
 * and the shared ContactsFragment.inAppUsers, and send actions such as calling, blocking,
 * favouriting and deleting back to ContactsFragment. One PopupWindow field is shared by every row
 * and is rebuilt whenever a holder is created. For fast scrolling it also acts as a
 * SectionIndexer: getSections must run before getPositionForSection, because getSections fills
 * sectionPositions and sectionsTranslator.
 */
package app.contacts.adapter2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SectionIndexer
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.call.AppPreferences
import app.call.DeviceUtils
import app.call.ui.CallMeActivity
import com.bumptech.glide.Glide
import com.welvarex.R
import com.welvarex.data.model.MyContactsModel
import io.paperdb.Paper
import java.util.Locale

/**
 * The contact list may be null: getItemCount then reports 0, but binding and getSections
 * force-unwrap it. Deleting, blocking and replaceContacts change the passed-in list itself rather
 * than a copy.
 */
class ContactsAdapter(
    private val sharedPrefs: AppPreferences,
    private val fragment: ContactsFragment,
    private val contacts: MutableList<MyContactsModel>?,
    private val inviteAction: () -> Unit
) : RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>(), SectionIndexer {

    /**
     * All rows share this one popup. Each onCreateViewHolder replaces it, and click handlers read
     * the field when clicked, so they use the most recently built window.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * These are 27 section labels: A to Z plus "#".
     */
    private val alphabet: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#"
    /**
     * Maps an index in alphabet to an index in sectionPositions. getSections rebuilds it with
     * DeviceUtils.mapSections.
     */
    private var sectionsTranslator: HashMap<Int, Int> = HashMap()
    /**
     * Holds the adapter position of the first contact for each distinct initial, in order of first
     * appearance. It stays null until getSections runs.
     */
    private var sectionPositions: ArrayList<Int>? = null

    /**
     * Looks up every child view once per inflated row, so binding does not search the view tree
     * again.
     */
    class ContactViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val statusText: TextView = itemView.findViewById(R.id.tvStatusSelected)
        val callView: View = itemView.findViewById(R.id.viewCall)
        val callMeOrInviteView: View = itemView.findViewById(R.id.viewCallMeOrInvite)
        val anchorView: View = itemView.findViewById(R.id.anchorView)
        val callMeIcon: ImageView = itemView.findViewById(R.id.ivCallMe)
        val callMeText: TextView = itemView.findViewById(R.id.tvCallMe)
        val timeText: TextView = itemView.findViewById(R.id.tvTime)
        val numberText: TextView = itemView.findViewById(R.id.tvNumber)
        val contactImage: ImageView = itemView.findViewById(R.id.ivImage)
        val nameInitialText: TextView = itemView.findViewById(R.id.tvNameImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_contacts, parent, false)
        // The popup is built here because inflating it needs the row's Context. This replaces the
        // window used by all rows.
        initPopupWindow(view)
        return ContactViewHolder(view)
    }

    /**
     * Holders are recycled, so every view touched here is set for both cases; otherwise a previous
     * contact's label, image or visibility would stay on screen.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {

        if (contacts!![position].isInAppUser) {
            holder.callMeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.callMeIcon.context, R.drawable.ic_call_me_message
                )
            )
            holder.callMeText.text = holder.itemView.context.getString(R.string.call_me)
        }
        else{
            holder.callMeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.callMeIcon.context, R.drawable.ic_menu_invite_friends
                )
            )
            holder.callMeText.text = holder.itemView.context.getString(R.string.invite)
        }

        // Each matching status entry is applied, so if several document ids match ignoring case,
        // the last one in statusInfoList wins. A status with no entry shows no status text or image.
        holder.timeText.visibility = View.GONE
        // Clearing the image before any load stops a recycled row from showing the previous
        // contact's picture or receiving a late load meant for it.
        Glide.with(fragment).clear(holder.contactImage)
        if (fragment.statusInfoList.size > 0) {
            for (i in 0 until fragment.statusInfoList.size) {
                if (fragment.statusInfoList[i].documentId.equals(
                        contacts!![position].statusId,
                        ignoreCase = true
                    )
                ) {
                    holder.timeText.text =
                        fragment.statusInfoList[i].statusName
                    holder.timeText.visibility = View.VISIBLE
                    Glide.with(fragment)
                        .load(
                            fragment.statusInfoList[i].imageUrl
                        )
                        .into(holder.contactImage)
                }
            }
        }


        holder.numberText.text = contacts!![position].mobileNumber

        // Contacts who are not in-app users show the first character of their name instead of the
        // picture.
        if (!contacts!![position].isInAppUser) {
            holder.contactImage.visibility = View.INVISIBLE
            holder.nameInitialText.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(contacts!![position].name))
                // The initial keeps its case as written: "anna" shows "a". An empty name shows
                // "X".
                holder.nameInitialText.text = contacts!![position].name!![0].toString()
            else
                holder.nameInitialText.text = "X"
        } else {
            holder.contactImage.visibility = View.VISIBLE
            holder.nameInitialText.visibility = View.INVISIBLE
        }

        // if user not have status
        if (contacts!![position].statusId.isNullOrEmpty() ||
            contacts!![position].isLoggedOut ||
            contacts!![position].isDeleted
        ) {
            holder.timeText.text = fragment.getString(R.string.not_a_welvarex_user)
            holder.timeText.visibility = View.GONE
            // A logged-out or deleted contact, or one with no status, hides any status image set
            // above even if a status entry matched.
            holder.contactImage.visibility = View.INVISIBLE
            holder.nameInitialText.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(contacts!![position].name))
                holder.nameInitialText.text = contacts!![position].name!![0].toString()
            else
                holder.nameInitialText.text = "X"
        }

        // The listener captures the bound position. Each removal below calls notifyDataSetChanged,
        // which rebinds every row so the captured positions are refreshed.
        holder.itemView.setOnClickListener { v ->

            popupWindow!!.showAsDropDown(
                holder.anchorView,
                -200,
                50
            )

            // The favourite label is set from the model each time the popup opens. The favourite
            // handler below later decides its action by reading this label text.
            val tvFavorite =
                popupWindow!!.contentView.findViewById<TextView>(R.id.tvFavorite)
            if (contacts!![position].isFavorite)
                tvFavorite.text = v.context.getString(R.string.remove_from_favourites)
            else
                tvFavorite.text = v.context.getString(R.string.add_to_favourites)

            // The popup's item listeners are reassigned on every row click, so they always act on
            // the last clicked row. Sharing does not dismiss the popup.
            popupWindow!!.contentView.findViewById<View>(R.id.tvShareContact)
                .setOnClickListener { v ->
                    DeviceUtils.shareContactVcard(
                        v.context,
                        contacts!![position].mobileNumber
                    )
                }

            // The intent is limited to the WhatsApp package. If no app can handle it,
            // startActivity throws and a toast is shown. The popup is dismissed in both cases.
            popupWindow!!.contentView.findViewById<View>(R.id.tvWhatsapp)
                .setOnClickListener { v ->
                    try {
                        val myNumber = contacts!![position].mobileNumber
                        val uri = Uri.parse("smsto:$myNumber")
                        val i = Intent(Intent.ACTION_SENDTO, uri)
                        i.putExtra(Intent.EXTRA_TEXT, "Hai")
                        i.setPackage("com.whatsapp")
                        v.context.startActivity(i)
                    } catch (e: Exception) {
                        Toast.makeText(v.context, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                            .show()
                    }
                    popupWindow!!.dismiss()
                }

            // This opens any SMS app on the number with an empty body. A failure to start it shows
            // a toast.
            popupWindow!!.contentView.findViewById<View>(R.id.tvMessage)
                .setOnClickListener { v ->
                    try {
                        val myNumber = contacts!![position].mobileNumber
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("sms:$myNumber")
                        intent.putExtra("sms_body", "")
                        v.context.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            v.context, "Messanger not Installed", Toast.LENGTH_SHORT
                        ).show()
                    }
                    popupWindow!!.dismiss()
                }

            // Deletion only runs when the host activity is CallMeActivity. Otherwise the popup
            // just closes.
            popupWindow!!.contentView.findViewById<View>(R.id.tvDelete)
                .setOnClickListener {

                    val activity = fragment.activity
                    if (activity is CallMeActivity) {
                        activity.showDeleteConfirmDialog { isClear: Boolean ->
                            if (isClear) {
                                // The reload is flagged before the lists change.
                                fragment.markReloadPending()

                                // The same contact is removed from the shared
                                // ContactsFragment.contacts and from this adapter's list, whose
                                // orders differ once a row was blocked.
                                fragment.deleteContactById(contacts!![position].id.toLong())
                                // The shared list loses the contact by equality, not by index. It
                                // is then persisted with Paper under "contacts"; a failed write is
                                // only logged, and the in-memory removal stays.
                                ContactsFragment.contacts.remove(contacts!![position])
                                try {
                                    val book = Paper.book()
                                    book.write(
                                        "contacts", ContactsFragment.contacts
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Removal by index must come after the lines above, because they
                                // read contacts[position] before it is removed.
                                contacts!!.removeAt(position)
                                notifyDataSetChanged()
                            }
                        }
                    }
                    // The popup closes right away, while the confirmation dialog is still waiting
                    // for an answer.
                    popupWindow!!.dismiss()
                }

            popupWindow!!.contentView.findViewById<View>(R.id.tvBlock)
                .setOnClickListener {
                    // Blocking removes the row only from this adapter's list and refreshes every
                    // row.
                    fragment.markReloadPending()
                    fragment.onBlockNumber(contacts!![position].mobileNumber)
                    contacts!!.removeAt(position)
                    notifyDataSetChanged()
                    popupWindow!!.dismiss()
                }

            popupWindow!!.contentView.findViewById<View>(R.id.tvFavorite)
                .setOnClickListener {
                    // Matching is done on the label text, ignoring case. Removing a favourite
                    // neither flags a reload nor refreshes the list; adding one does both.
                    if (tvFavorite.text
                            .toString()
                            .equals(v.context.getString(R.string.remove_from_favourites), ignoreCase = true)
                    ) {
                        contacts!![position].isFavorite = false
                        fragment.onRemoveFavorite(contacts!![position].mobileNumber)
                        popupWindow!!.dismiss()
                    } else {
                        fragment.markReloadPending()
                        fragment.onAddFavorite(contacts!![position].mobileNumber)
                        contacts!![position].isFavorite = true
                        notifyDataSetChanged()
                        popupWindow!!.dismiss()
                    }
                }


        }

        // Without the CALL_PHONE permission the tap silently does nothing.
        holder.callView.setOnClickListener { v ->
            if (ContextCompat.checkSelfPermission(v.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) return@setOnClickListener
            var isInApp = false
            if (ContactsFragment.inAppUsers.isNotEmpty()) {
                for (data in ContactsFragment.inAppUsers) {
                    // Both numbers lose "+91" before they are compared, and only the contact's
                    // side is trimmed. For example, "+919876543210" and " 9876543210" both become
                    // "9876543210" and match.
                    var numberWithoutCodeInApp = data.phone_number.replace("+91", "")
                    var numberWithoutCodeContact = contacts!![position].mobileNumber?.trim()?.replace("+91", "")
                    if (numberWithoutCodeInApp.equals(numberWithoutCodeContact)) {
                        isInApp = true
                        val isLowBatteryAmongUser = data.isBatteryLow
                        val isIncall = data.isUserBusy
                        // A direct call is placed only when the in-app user's selected status
                        // equals the default status and they are neither low on battery nor busy.
                        // The break then stops the search.
                        if (data.selected_status_id == sharedPrefs.defaultUserStatus &&
                            !isLowBatteryAmongUser && !isIncall
                        ) {
                            contacts!![position].mobileNumber?.let { fragment.callNumber(it) }
                            break
                        } else {
                            // Otherwise the contact's status is shown as a notification instead of
                            // calling. A null statusId resets isInApp, so a direct call follows
                            // unless a later matching entry sets it again.
                            val statusID = contacts!![position].statusId
                            if (statusID != null) {
                                val contactName = contacts!![position].name
                                fragment.showStatusNotification(
                                    fragment.getStatusImageUrl(statusID),
                                    statusID,
                                    contactName,
                                    contacts!![position].mobileNumber,
                                    isLowBatteryAmongUser,
                                    isIncall
                                )
                            } else isInApp = false
                        }
                    }
                }
            }
            // Numbers with no in-app match, or whose in-app status is not known, are called
            // directly. A SecurityException means the permission was refused; any other failure is
            // reported as having no SIM.
            if (!isInApp) {
                try {
                    contacts!![position].mobileNumber?.let { fragment.callNumber(it) }
                } catch (e: SecurityException) {
                    val ctx = fragment.context
                    if (ctx != null) fragment.showToast(ctx, fragment.getString(R.string.need_call_permission))
                } catch (e: Exception) {
                    e.printStackTrace()
                    val ctx = fragment.context
                    if (ctx != null) fragment.showToast(ctx, fragment.getString(R.string.no_sim_found))
                }
            }
        }

        // Tapping this view runs the invite callback for contacts who are not in-app users, and
        // opens the incoming-call screen for in-app users.
        holder.callMeOrInviteView.setOnClickListener {
            if (!contacts!![position].isInAppUser) {
                inviteAction()
            } else {
                fragment.showIncomingCall(
                    contacts!![position].mobileNumber,
                    contacts!![position].name
                )
            }
        }
        // The status TextView shows the contact's name.
        holder.statusText.text = contacts!![position].name
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return contacts?.size ?: 0
    }

    /**
     * The list is emptied and refilled in place, so callers holding the same list see the change.
     * If the list is null, nothing is added, but the view is still refreshed.
     */
    fun replaceContacts(finalContactsList: MutableList<MyContactsModel>) {
        contacts?.clear()
        contacts?.addAll(finalContactsList)
        notifyDataSetChanged()
    }

    /**
     * Every position reports section 0.
     */
    override fun getSectionForPosition(position: Int): Int = 0

    /**
     * This depends on getSections having run. A section with no entry in the translator, or a call
     * made before getSections, throws a NullPointerException.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return sectionPositions!![sectionsTranslator[sectionIndex]!!]
    }

    /**
     * The list is not assumed to be sorted. For example, the names "Bob", "Ann", "Ben" give
     * initials ["B", "A"] at positions [0, 1]. The returned labels are always the fixed 27-entry
     * alphabet.
     */
    override fun getSections(): Array<out Any> {
        val tmpSectionsArray: MutableList<String> = ArrayList(27)
        val sectionsArray: ArrayList<String> = ArrayList()
        sectionPositions = ArrayList()

        val size: Int = contacts!!.size
        for (i in 0 until size) {
            // An empty name gives an empty initial, which no letter of the alphabet matches.
            val firstChar = contacts!![i].name.take(1).uppercase(Locale.getDefault())
            // Only the first contact with each initial is recorded. This keeps tmpSectionsArray
            // and sectionPositions index-aligned.
            if (!tmpSectionsArray.contains(firstChar)) {
                tmpSectionsArray.add(firstChar)
                sectionPositions!!.add(i)
            }
        }

        val length = alphabet.length
        for (i in 0 until length)
            sectionsArray.add(alphabet[i].toString())

        // The translator links each alphabet label to the index of its initial in
        // tmpSectionsArray, which is also an index into sectionPositions.
        sectionsTranslator = DeviceUtils.mapSections(tmpSectionsArray, sectionsArray)

        return sectionsArray.toTypedArray()
    }

    /**
     * The popup is inflated with no parent and sized to its content. The final true makes it
     * focusable.
     */
    fun initPopupWindow(view: View) {
        val inflater =
            view.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupContactView: View = inflater.inflate(R.layout.popup_contact, null)
        popupWindow = PopupWindow(
            popupContactView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
    }
}
