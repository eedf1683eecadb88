/*
 * Handles events from the shared status stream while the fragment is subscribed. For an Other
 * status event, it finds the row whose documentId matches, posts a scroll to that position, and
 * then publishes a ClearedState so the event is not handled again.
 */
package app.status.other

import app.call.StatusState
import app.call.StatusStreams
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_other_status.*

class OtherStatusObserver(val fragment: OtherStatusFragment) : Consumer<StatusState> {

    override fun accept(state: StatusState) {
        when (state) {
            is StatusState.StatusInformationState -> {
                if (state.statusType == "Other") {
                    // Scroll to the status named by the event, then clear the event
                    fragment.rvStatus?.let { recyclerView ->
                        recyclerView.adapter?.let { adapter ->
                            if (adapter is OtherStatusAdapter) {
                                if (adapter.statuses.isNotEmpty()) {
                                    // position counts every row, so each match posts a scroll to
                                    // its own index. With duplicate ids, the later scroll runs
                                    // last.
                                    var position = 0
                                    adapter.statuses.forEach { status ->
                                        if (status.documentId == state.documentId) {
                                            fragment.rvStatus.post(ScrollRunnable(position, this@OtherStatusObserver, state))
                                        }
                                        position++
                                    }
                                }
                            }
                        }
                    }
                    // Sent even when no row matched. A ClearedState takes no branch in this
                    // observer.
                    StatusStreams.statusSubject.onNext(StatusState.ClearedState())
                }
            }
        }
    }
}
