/*
 * Passes a loaded status list to the view captured when the request started, and on failure hides
 * progress and forwards the error.
 */
package app.status.other

import com.welvarex.data.AppCallBack
import com.welvarex.data.model.entity.OtherStatus

class OtherStatusesCallback(private val view: OtherStatusView) : AppCallBack<List<OtherStatus>> {

    override fun onSuccess(response: List<OtherStatus>) {
        view.showOtherStatuses(response)
    }

    override fun onFailure(errorMessage: String?, e: Throwable) {
        view.hideProgress()
        view.onError(errorMessage, e)
    }
}
