package app.renvaza.presenter

import app.call.ui.BaseView
import com.welvarex.data.AppCallBack
import com.welvarex.data.DataRepositoryImpl
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusRenvaZa
import io.reactivex.disposables.CompositeDisposable

/**
 * Drives the ring-option screen. Every callback reaches the screen through the nullable view, so
 * results that arrive after detachView are dropped.
 */
class RenvaZaPresenter(private val repositoryImpl: DataRepositoryImpl){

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

    fun loadStatusRenvaZa(statusDocumentId: String) {
        // Progress is shown before the request, and both callbacks hide it, so every outcome ends
        // with progress hidden.
        view?.showProgress()
        disposables.add(repositoryImpl.getStatusRenvaZaForStatusId(
            statusDocumentId,
            object : AppCallBack<StatusRenvaZa> {
                override fun onSuccess(response: StatusRenvaZa) {
                    view?.hideProgress()
                    view?.showStatusRenvaZa(response)
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view?.hideProgress()
                    view?.onError(throwable.message, throwable)
                }
            }
        ))
    }

    /**
     * duration and timeUnit are forwarded as the caller's strings, unparsed. message may be null
     * and is passed on as is.
     */
    fun updateUserProfileRenvaZa(
        message: String?,
        duration: String,
        timeUnit: String,
        selectedRenvaZaId: String,
        statusDocumentId: String
    ) {
        view?.showProgress()
        repositoryImpl.updateUserProfileRenvaZa(
            message,
            duration,
            timeUnit,
            selectedRenvaZaId,
            statusDocumentId,
            object : AppCallBack<Any> {
                override fun onSuccess(response: Any) {
                    view?.hideProgress()
                    view?.onStatusSaved()
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view?.hideProgress()
                    view?.onError(errorMessage, throwable)
                }
            })
    }

    fun updateUserProfileRenvaZaInRemoteServer(
        message: String?,
        duration: String,
        timeUnit: String,
        selectedRenvaZaId: String,
        statusDocumentId: String
    ) {
        view?.showProgress()
        // Takes the same arguments as updateUserProfileRenvaZa plus the fixed "Important"
        // value. On success onRemoteStatusSaved is called rather than onStatusSaved.
        disposables.add(repositoryImpl.updateUserProfileRenvaZaInRemoteServer(
            message,
            duration,
            timeUnit,
            selectedRenvaZaId,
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
