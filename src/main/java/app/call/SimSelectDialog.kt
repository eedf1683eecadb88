/*
 * Shows a dialog with one radio button per SIM account for a call to phoneNumber. It hands the
 * chosen account's PhoneAccountHandle to callback. The constructor builds the list and the dialog
 * at once. Clicking a button calls selectAccount, which may save the choice for this number, then
 * runs the callback and dismisses. Cancelling instead finishes the host activity without calling
 * callback.
 */
package app.call

import android.app.Activity
import android.telecom.PhoneAccountHandle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.commons.ui.extensions.dialogBuild
import com.welvarex.R
import com.welvarex.data.model.SIMAccount

/**
 * Dialog allowing the user to select which SIM account to use for a phone number.
 */
class SimSelectDialog(
    val activity: Activity,
    private val phoneNumber: String,
    private val callback: (PhoneAccountHandle) -> Unit
) {

    private val view = activity.layoutInflater.inflate(R.layout.dialog_select_sim, null)
    private var dialog: androidx.appcompat.app.AlertDialog? = null

    init {
        // Build content
        val radioGroup = view.findViewById<RadioGroup>(R.id.select_sim_radio_group)
        // The list index becomes the button id, so the ids run 0, 1, 2 and so on within the group.
        activity.getAvailableSIMCardLabels().forEachIndexed { index, account ->
            val radioBtn = activity.layoutInflater.inflate(R.layout.radio_button, null) as RadioButton
            radioBtn.text = account.label
            radioBtn.id = index
            radioBtn.setOnClickListener(SimClickListener(account, index, this, radioGroup))

            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            radioGroup.addView(radioBtn, params)
        }

        // Build dialog
        val builder = AlertDialog.Builder(activity).apply {
            setOnCancelListener {
                activity.finish()
            }
        }

        dialog = builder.create().apply {
            activity.dialogBuild(view, this)
        }
    }

    private fun selectAccount(phoneAccountHandle: PhoneAccountHandle, accountLabel: String) {
        val cbRemember = view.findViewById<CheckBox>(R.id.select_sim_remember)
        // The remember checkbox is read when a button is clicked. What is stored is the account
        // label, keyed by phoneNumber, not the handle.
        if (cbRemember.isChecked) {
            JsonMediaHolder.helper.getSimLabelPreferences(activity).setSimLabel(phoneNumber, accountLabel)
        }
        callback(phoneAccountHandle)
        dialog?.dismiss()
    }

    private class SimClickListener(
        private val account: SIMAccount,
        index: Int,
        private val selectDialog: SimSelectDialog,
        radioGroup: RadioGroup
    ) : View.OnClickListener {
        /**
         * The clicked view is ignored; the account captured at construction decides the result.
         */
        override fun onClick(view: View?) {
            selectDialog.selectAccount(account.handle, account.label)
        }
    }
}
