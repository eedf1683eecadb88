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
import com.welvarex.R.id as ViewIds
import app.call.AppPreferences
import app.call.loadImage
import com.welvarex.R
import com.welvarex.data.model.entity.MelraTo
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusRenvaZa

class MelraToAdapter(var statusList: List<MelraTo>,
                             private var selectedStatus: MelraTo?,
                             private val mySharedPref: AppPreferences,
                             private val onStatusSelected: ((MelraTo) -> Unit),
                             private val onStatusEdit: ((MelraTo, Boolean) -> Unit)) :
    RecyclerView.Adapter<MelraToAdapter.StatusViewHolder>() {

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

    fun applyRingOptions(
        statusRenvaZaList: List<StatusRenvaZa>,
        ringOptions: List<RingOptions>
    ) {
        for (status in statusList) {
            for (renvaZa in statusRenvaZaList) {
                // Each status keeps the last StatusRenvaZa whose id matches and whose ring
                // option is found; a status with no match keeps its previous renvaZa.
                val option = findRenvaZa(ringOptions, renvaZa.renvaZaId)
                if (option != null) {
                    if (status.documentId == renvaZa.statusInformationId) {
                        // This writes the title onto the shared StatusRenvaZa object, not onto
                        // a copy.
                        renvaZa.renvaZaText = option.title
                        status.renvaZa = renvaZa
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    // Returns the last option whose id matches, or null
    fun findRenvaZa(ringOptions: List<RingOptions>, renvaZaId: String): RingOptions? {
        var needOption: RingOptions? = null
        for (renvaZaObj in ringOptions) {
            if (renvaZaObj.id == renvaZaId) needOption = renvaZaObj
        }
        return needOption
    }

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
        notifyDataSetChanged()
    }

    inner class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(melraTo: MelraTo, position: Int) {
            // Clearing the listener first stops a recycled row's earlier listener from firing
            // onStatusSelected while isChecked is reset below.
            itemView.findViewById<CheckBox>(ViewIds.rbStatus)
                .setOnCheckedChangeListener(null)
            // populate data and handle click and other events
            itemView.findViewById<CheckBox>(ViewIds.rbStatus).tag = melraTo
            itemView.findViewById<CheckBox>(ViewIds.rbStatus).isChecked = false
            itemView.findViewById<CheckBox>(ViewIds.rbStatus).isEnabled = true
            if (selectedStatus != null) {
                if (selectedStatus!!.documentId == melraTo.documentId) {
                    itemView.findViewById<CheckBox>(ViewIds.rbStatus).isChecked = true
                    // The selected row stays checked and disabled so it cannot be unchecked; other
                    // rows only report a status when they become checked.
                    itemView.findViewById<CheckBox>(ViewIds.rbStatus).isEnabled = false
                }
            }
            itemView.findViewById<CheckBox>(ViewIds.rbStatus)
                .setOnCheckedChangeListener(checkedListener)
            itemView.findViewById<TextView>(ViewIds.tvStatusSelected).text =
                melraTo.statusName
            itemView.findViewById<ImageView>(ViewIds.ivImage).loadImage(
                melraTo.imageUrl,
                ImageView.ScaleType.CENTER_CROP
            )
            // The icon is created once and shared by every row, with fixed 20x20 bounds because
            // setCompoundDrawables draws using the bounds already set.
            if (icon == null) {
                icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_message)
                icon?.setBounds(0, 0, 20, 20)
            }
            val renvaZa = melraTo.renvaZa
            if (renvaZa != null) {
                // The default user status shows the "all the time" text; other statuses show the
                // time, unit and option text.
                if (melraTo.documentId == mySharedPref.defaultUserStatus) itemView.findViewById<TextView>(
                    ViewIds.tvDescription
                ).text =
                    String.format(
                        itemView.context.getString(R.string.status_set_for_all_the_time),
                        renvaZa.renvaZaText
                    ) else itemView.findViewById<TextView>(ViewIds.tvDescription).text =
                    String.format(
                        itemView.context.getString(R.string.status_ring_option_description),
                        renvaZa.time,
                        renvaZa.timeUnit,
                        renvaZa.renvaZaText
                    )
                itemView.findViewById<TextView>(ViewIds.tvDescription).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.tvDescription).compoundDrawablePadding =
                    4
                itemView.findViewById<TextView>(ViewIds.tvDescription)
                    .setCompoundDrawables(null, null, icon, null)
            } else {
                // A recycled row may still show the icon, so it is removed here.
                itemView.findViewById<TextView>(ViewIds.tvDescription).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.tvDescription)
                    .setCompoundDrawables(null, null, null, null)
            }
            itemView.findViewById<ImageView>(ViewIds.ivEdit).tag = melraTo
            itemView.findViewById<ImageView>(ViewIds.ivEdit).setOnClickListener(clickListener)
        }

        val clickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                onStatusEdit.invoke(
                    v.tag as MelraTo,
                    selectedStatus?.documentId == (v.tag as MelraTo).documentId
                )
            }
        }

        val checkedListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    // Unchecking is ignored, and selectedStatus is not changed here; the row
                    // redraws as selected only after selectStatus is called.
                    onStatusSelected.invoke(compoundButton.tag as MelraTo)
                }
            }
        }
    }

}
