/*
 * Delivers status ring options through the presenter's current view, so nothing happens after
 * detach. A failure hides progress on the view captured at creation.
 */
package app.status.other

import com.welvarex.data.AppCallBack
import com.welvarex.data.model.entity.StatusRingOption

class StatusRingOptionsCallback(private val view: OtherStatusView, private val presenter: OtherStatusPresenter) : AppCallBack<List<StatusRingOption>> {

    override fun onSuccess(response: List<StatusRingOption>) {
        presenter.view?.let {
            it.hideProgress()
            it.showStatusRingOptions(response)
        }
    }

    override fun onFailure(errorMessage: String?, e: Throwable) {
        view.hideProgress()
    }

}
