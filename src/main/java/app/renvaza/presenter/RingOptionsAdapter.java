/*
 * Shows ring options as checkboxes and tracks which one is chosen. Two fields decide the checked
 * row: selectedRingOption takes priority once it is set, and otherwise ringOptionsId, the id given
 * to the constructor or to setRingOptionsId, is used. Each bind compares the row's id with
 * whichever of these applies. Each check change calls notifyDataSetChanged, so every row rebinds
 * and the other boxes clear.
 */
package app.renvaza.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welvarex.R;
import com.welvarex.data.model.entity.RingOptions;

import java.util.List;
import java.util.Objects;

/**
 * Adapter that shows a list of ring options. The user can select one option from this list.
 */
public final class RingOptionsAdapter extends RecyclerView.Adapter<RingOptionsAdapter.RingOptionViewHolder> {
    public final List<RingOptions> ringOptions;
    /**
     * Picks the checked row only while selectedRingOption is still null, and a null id leaves
     * every row unchecked.
     */
    public String ringOptionsId;
    /**
     * Once this is non-null, it alone decides the checked row and ringOptionsId is no longer read.
     */
    public RingOptions selectedRingOption;

    public RingOptionsAdapter(List<RingOptions> ringOptions, String currentRingOptionId) {
        this.ringOptions = ringOptions;
        ringOptionsId = currentRingOptionId;
    }

    @Override
    public RingOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child_ring_options, parent, false);

        return new RingOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RingOptionViewHolder holder, int position) {
        holder.bindRingOption(ringOptions.get(position), position);
    }

    @Override
    public int getItemCount() {
        return ringOptions.size();
    }

    /**
     * Sets the current selected ring option ID in this adapter
     *
     * @param ringOptionsId the current selected ring option id
     */
    public final void setRingOptionsId(String ringOptionsId) {
        // Rebinds every row, but the new id only changes the checked row while selectedRingOption
        // is still null.
        this.ringOptionsId = ringOptionsId;
        notifyDataSetChanged();
    }

    public final RingOptions getSelectedRingOption() {
        return selectedRingOption;
    }

    public final class RingOptionViewHolder extends RecyclerView.ViewHolder {

        public final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The tag written in bindRingOption holds this row's option; a tag of any
                    // other type leaves the selection null.
                    Object tag = compoundButton.getTag();
                    selectedRingOption = tag instanceof RingOptions ? (RingOptions) tag : null;
                    notifyDataSetChanged();
                    return;
                }

                // An uncheck leaves selectedRingOption as it was, so the rebind sets the boxes
                // back to match it.
                notifyDataSetChanged();
            }
        };

        public RingOptionViewHolder(View view) {
            super(view);
        }

        public final void bindRingOption(RingOptions ringOptions, int position) {
            CheckBox checkBox = itemView.findViewById(R.id.cbRingOptions);
            // The listener is detached first so that the setChecked calls below, made while
            // rebinding a recycled view, do not fire it and start another notifyDataSetChanged.
            checkBox.setOnCheckedChangeListener(null);

            if (selectedRingOption != null) {
                checkBox.setChecked(Objects.equals(selectedRingOption.getId(), ringOptions.getId()));
            } else {
                // Example: with ringOptionsId "b" and options a, b and c, binding b checks it and
                // stores it as selectedRingOption. From then on, every bind compares against that
                // option instead of the id.
                String currentId = ringOptionsId;
                if (currentId != null) {
                    checkBox.setChecked(Objects.equals(currentId, ringOptions.getId()));

                    if (checkBox.isChecked()) {
                        selectedRingOption = ringOptions;
                    }
                }
            }

            checkBox.setText(ringOptions.getTitle());
            // The checked box is disabled so the user cannot clear the only selection, while the
            // other boxes stay enabled for switching.
            checkBox.setEnabled(!checkBox.isChecked());
            // The tag carries this row's option to the listener, which reads it back as the new
            // selection.
            checkBox.setTag(ringOptions);
            checkBox.setOnCheckedChangeListener(checkedChangeListener);

        }
    }
}
