/*
 * Shows the statuses of type "Important" and lets the user pick one or open it for editing. Data
 * arrives in a fixed chain: user profile, then statuses, then status ring options, then ring
 * options. Each view callback from the presenter starts the next load. Picking a row sends it to
 * the presenter to save; success moves the adapter selection, and failure redraws the old one. The
 * fragment also listens to a shared status stream to scroll to a status named by an event, and
 * reloads the list whenever the edit screen returns.
 */
package app.melrato

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import app.call.StatusState
import app.call.StatusStreams
import app.call.ui.BaseFragment

import com.welvarex.R
import com.welvarex.data.model.entity.ImportantStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusRingOption
import com.welvarex.data.model.entity.UserProfile
import com.welvarex.view.edit_status.EditStatusActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import timber.log.Timber

@Suppress("DEPRECATION")
class ImportantStatusFragment : BaseFragment(), RingOptionsView {

    companion object {

        /**
         * Tags the EditStatusActivity launch so onActivityResult can tell its result apart and
         * reload the list.
         */
        val requestCode: Int = 1121
    }

    /**
     * Must be set before onViewCreated, which uses it straight away; reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ImportantStatusPresenter

    /**
     * While this is null, showImportantStatuses binds nothing. It is also the profile whose
     * selectedStatusId picks the checked row.
     */
    private var userProfile: UserProfile? = null

    /**
     * Holds only the status stream subscription; the presenter tracks its own requests.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept from showStatusRingOptions until the ring options arrive. It is never cleared, so a
     * later showRingOptions reuses the last list received.
     */
    private var statusRingOptions: List<StatusRingOption>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_important_status, container, false)
    }

    /**
     * Detaching the presenter first means callbacks that go through presenter.getView() see null
     * and drop their results.
     */
    override fun onDetach() {
        presenter.detach()
        // Ends the status stream subscription.
        disposables.dispose()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before loadUserProfile, because every presenter load does nothing while no
        // view is attached.
        presenter.attachView(this)
        // A new view has an empty list, so the next profile loads the statuses again.
        userProfile = null
        presenter.loadUserProfile()
        // No adapter is set here; showImportantStatuses creates it once the statuses arrive.
        val rvImportantStatus = view.findViewById<RecyclerView>(R.id.rvStatus)
        val dividerItemDecoration = DividerItemDecoration(rvImportantStatus.context, DividerItemDecoration.VERTICAL)
        // If the drawable does not resolve, the decoration keeps its default divider.
        ContextCompat.getDrawable(
            rvImportantStatus.context,
            R.drawable.ic_nav_drawer_separator
        )?.let { dividerItemDecoration.setDrawable(it) }
        rvImportantStatus.addItemDecoration(dividerItemDecoration)
    }

    override fun onError(message: String?, e: Throwable) {

    }

    override fun showErrorMessage(errorMessage: String?) {

    }

    /**
     * Called by SetImportantStatusCallback after a successful save, to move the adapter's
     * selection to that document id. Does nothing if the view or adapter is not there yet.
     */
    override fun showSelectedStatus(documentId: String) {
        val rvImportantStatus : RecyclerView?  = view?.findViewById(R.id.rvStatus)
        val importantStatusAdapter : ImportantStatusAdapter?  = rvImportantStatus?.adapter as? ImportantStatusAdapter
        importantStatusAdapter?.selectStatus(documentId)
    }

    /**
     * The first profile is stored as is. Later profiles only copy the id and type, and only
     * trigger a reload when selectedStatusId actually differs.
     */
    override fun showUserProfile(profile: UserProfile) {
        if(userProfile != null) { // If we've already set this and we get an update...
            if(userProfile!!.selectedStatusId != profile.selectedStatusId) { // This is a real change...
                // Only these two fields are copied onto the stored object; other fields of the new
                // profile are not kept. For example, a stored id A and a new id B copy B and
                // reload, while a new id A does nothing.
                userProfile!!.selectedStatusId = profile.selectedStatusId
                userProfile!!.selectedStatusType = profile.selectedStatusType
                presenter.loadImportantStatuses()
                Timber.d("Got user profile information, fetching important status now")
            }
        } else {
            userProfile = profile
            presenter.loadImportantStatuses()
            Timber.d("Got user profile information, fetching important status now")
        }
    }

    /**
     * This is called any time a user updates the status
     */
    private fun updateImportantStatus(status: ImportantStatus) {
        // With no ring option, all four ring fields are sent as null. The time is sent as text.
        presenter.setImportantStatus(
            status.ringOption?.message,
            status.ringOption?.time?.toString(),
            status.ringOption?.timeUnit,
            status.ringOption?.ringOptionId,
            status.documentId
        )
    }

    /**
     * Ring options are only applied once status ring options have arrived. showStatusRingOptions
     * stores them before requesting these.
     */
    override fun showRingOptions(ringOptions: List<RingOptions>) {
        // If the status ring options have not arrived, these ring options are dropped rather than
        // kept for later.
        if(statusRingOptions != null) {
            val rvImportantStatus = view?.findViewById<RecyclerView>(R.id.rvStatus)
            val statusAdapter = rvImportantStatus?.adapter as? ImportantStatusAdapter
            statusAdapter?.applyRingOptions(statusRingOptions!!, ringOptions)
        }
    }

    override fun showStatusRingOptions(statusRingOptions: List<StatusRingOption>) {
        // Replaces any earlier list before requesting the ring options, so showRingOptions always
        // pairs with the latest one.
        this.statusRingOptions = statusRingOptions
        presenter.loadRingOptions()
    }

    /**
     * The adapter is created once. On later calls it is given the new list and the selection is
     * updated.
     */
    override fun showImportantStatuses(statusList: List<ImportantStatus>) {
        // With no view, nothing is bound and no further load is started, but the stream
        // subscription below still happens.
        val rvImportantStatus = view?.findViewById<RecyclerView>(R.id.rvStatus)
        rvImportantStatus?.let {
            // Stays null if no status matches. If several match, the last one wins.
            var currentStatus: ImportantStatus? = null
            // Without a stored profile nothing is bound, but ring options are still requested
            // below.
            userProfile?.let { prof ->
                statusList.forEach {
                    // For ids a, b and c with a profile selectedStatusId of b, currentStatus
                    // becomes b and the second row is shown checked.
                    if (it.documentId == prof.selectedStatusId) {
                        currentStatus = it
                    }
                }
                // The callbacks route a checked row to onStatusSelected and an edit tap to
                // launchAddImportantStatus.
                if (it.adapter == null) {
                    it.adapter =
                        ImportantStatusAdapter(statusList,
                            currentStatus,
                            mySharedPref,
                            { importantStatus: ImportantStatus ->
                                onStatusSelected(importantStatus)
                            }, { importantStatus: ImportantStatus, isSelected: Boolean ->
                                launchAddImportantStatus(importantStatus, isSelected)
                            })
                } else {
                    val importantStatusAdapter = it.adapter as ImportantStatusAdapter
                    // Assigning the list does not redraw; the selectStatus call on the next line
                    // calls notifyDataSetChanged.
                    importantStatusAdapter.statusList = statusList
                    importantStatusAdapter.selectStatus(currentStatus?.documentId)
                }
            }
            // An empty list ends the chain here.
            if(statusList.isNotEmpty()) { presenter.loadStatusRingOptions()}
        }

        // Subscribed once, after the first list. It is disposed in onDetach.
        if (disposables.size() == 0) disposables.add(StatusStreams.statusSubject.subscribe(StatusEventConsumer(this)))
    }

    /**
     * Reacts only to StatusInformationState events whose type is "Important", scrolling the list
     * to the matching status.
     */
    class StatusEventConsumer(val fragment: ImportantStatusFragment): Consumer<StatusState> {
        override fun accept(state: StatusState) {
            if(state is StatusState.StatusInformationState && state.statusType == "Important") {
                Timber.d(state.documentId ?: "Didn\'t get document ID")
                // With no view or no adapter, nothing scrolls, but ClearedState is still emitted
                // below.
                val rvImportantStatusList = fragment.view?.findViewById<RecyclerView>(R.id.rvStatus)
                // Index into adapter.statusList. For example, a match on the third item scrolls to
                // position 2.
                var position = 0
                (rvImportantStatusList?.adapter as? ImportantStatusAdapter)?.let{adapter ->
                    if(!adapter.statusList.isEmpty()) {
                        // The loop does not stop at a match, so repeated ids post one scroll each,
                        // and the last one posted runs last.
                        for (status in adapter.statusList) {
                            if (status.documentId == state.documentId) {
                                val scrollPositionRunnable =
                                    ScrollToPositionRunnable(
                                        position,
                                        this,
                                        state
                                    )
                                // Posted so the scroll runs later on the view's message queue, not
                                // inside the stream callback.
                                rvImportantStatusList?.post(scrollPositionRunnable)
                            }
                            // Counts every item, matched or not, so position always equals the
                            // index of the current status.
                            position+=1
                        }
                    }
                }
                // Emitted after every Important event, matched or not. Re-entering accept with it
                // is harmless, since ClearedState fails the type check.
                StatusStreams.statusSubject.onNext(StatusState.ClearedState())
            }
        }

        class ScrollToPositionRunnable(private val position: Int, val consumer: StatusEventConsumer, state: StatusState): Runnable {
            override fun run() {
                // requireView throws if the fragment's view is gone by the time this runs.
                val rvImportantStatusList = consumer.fragment.requireView().findViewById<RecyclerView>(R.id.rvStatus)
                rvImportantStatusList.scrollToPosition(position)
            }
        }
    }

    /**
     * Launch the edit status screen.
     */
    private fun launchAddImportantStatus(importantStatus: ImportantStatus, isSelected: Boolean) {
        // Ring option extras are added only when the status has a ring option.
        startActivityForResult(Intent(activity, EditStatusActivity::class.java).apply {
            putExtra("documentId", importantStatus.documentId)
            putExtra("image", importantStatus.imageUrl)
            putExtra("name", importantStatus.statusName)
            putExtra("status_type", importantStatus.statusType)
            // isSelected comes from the adapter's click-time comparison with selectedStatus.
            putExtra("is_status_selected", isSelected)
            importantStatus.ringOption?.let {
                putExtra("ring_option_id", it.ringOptionId)
                putExtra("sms_message", it.message)
                putExtra("time", it.time)
                putExtra("timeUnit", it.timeUnit)
                putExtra("ring_option_text", it.ringOptionText)
            }
        }, ImportantStatusFragment.requestCode)
    }

    /**
     * The checkbox is already checked on screen, but the adapter's selection moves only when the
     * save succeeds, through showSelectedStatus.
     */
    private fun onStatusSelected(status: ImportantStatus) {
        updateImportantStatus(status)
    }

    /**
     * Redraws the rows with the previous selection. Used when saving a status fails.
     */
    override fun restoreSelection() {
        // This works because a tap never changes selectedStatus, so rebinding every row unchecks
        // the tapped row and checks the old one again.
        view?.findViewById<RecyclerView>(R.id.rvStatus)?.let { recyclerView ->
            val adapter = recyclerView.adapter
            if (adapter is ImportantStatusAdapter) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun showProgress() {
        // requireView throws IllegalStateException when the fragment has no view, so this and
        // hideProgress must only run while the view exists.
        requireView().findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.GONE
    }

    /**
     * Any result for this request code reloads the list, including a cancelled edit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The parameter shadows the companion's requestCode, so the constant is named through the
        // class.
        if (requestCode == ImportantStatusFragment.requestCode) {
            presenter.loadImportantStatuses()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
