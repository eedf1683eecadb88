/*
 * Shows the user's Other statuses in a list, marks the one named by the user profile, and adds
 * ring options to the rows. The work runs as a chain of presenter callbacks. onViewCreated asks
 * for the profile, and showUserProfile loads the statuses. showOtherStatuses fills the adapter and
 * asks for status ring options, showStatusRingOptions keeps them and asks for ring options, and
 * showRingOptions hands both lists to the adapter. The presenter must be assigned before the view
 * is created. Picking a row saves it through the presenter, while editing opens
 * EditStatusActivity, and the result of that activity reloads the list.
 */
package app.status.other

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.call.StatusStreams
import app.call.ui.BaseFragment
import com.welvarex.R
import com.welvarex.data.model.entity.OtherStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusRingOption
import com.welvarex.data.model.entity.UserProfile
import com.welvarex.view.edit_status.EditStatusActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_other_status.*
import timber.log.Timber

class OtherStatusFragment : BaseFragment(), OtherStatusView {

    /**
     * Assigned from outside. It must be set before onViewCreated runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: OtherStatusPresenter

    /**
     * Null until the first profile arrives. Its selectedStatusId decides which row is selected,
     * and while it is null showOtherStatuses leaves the rows untouched.
     */
    private var userProfile: UserProfile? = null

    /**
     * Kept between the two ring option replies. showRingOptions does nothing until this is set.
     */
    private var statusRingOptions: List<StatusRingOption>? = null

    /**
     * Tags the EditStatusActivity launch so that onActivityResult reloads only for that request.
     */
    private val requestCode = 1122

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_other_status, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result code reloads, including a cancelled edit, because only the request code is
        // checked.
        if (requestCode == this.requestCode) {
            presenter.loadOtherStatuses()
        }
    }

    override fun onDetach() {
        // The presenter cancels its requests and drops its view first, so the callbacks that read
        // the presenter's view stop updating this fragment.
        presenter.detach()
        // Ends the status stream subscription made in showOtherStatuses.
        disposables.dispose()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Loading is chained. The profile leads to the statuses, a non-empty status list leads to
        // the status ring options, and those lead to the ring options. A new view has an empty
        // list, so the next profile loads the statuses again.
        userProfile = null
        presenter.loadUserProfile()
        val recyclerView: RecyclerView = view.findViewById(R.id.rvStatus)
        val divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the divider keeps its default drawable.
        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_nav_drawer_separator)?.let { separator ->
            divider.setDrawable(separator)
        }
        recyclerView.addItemDecoration(divider)
    }

    override fun showProgress() {
        clProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        clProgress.visibility = View.GONE
    }

    /**
     * Runs after a save succeeds. It does nothing when the view is gone or the list has no
     * OtherStatusAdapter.
     */
    override fun showSelectedStatus(documentId: String) {
        view?.let { rootView ->
            val recyclerView: RecyclerView? = rootView.findViewById(R.id.rvStatus)
            recyclerView?.let { statusList ->
                statusList.adapter?.let { adapter ->
                    if (adapter is OtherStatusAdapter) {
                        adapter.selectStatus(documentId)
                    }
                }
            }
        }
    }

    // Called when saving a status fails. The rows are redrawn with the previous selection.
    override fun restoreSelection() {
        view?.let { rootView ->
            val recyclerView: RecyclerView? = rootView.findViewById(R.id.rvStatus)
            recyclerView?.let { statusList ->
                statusList.adapter?.let { adapter ->
                    if (adapter is OtherStatusAdapter) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onError(message: String?, e: Throwable) {
        // Errors are not shown on this screen.
    }

    override fun showErrorMessage(errorMessage: String?) {
    }

    /**
     * The first profile is stored and starts a status load. Later profiles reload only when the
     * selected id differs, and they copy the id and type into the stored profile. For example,
     * with a stored id of a, a new id of a does nothing, while a new id of b stores b and reloads.
     */
    override fun showUserProfile(profile: UserProfile) {
        userProfile?.let { userProfile ->
            if (userProfile.selectedStatusId != profile.selectedStatusId) {
                userProfile.selectedStatusId = profile.selectedStatusId
                userProfile.selectedStatusType = profile.selectedStatusType
                presenter.loadOtherStatuses()
                Timber.d("Got user profile information, fetching other status now")
            }
        } ?: run {
            userProfile = profile
            presenter.loadOtherStatuses()
            Timber.d("Got user profile information, fetching other status now")
        }
    }

    /**
     * Opens EditStatusActivity for a row, with the row's fields as extras. Ring option extras are
     * added only when the status has a ring option. Launching with requestCode makes the finished
     * edit reload the list.
     */
    private val OnRingOptionClickListener: (otherStatus: OtherStatus, isSelected: Boolean) -> Unit = { otherStatus, isSelected ->
        val intent = Intent(activity, EditStatusActivity::class.java)
        intent.putExtra("documentId", otherStatus.documentId)
        intent.putExtra("image", otherStatus.imageUrl)
        intent.putExtra("name", otherStatus.statusName)
        intent.putExtra("status_type", otherStatus.statusType)
        intent.putExtra("is_status_selected", isSelected)
        otherStatus.ringOption?.let {
            intent.putExtra("ring_option_id", it.ringOptionId)
            intent.putExtra("sms_message", it.message)
            intent.putExtra("time", it.time)
            intent.putExtra("timeUnit", it.timeUnit)
            intent.putExtra("ring_option_text", it.ringOptionText)
        }
        startActivityForResult(intent, requestCode)
    }

    override fun showOtherStatuses(statusList: List<OtherStatus>) {
        view?.let {
            val recyclerView: RecyclerView? = it.findViewById(R.id.rvStatus)
            recyclerView?.let { recycler ->
                userProfile?.let { userProfile ->
                    // The last status matching the profile's selection is the selected one
                    var selectedStatus: OtherStatus? = null
                    for (otherStatus: OtherStatus in statusList) {
                        if (otherStatus.documentId == userProfile.selectedStatusId) {
                            selectedStatus = otherStatus
                        }
                    }
                    // The adapter is built once from the first list. Later lists replace its rows
                    // and update the selection.
                    if (recycler.adapter == null) {
                        // Selecting a row calls setOtherStatus to save it, while the ring option
                        // click opens the editor.
                        recycler.adapter = OtherStatusAdapter(statusList, selectedStatus, { setOtherStatus(it) }, OnRingOptionClickListener)
                    } else {
                        (recycler.adapter as OtherStatusAdapter).let { adapter ->
                            adapter.statuses = statusList
                            // When no row matches the profile, the null id is passed on as is.
                            adapter.selectStatus(selectedStatus?.documentId)
                        }
                    }
                }
                // An empty list ends the chain here, so ring options are not requested. When a
                // profile is present, the rows are still replaced first.
                statusList.takeIf { statusList.isNotEmpty() }?.let {
                    presenter.loadStatusRingOptions()
                }
            }
        }

        // Subscribed once, after the first list. It stays active until onDetach disposes it.
        if (disposables.size() == 0) disposables.add(StatusStreams.statusSubject.subscribe(OtherStatusObserver(this)))
    }

    /**
     * The list is stored before the ring option request so that showRingOptions can pair the two.
     */
    override fun showStatusRingOptions(statusRingOptions: List<StatusRingOption>) {
        this.statusRingOptions = statusRingOptions
        presenter.loadRingOptions()
    }

    /**
     * Both lists are applied together. If the view or adapter is gone, the reply is dropped.
     */
    override fun showRingOptions(ringOptions: List<RingOptions>) {
        statusRingOptions?.let { statusRingOptions ->
            view?.let { rootView ->
                val recyclerView: RecyclerView? = rootView.findViewById(R.id.rvStatus)
                recyclerView?.adapter?.let { adapter ->
                    (adapter as? OtherStatusAdapter)?.applyRingOptions(statusRingOptions, ringOptions)
                }
            }
        }
    }

    /**
     * Reads the row's ring option fields and turns time into a String. A status without a ring
     * option sends all four values as null, with only the document id set.
     */
    private fun setOtherStatus(otherStatus: OtherStatus) {
        val ringOption = otherStatus.ringOption
        val message = ringOption?.message
        val time = ringOption?.time?.toString()
        val timeUnit = ringOption?.timeUnit
        val ringOptionId = ringOption?.ringOptionId
        presenter.setOtherStatus(message, time, timeUnit, ringOptionId, otherStatus.documentId)
    }
}
