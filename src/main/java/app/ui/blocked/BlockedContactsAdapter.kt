/*
 * Shows the blocked users in a RecyclerView, with each row giving the number, the name and the
 * first character of the name. The items list is held by reference, so row removals change the
 * caller's list. Tapping a row's button passes the number to listener, removes it from
 * ContactsFragment.blockedNumbers, drops the row and rebinds every row.
 */
package app.ui.blocked

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.adapter2.ContactsFragment
import com.welvarex.R
import com.welvarex.data.model.BlockedUserModel

class BlockedContactsAdapter(
        val items: MutableList<BlockedUserModel>,
        var listener: (number: String) -> Unit
) :
        RecyclerView.Adapter<BlockedContactsAdapter.BlockedContactViewHolder>() {

    override fun onBindViewHolder(holder: BlockedContactViewHolder, position: Int) {
        holder.bind(items[position], position)

    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BlockedContactViewHolder {
        return BlockedContactViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_blocked_contacts, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BlockedContactViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The position is captured when the row is bound and used later by the click handler, so
         * the stored positions are only correct after a full rebind.
         */
        fun bind(model: BlockedUserModel, position: Int) {
            itemView.findViewById<TextView>(R.id.tvNumber).also {
                it.text = model.number
            }

            itemView.findViewById<TextView>(R.id.tvName).also {
                it.text = model.name
            }

            itemView.findViewById<TextView>(R.id.tvNameImage).also {
                it.text = model.name[0].toString()
            }

            itemView.findViewById<Button>(R.id.btButton).setOnClickListener {
                // The listener is called only when the number is non-null, but the row is removed
                // either way.
                model.number?.let { number ->
                    listener.invoke(number)
                }
                ContactsFragment.blockedNumbers.remove(model.number)
                items.removeAt(position)
                // A full refresh rebinds every row, so each click handler picks up its shifted
                // position after the removal.
                notifyDataSetChanged()
            }
        }
    }
}
