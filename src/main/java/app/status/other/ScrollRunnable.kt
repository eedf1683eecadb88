/*
 * Scrolls the fragment's status list to one position when run. OtherStatusObserver posts it onto
 * the list's message queue.
 */
package app.status.other

import app.call.StatusState
import kotlinx.android.synthetic.main.fragment_other_status.*

class ScrollRunnable(private val position: Int, private val observer: OtherStatusObserver, state: StatusState) : Runnable {
    override fun run() {
        observer.fragment.rvStatus.scrollToPosition(position)
    }
}
