/*
 * Finishes a status save. Success hides progress and marks the saved row selected. Of the
 * constructor values, only the view and documentId are kept.
 */
package app.status.other

import com.welvarex.data.AppCallBack

class SetStatusCallback(private val view: OtherStatusView, presenter: OtherStatusPresenter, message: String?, time: String?, timeUnit: String?, ringOptionId: String?, private val documentId: String) : AppCallBack<String> {

    override fun onSuccess(response: String) {
        view.hideProgress()
        view.showSelectedStatus(documentId)
    }

    override fun onFailure(errorMessage: String?, e: Throwable) {
        // A failure redraws the rows with the previous selection.
        view.restoreSelection()
        view.hideProgress()
    }

}
