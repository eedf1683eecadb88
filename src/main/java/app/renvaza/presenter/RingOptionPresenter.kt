/*
 * Serves the edit status screen: it loads all ring options and the ring option stored for one
 * status, and saves a chosen ring option through one of two repository calls, reporting to an
 * EditStatusView. Requests are sent whether or not a view is attached; only the callbacks check
 * for null. Requests added to the CompositeDisposable are cancelled by detachView. loadRingOptions
 * shows no progress, while the other methods show progress before the request and hide it in both
 * callbacks.
 */
package app.renvaza.presenter

import app.call.ui.BaseView
import com.welvarex.data.AppCallBack
import com.welvarex.data.DataRepositoryImpl
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusRingOption
import io.reactivex.disposables.CompositeDisposable

/**
 * Drives the ring-option screen. Every callback reaches the screen through the nullable view, so
 * results that arrive after detachView are dropped.
 */
class RingOptionPresenter(private val repositoryImpl: DataRepositoryImpl){

    /**
     * Null until attachView and again after detachView.
     */
    private var view: EditStatusView? = null

    private val disposables = CompositeDisposable()

    fun attachView(view: BaseView) {
        // Throws ClassCastException if the given BaseView is not an EditStatusView.
        this.view = view as EditStatusView
    }

    fun detachView() {
        disposables.dispose()
        view = null
    }

    /**
     * Shows no progress, and the request is sent even with no view attached.
     */
    fun loadRingOptions() {
        disposables.add(repositoryImpl.getRingOptions(object :
            AppCallBack<List<RingOptions>> {
            override fun onSuccess(response: List<RingOptions>) {
                view?.showRingOptions(response)
            }

            override fun onFailure(errorMessage: String?, throwable: Throwable) {
                view?.onError(errorMessage, throwable)
            }

        }))
    }

    fun loadStatusRingOption(statusDocumentId: String) {
        // Progress is shown before the request, and both callbacks hide it, so every outcome ends
        // with progress hidden.
        view?.showProgress()
        disposables.add(repositoryImpl.getStatusRingOptionForStatusId(
            statusDocumentId,
            object : AppCallBack<StatusRingOption> {
                override fun onSuccess(response: StatusRingOption) {
                    view?.hideProgress()
                    view?.showStatusRingOption(response)
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view?.hideProgress()
                    // Passes throwable.message rather than errorMessage, unlike the other failure
                    // handlers here.
                    view?.onError(throwable.message, throwable)
                }
            }
        ))
    }

    /**
     * duration and timeUnit are forwarded as the caller's strings, unparsed. message may be null
     * and is passed on as is.
     */
    fun updateUserProfileRingOption(
        message: String?,
        duration: String,
        timeUnit: String,
        selectedRingOptionId: String,
        statusDocumentId: String
    ) {
        view?.showProgress()
        // The result of this call is not added to disposables, so detachView does not cancel it;
        // its callbacks then find view null and do nothing.
        repositoryImpl.updateUserProfileRingOption(
            message,
            duration,
            timeUnit,
            selectedRingOptionId,
            statusDocumentId,
            object : AppCallBack<Any> {
                override fun onSuccess(response: Any) {
                    view?.hideProgress()
                    // onStatusSaved is called only on success; failure goes to onError.
                    view?.onStatusSaved()
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view?.hideProgress()
                    view?.onError(errorMessage, throwable)
                }
            })
    }

    fun updateUserProfileRingOptionInRemoteServer(
        message: String?,
        duration: String,
        timeUnit: String,
        selectedRingOptionId: String,
        statusDocumentId: String
    ) {
        view?.showProgress()
        // Takes the same arguments as updateUserProfileRingOption plus the fixed "Important"
        // value. On success onRemoteStatusSaved is called rather than onStatusSaved.
        disposables.add(repositoryImpl.updateUserProfileRingOptionInRemoteServer(
            message,
            duration,
            timeUnit,
            selectedRingOptionId,
            statusDocumentId,
            "Important",
            object : AppCallBack<Any> {
                override fun onSuccess(response: Any) {
                    view?.hideProgress()
                    view?.onRemoteStatusSaved()
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view?.hideProgress()
                    view?.onError(errorMessage, throwable)
                }
            }))
    }
}
