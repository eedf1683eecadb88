/*
 * A RecyclerView adapter that shows a list of OtherStatus rows, each with a checkbox, name, image,
 * an optional ring-option description and an edit icon. The selection lives in selectedStatus and
 * is matched by documentId. Checking a row only reports the status through onStatusSelected; the
 * highlighted row changes only when the host calls selectStatus, which rebinds every row.
 * applyRingOptions attaches StatusRingOption entries to the statuses and also rebinds everything.
 * Both row listeners are created once per holder and read their status from the view tag that bind
 * sets.
 */
package app.status.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.call.loadImage

import com.welvarex.R
import com.welvarex.data.model.entity.OtherStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusInformation
import com.welvarex.data.model.entity.StatusRingOption

class OtherStatusAdapter(var statuses: List<OtherStatus>, selectedStatus:OtherStatus?, private val onStatusSelected: (OtherStatus) -> Unit, private val onStatusEdit: (OtherStatus,Boolean) -> Unit) : RecyclerView.Adapter<OtherStatusAdapter.OtherStatusViewHolder>() {
    /**
     * Holds at most one status; bind renders the row with the same documentId as checked and
     * disabled.
     */
    private var selectedStatus: OtherStatus? = selectedStatus

    inner class OtherStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The second argument tells the host whether the edited status is the currently selected
         * one, compared by documentId.
         */
        private val onEditClickListener = object: View.OnClickListener{
            override fun onClick(v: View) {
                val tag = v.tag
                if(tag is OtherStatus){
                    onStatusEdit(tag,selectedStatus?.documentId == tag.documentId)
                }
            }
        }
        /**
         * Reacts only when a box becomes checked and does not update selectedStatus, so until
         * selectStatus runs, the tapped row stays checked but enabled next to the old selection.
         */
        private val onCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                if(isChecked){
                    onStatusSelected(compoundButton.tag as OtherStatus)
                }
            }

        }
        fun bind(otherStatus: OtherStatus, position: Int) {
            // The listener is removed first so that the isChecked resets below, on a recycled
            // holder, do not fire onStatusSelected for the wrong status.
            itemView.findViewById<CheckBox>(R.id.rbStatus).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.rbStatus).tag = otherStatus
            // Every row starts unchecked and enabled because the holder may be reused from the
            // previously selected row.
            itemView.findViewById<CheckBox>(R.id.rbStatus).isChecked = false
            itemView.findViewById<CheckBox>(R.id.rbStatus).isEnabled = true
            val selected: StatusInformation? = selectedStatus
            // The selected row is disabled so the user cannot uncheck it, which leaves exactly one
            // checked row after a full rebind.
            if(selected != null && selected.documentId == otherStatus.documentId) {
                itemView.findViewById<CheckBox>(R.id.rbStatus).isChecked = true
                itemView.findViewById<CheckBox>(R.id.rbStatus).isEnabled = false
            }
            itemView.findViewById<CheckBox>(R.id.rbStatus).setOnCheckedChangeListener(onCheckedChangeListener)
            itemView.findViewById<TextView>(R.id.tvStatusSelected).text = otherStatus.statusName
            val ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
            ivImage.loadImage(otherStatus.imageUrl, ImageView.ScaleType.CENTER_CROP)
            // The format string gets time, timeUnit and ringOptionText in that order. With no ring
            // option the old text stays, but the view is hidden just below.
            if (otherStatus.ringOption != null) itemView.findViewById<TextView>(R.id.tvDescription).text =
                String.format(
                    itemView.context.getString(R.string.status_ring_option_description),
                    otherStatus.ringOption!!.time, otherStatus.ringOption!!.timeUnit,
                    otherStatus.ringOption!!.ringOptionText
                )
            itemView.findViewById<TextView>(R.id.tvDescription).visibility =
                when (otherStatus.ringOption) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
            itemView.findViewById<ImageView>(R.id.ivEdit).tag = otherStatus
            itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener(onEditClickListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherStatusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_status, parent, false)
        return OtherStatusViewHolder(view)
    }

    override fun onBindViewHolder(holder: OtherStatusViewHolder, position: Int) {
        holder.bind(statuses[position], position)
    }

    override fun getItemCount(): Int = statuses.size

    /**
     * Loops over every status against every StatusRingOption and, for each pair, scans
     * ringOptions. Where the ring option id is found and statusInformationId equals the status
     * documentId, the title is copied into ringOptionText and the entry is assigned. Both the
     * passed entries and the statuses are mutated. If two entries match one status, the later one
     * wins.
     */
    fun applyRingOptions(statusRingOptionList: List<StatusRingOption>,ringOptions: List<RingOptions>) {
        statuses.forEach { otherStatus ->
            statusRingOptionList.forEach { statusRingOption ->
                var ringOption:RingOptions? = null
                ringOption = findRingOption(ringOptions,statusRingOption.ringOptionId)
                if (ringOption != null&&otherStatus.documentId == statusRingOption.statusInformationId) {
                    statusRingOption.ringOptionText = ringOption.title
                    otherStatus.ringOption = statusRingOption
                }
            }
        }
        notifyDataSetChanged()
    }
    /**
     * A linear scan that does not stop early, so duplicate ids return the last match; it returns
     * null when nothing matches.
     */
    fun findRingOption(ringOptions: List<RingOptions>,ringOptionId:String):RingOptions?{
        var  ringOp:RingOptions? = null
        ringOptions.forEach {
            if (it.id == ringOptionId){
                ringOp = it
            }
        }
        return ringOp
    }

    /**
     * A null id clears the selection. An id not found in statuses keeps the previous selection,
     * for example selectStatus("x") with no such documentId.
     */
    fun selectStatus(statusId:String?) {
        if(statusId != null){
            statuses.forEach {
                if(statusId == it.documentId){
                    selectedStatus = it
                }
            }
        }else{
            selectedStatus = null
        }

        notifyDataSetChanged()
    }

}
