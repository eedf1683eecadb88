/*
 * Runs the repository requests for the Other status screen and passes the replies to the attached
 * view. Each request is added to one CompositeDisposable, so detach cancels every pending request
 * together. Every load method does nothing unless attachView has set a view, and each one shows
 * progress before its request.
 */
package app.status.other

import app.call.ui.BaseView
import com.welvarex.data.AppCallBack
import com.welvarex.data.DataRepositoryImpl
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.UserProfile
import io.reactivex.disposables.CompositeDisposable

class OtherStatusPresenter(private val dataRepository: DataRepositoryImpl) {

    var view: OtherStatusView? = null

    private val disposables = CompositeDisposable()

    /**
     * Once disposed, the composite disposes any request added later, so a detached presenter
     * cannot start new work.
     */
    fun detach() {
        disposables.dispose()
        view = null
    }

    fun loadOtherStatuses() {
        view?.let {
            it.showProgress()
            disposables.add(dataRepository.getOtherStatuses(OtherStatusesCallback(it)))
        }
    }

    fun loadRingOptions() {
        view?.let {
            it.showProgress()
            disposables.add(dataRepository.getRingOptions(object : AppCallBack<List<RingOptions>> {

                // Reads the view field at reply time rather than the captured one, so a reply
                // after detach is ignored.
                override fun onSuccess(response: List<RingOptions>) {
                    view?.let {
                        it.hideProgress()
                        it.showRingOptions(response)
                    }
                }

                // A failure only hides progress. No error is reported.
                override fun onFailure(errorMessage: String?, e: Throwable) {
                    view?.let {
                        it.hideProgress()
                    }
                }

            }))
        }
    }

    fun loadStatusRingOptions() {
        view?.let {
            it.showProgress()
            // The status type is passed as Other. The presenter goes into the callback so the
            // reply reaches the view attached at reply time.
            disposables.add(dataRepository.getStatusRingOptions("Other", StatusRingOptionsCallback(it, this)))
        }
    }

    fun loadUserProfile() {
        view?.let {
            it.showProgress()
            disposables.add(dataRepository.getUserProfileInformation(object : AppCallBack<UserProfile> {
                override fun onSuccess(response: UserProfile) {
                    view?.let {
                        it.hideProgress()
                        it.showUserProfile(response)
                    }
                }

                override fun onFailure(errorMessage: String?, e: Throwable) {
                    view?.onError(errorMessage, e)
                    view?.hideProgress()
                }

            }))
        }
    }

    fun attachView(view: BaseView) {
        // The cast throws ClassCastException for a view that does not implement OtherStatusView.
        this.view = view as OtherStatusView
    }

    fun setOtherStatus(message: String?, time: String?, timeUnit: String?, ringOptionId: String?, statusDocumentId: String) {
        view?.let { view ->
            view.showProgress()
            disposables.add(dataRepository.setOtherStatus(message, time, timeUnit, ringOptionId, statusDocumentId, SetStatusCallback(view, this, message, time, timeUnit, ringOptionId, statusDocumentId)))
        }
    }
}
