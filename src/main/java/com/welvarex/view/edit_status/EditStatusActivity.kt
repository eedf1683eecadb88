/*
 * Edits how a status rings: the ring option, the duration with its unit, and, for "Important"
 * statuses, an SMS message. The status comes in through intent extras. onCreate fills the form
 * from those extras, attaches the presenter and asks it for ring options. showRingOptions then
 * builds the adapter and requests the status's saved ring option, and showStatusRingOption writes
 * those saved values over the form. Saving goes through validation, a notification-policy check
 * and a local update. onStatusSaved then either finishes or, for an already selected status,
 * submits remotely, and onRemoteStatusSaved publishes the selection and finishes.
 */
package com.welvarex.view.edit_status

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import app.call.ui.CallMeActivity
import app.renvaza.presenter.EditStatusView
import app.renvaza.presenter.RingOptionPresenter
import app.renvaza.presenter.RingOptionsAdapter
import app.call.AppPreferences
import app.call.GridSpacingDecoration
import app.call.StatusState
import app.call.StatusStreams
import app.call.getErrorImage
import app.call.getPlaceholderImage
import app.call.loadImage
import com.welvarex.R
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusRingOption
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_status.*

class EditStatusActivity : CallMeActivity(), EditStatusView {

    @Inject
    lateinit var sessionHelper: AppPreferences

    @Inject
    lateinit var presenter: RingOptionPresenter
    // Set only from the "documentId" extra; when that extra is missing the activity finishes.
    private lateinit var statusDocumentId: String
    // Initial selection handed to RingOptionsAdapter, taken from the "ring_option_id" extra.
    private var ringOptionId: String? = null
    // Decides in onStatusSaved whether a remote update follows the local save.
    private var isStatusSelected = false
    // Request code sent with the notification-policy settings intent in canUseNotificationPolicy.
    private val policyRequestCode = 98

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_edit_status)
        setupViews()
        // Attached before loading so the presenter's callbacks have a view to reach; onDestroy
        // detaches it.
        presenter.attachView(this)
        presenter.loadRingOptions()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    private fun setupViews() {
        val decorator = GridSpacingDecoration(10)
        rvRingOptions.addItemDecoration(decorator)
        // The list order fixes the indexes 0, 1 and 2 used by the setSelection calls below. The
        // selected text also becomes the time unit that validateAndSubmit sends, so reordering
        // these items breaks both.
        spTimeDuration.adapter = ArrayAdapter(
            this, R.layout.item_drop_down, R.id.tvDropDownText,
            listOf(
                "minute/s",
                "hour/s",
                "day/s"
            )
        )
        intent?.let { intent ->
            ivImage.loadImage(intent.getStringExtra("image") ?: "", ImageView.ScaleType.CENTER_CROP,
                getPlaceholderImage(), getErrorImage())
            intent.getStringExtra("documentId")?.let { documentId ->
                statusDocumentId = documentId
                // The default status shows no message or duration inputs, only the duration label.
                if (statusDocumentId == mySharedPref.defaultUserStatus) {
                    tvMessage.visibility = View.GONE
                    etMessage.visibility = View.GONE
                    tvDuration.visibility = View.VISIBLE
                    etDuration.visibility = View.GONE
                    spTimeDuration.visibility = View.GONE
                }
                intent.getStringExtra("name")?.let { tvStatusSelected.text = it }
                val time = intent.getIntExtra("time", 0)
                val timeUnit = intent.getStringExtra("timeUnit") ?: ""
                val ringOptionDescription = intent.getStringExtra("ring_option_text")
                ringOptionDescription?.let {
                    // For a non-default status the format arguments go in the order time, unit,
                    // description, e.g. 30, "minute/s" and the ring option text.
                    tvDescription.text = if (statusDocumentId == mySharedPref.defaultUserStatus) {
                        getString(R.string.status_set_for_all_the_time, it)
                    } else {
                        String.format(getString(R.string.status_ring_option_description),
                            time, timeUnit, it)
                    }
                }
                // Only the "Important" type keeps the message field. Hiding it for other types
                // also stops validateInput from requiring a message.
                intent.getStringExtra("status_type")?.let { statusType ->
                    if (statusType == "Important") {
                        etMessage.setText(intent.getStringExtra("sms_message") ?: "")
                    } else {
                        etMessage.visibility = View.GONE
                        ivMessageFooter.visibility = View.GONE
                        tvDescriptionBottom.visibility = View.GONE
                        tvMessage.visibility = View.GONE
                        tvDuration.visibility = View.VISIBLE
                    }
                }
                // A unit outside these three leaves the spinner selection unchanged.
                when (timeUnit) {
                    "minute/s" -> spTimeDuration.setSelection(0)
                    "hour/s" -> spTimeDuration.setSelection(1)
                    "day/s" -> spTimeDuration.setSelection(2)
                }
                // A missing "time" extra shows 0, which validateInput rejects on save.
                etDuration.setText(time.toString())
                ringOptionId = intent.getStringExtra("ring_option_id")
                isStatusSelected = intent.getBooleanExtra("is_status_selected", false)
            } ?: finish()
        }
    }

    override fun showRingOptions(ringOptions: List<RingOptions>) {
        // The adapter must exist before the saved ring option loads, because showStatusRingOption
        // reaches it through a safe cast and skips the selection when it is absent.
        rvRingOptions.adapter = RingOptionsAdapter(ringOptions, ringOptionId)
        presenter.loadStatusRingOption(statusDocumentId)
    }

    // Saved values replace those from the extras; a null message or time unit keeps the current
    // field value.
    override fun showStatusRingOption(statusRingOption: StatusRingOption) {
        statusRingOption.message?.let {
            etMessage.setText(it)
        }
        etDuration.setText(statusRingOption.time.toString())
        statusRingOption.timeUnit?.let {
            when (it) {
                "minute/s" -> spTimeDuration.setSelection(0)
                "hour/s" -> spTimeDuration.setSelection(1)
                "day/s" -> spTimeDuration.setSelection(2)
            }
        }
        (rvRingOptions.adapter as? RingOptionsAdapter)
            ?.setRingOptionsId(statusRingOption.ringOptionId)
    }

    override fun showProgress() {
        // Runs on the main thread because the presenter may call from another thread.
        executor.exec( { clProgress?.visibility = View.VISIBLE }, executor.mainThread)
    }

    override fun hideProgress() {
        executor.exec( { clProgress?.visibility = View.GONE }, executor.mainThread)
    }

    override fun onRemoteStatusSaved() {
        // Tells subscribers of StatusStreams which status is now selected before the screen
        // closes.
        StatusStreams.getStatusSubject().onNext(StatusState.SelectedStatusState(statusDocumentId))
        showToast(this, getString(R.string.success_status_updated))
        finish()
    }

    // A status that is already selected is also sent to the remote server, using the current form
    // values.
    // The local save answers on the disk thread, so the screen is finished on the main thread.
    override fun onStatusSaved() = executor.exec({
        if (!isStatusSelected) {
            showToast(this, getString(R.string.success_status_updated))
            finish()
        } else validateAndSubmit { message, duration, timeUnit, selectedRingOptionId, _, statusDocumentId ->
            presenter.updateUserProfileRingOptionInRemoteServer(message, duration, timeUnit, selectedRingOptionId, statusDocumentId)
        }
    }, executor.mainThread)

    // Errors from the presenter are ignored, so a failed save leaves the screen open without
    // feedback.
    override fun onError(message: String?, e: Throwable) {}

    override fun onBackPressed() {
        // Returns RESULT_OK on every back press, whether or not anything was saved.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onClick(view: View) {
        when (view.id) {
            // A valid form without Do Not Disturb access only shows a toast; otherwise the local
            // update runs and replies through onStatusSaved.
            R.id.btSave -> validateAndSubmit { message, duration, timeUnit, selectedRingOptionId, _, statusDocumentId ->
                if (!canUseNotificationPolicy()) showToast(this, getString(R.string.grant_silent_permission))
                else presenter.updateUserProfileRingOption(message, duration, timeUnit, selectedRingOptionId, statusDocumentId)
            }
            R.id.tvBack -> onBackPressed()
        }
    }

    private fun validateInput(): Boolean {
        when {
            // The first failing branch wins, so checks run in the order message, duration, ring
            // option.
            etMessage.visibility == View.VISIBLE && etMessage.text.isEmpty() -> {
                showToast(this, getString(R.string.error_enter_sms_content))
                return false
            }
            (etDuration.text.toString().toIntOrNull() ?: 0) == 0 -> {
                try {
                    if (etDuration.text.toString().toInt() == 0) {
                        showToast(this, getString(R.string.error_zero_duration))
                        return false
                    }
                } catch (e: NumberFormatException) {
                    showToast(this, getString(R.string.error_number_format_exception))
                    return false
                }
            }
            (rvRingOptions.adapter as? RingOptionsAdapter)?.getSelectedRingOption() == null -> {
                showToast(this, getString(R.string.error_no_ring_option_selected))
                return false
            }
        }
        return true
    }

    // The callback gets the message (null when hidden), the duration text, the spinner unit, the
    // ring option id and title, and the status id. It runs only when validation passes and a ring
    // option is selected.
    private fun validateAndSubmit(callback: (String?, String, String, String, String, String) -> Unit) {
        if (validateInput()) {
            // A hidden field sends null, so non-Important statuses carry no message.
            val message = if (etMessage.visibility == View.VISIBLE) etMessage.text else null
            val selectedRingOption = (rvRingOptions.adapter as RingOptionsAdapter).getSelectedRingOption()
            selectedRingOption?.let { ringOption ->
                callback.invoke(message?.toString(), etDuration.text.toString(),
                    spTimeDuration.selectedItem.toString(),
                    ringOption.id,
                    ringOption.title,
                    statusDocumentId
                )
            }
        }
    }

    // On API 23 and up, missing notification-policy access opens its settings screen and returns
    // false so the save is skipped. Below API 23 it always returns true.
    private fun canUseNotificationPolicy(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notificationManager = getSystemService(
                android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.isNotificationPolicyAccessGranted) {
                // Ask the user to grant access
                startActivityForResult(
                    Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), policyRequestCode)
                return false
            }
        }
        return true
    }
}
