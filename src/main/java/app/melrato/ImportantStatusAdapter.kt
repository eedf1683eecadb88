/*
 * Renders a list of statuses as rows with a checkbox, name, image, optional ring-option
 * description and edit icon. The host passes the list, the current selection and two callbacks:
 * checking a row calls onStatusSelected, and tapping the edit icon calls onStatusEdit with whether
 * that row is the selected one. The selection lives in selectedStatus and changes only through
 * selectStatus, which redraws every row. applyRingOptions attaches ring options to the statuses
 * after the list is shown and also redraws everything.
 */
package app.melrato

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.call.AppPreferences
import app.call.loadImage
import com.welvarex.R
import com.welvarex.data.model.entity.ImportantStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusRingOption

/**
 * statusList is a public var so the host can swap in a new list. Assigning it does not redraw
 * anything, so the host follows it with selectStatus, which calls notifyDataSetChanged.
 */
class ImportantStatusAdapter(var statusList: List<ImportantStatus>,
                             private var selectedStatus: ImportantStatus?,
                             private val mySharedPref: AppPreferences,
                             private val onStatusSelected: ((ImportantStatus) -> Unit),
                             private val onStatusEdit: ((ImportantStatus, Boolean) -> Unit)) :
    RecyclerView.Adapter<ImportantStatusAdapter.StatusViewHolder>() {

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_status, parent, false)
        return StatusViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return statusList.size
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        holder.bind(statusList[position], position)
    }

    /**
     * Joins statuses to StatusRingOptions by documentId == statusInformationId, and those to
     * RingOptions by ringOptionId. findRingOption runs for every status and StatusRingOption pair,
     * so 3 statuses, 2 status ring options and 4 ring options cost 3 × 2 × 4 = 24 id checks.
     */
    fun applyRingOptions(
        statusRingOptionList: List<StatusRingOption>,
        ringOptions: List<RingOptions>
    ) {
        for (status in statusList) {
            for (ringOption in statusRingOptionList) {
                // Each status keeps the last StatusRingOption whose id matches and whose ring
                // option is found; a status with no match keeps its previous ringOption.
                val option = findRingOption(ringOptions, ringOption.ringOptionId)
                if (option != null) {
                    if (status.documentId == ringOption.statusInformationId) {
                        // This writes the title onto the shared StatusRingOption object, not onto
                        // a copy.
                        ringOption.ringOptionText = option.title
                        status.ringOption = ringOption
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    // Returns the last option whose id matches, or null
    fun findRingOption(ringOptions: List<RingOptions>, ringOptionId: String): RingOptions? {
        var needOption: RingOptions? = null
        // The loop never stops early, so for ids [a, b, a] a search for a returns the third entry,
        // and an empty list returns null.
        for (ringOptionObj in ringOptions) {
            if (ringOptionObj.id == ringOptionId) needOption = ringOptionObj
        }
        return needOption
    }

    /**
     * Held on the adapter rather than the view holder, so it outlives recycled holders. It is null
     * until the first bind.
     */
    private var icon: Drawable? = null

    /**
     * An id that matches no status leaves the current selection unchanged, while null clears it;
     * if ids repeat, the last match wins.
     */
    fun selectStatus(documentId: String?) {
        if (documentId != null) {
            for (status in statusList) {
                if (documentId == status.documentId) selectedStatus = status
            }
        } else selectedStatus = null
        // All rows are redrawn even when the selection did not change, so every checkbox is reset
        // from selectedStatus.
        notifyDataSetChanged()
    }

    /**
     * Inner class, so bind and the listeners read the adapter's selectedStatus, icon, mySharedPref
     * and callbacks directly.
     */
    inner class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(importantStatus: ImportantStatus, position: Int) {
            // Clearing the listener first stops a recycled row's earlier listener from firing
            // onStatusSelected while isChecked is reset below.
            itemView.findViewById<CheckBox>(R.id.rbStatus)
                .setOnCheckedChangeListener(null)
            // populate data and handle click and other events
            itemView.findViewById<CheckBox>(R.id.rbStatus).tag = importantStatus
            // Every row is first reset to unchecked and enabled, because a recycled holder may
            // still show the state of a previously selected row.
            itemView.findViewById<CheckBox>(R.id.rbStatus).isChecked = false
            itemView.findViewById<CheckBox>(R.id.rbStatus).isEnabled = true
            // The match is by documentId, not by object, so a freshly loaded list with equal ids
            // still shows the selection.
            if (selectedStatus != null) {
                if (selectedStatus!!.documentId == importantStatus.documentId) {
                    itemView.findViewById<CheckBox>(R.id.rbStatus).isChecked = true
                    // The selected row stays checked and disabled so it cannot be unchecked; other
                    // rows only report a status when they become checked.
                    itemView.findViewById<CheckBox>(R.id.rbStatus).isEnabled = false
                }
            }
            // The listener is attached only after isChecked is set, so setting the check in code
            // never fires onStatusSelected.
            itemView.findViewById<CheckBox>(R.id.rbStatus)
                .setOnCheckedChangeListener(checkedListener)
            itemView.findViewById<TextView>(R.id.tvStatusSelected).text =
                importantStatus.statusName
            itemView.findViewById<ImageView>(R.id.ivImage).loadImage(
                importantStatus.imageUrl,
                ImageView.ScaleType.CENTER_CROP
            )
            // The icon is created once and shared by every row, with fixed 20x20 bounds because
            // setCompoundDrawables draws using the bounds already set.
            if (icon == null) {
                icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_message)
                icon?.setBounds(0, 0, 20, 20)
            }
            // Read into a local so the null check smart-casts; Kotlin cannot smart-cast a mutable
            // property of another class.
            val ringOption = importantStatus.ringOption
            if (ringOption != null) {
                // The default user status shows the "all the time" text; other statuses show the
                // time, unit and option text.
                if (importantStatus.documentId == mySharedPref.defaultUserStatus) itemView.findViewById<TextView>(
                    R.id.tvDescription
                ).text =
                    String.format(
                        itemView.context.getString(R.string.status_set_for_all_the_time),
                        ringOption.ringOptionText
                    ) else itemView.findViewById<TextView>(R.id.tvDescription).text =
                    String.format(
                        itemView.context.getString(R.string.status_ring_option_description),
                        ringOption.time,
                        ringOption.timeUnit,
                        ringOption.ringOptionText
                    )
                itemView.findViewById<TextView>(R.id.tvDescription).visibility =
                    View.VISIBLE
                // compoundDrawablePadding is in pixels, as are the icon bounds.
                itemView.findViewById<TextView>(R.id.tvDescription).compoundDrawablePadding =
                    4
                itemView.findViewById<TextView>(R.id.tvDescription)
                    .setCompoundDrawables(null, null, icon, null)
            } else {
                // A recycled row may still show the icon, so it is removed here.
                itemView.findViewById<TextView>(R.id.tvDescription).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvDescription)
                    .setCompoundDrawables(null, null, null, null)
            }
            // The tag is rewritten on every bind so the holder's single clickListener reads the
            // status of the row it now shows.
            itemView.findViewById<ImageView>(R.id.ivEdit).tag = importantStatus
            itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener(clickListener)
        }

        /**
         * isSelected is worked out at click time from the adapter's selectedStatus, so it reflects
         * the latest selectStatus call rather than the state at bind time.
         */
        val clickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                onStatusEdit.invoke(
                    v.tag as ImportantStatus,
                    selectedStatus?.documentId == (v.tag as ImportantStatus).documentId
                )
            }
        }

        val checkedListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    // Unchecking is ignored, and selectedStatus is not changed here; the row
                    // redraws as selected only after selectStatus is called.
                    onStatusSelected.invoke(compoundButton.tag as ImportantStatus)
                }
            }
        }
    }

}
