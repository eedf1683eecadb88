/*
 * Connects a HomeView to the data repository. Each public method starts one repository request
 * with an AppCallBack whose success and failure pass results, errors and progress changes to the
 * view. Profile, important, other and combined status loads each keep their Disposable in a
 * SerialDisposable, so a repeated load cancels the one before it. Ring options, logout and FCM
 * token requests are added to the CompositeDisposable and build up until detachView, which
 * disposes all of them and clears the view.
 */
package app.status.presenter

import app.call.ui.BaseView
import com.welvarex.data.AppCallBack
import com.welvarex.data.DataRepositoryImpl
import com.welvarex.data.model.StatusAndRingOption
import com.welvarex.data.model.entity.ImportantStatus
import com.welvarex.data.model.entity.OtherStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.UserProfile
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

class StatusPresenter(private val dataRepository: DataRepositoryImpl) {

    /**
     * Null before attachView and after detachView; the profile, important, other and ring option
     * loads start only while a view is attached.
     */
    private var view: HomeView? = null

    private val disposables = CompositeDisposable()

    // One live subscription per stream: a new load replaces the previous one instead of adding to
    // it, so Home's onStart and every profile or status emission do not pile them up.
    private val profileLoad = SerialDisposable()
    private val importantLoad = SerialDisposable()
    private val otherLoad = SerialDisposable()
    private val allStatusLoad = SerialDisposable()

    /**
     * The serial holders join the composite so that detachView disposes them together with
     * whatever subscription each one holds.
     */
    init {
        disposables.addAll(profileLoad, importantLoad, otherLoad, allStatusLoad)
    }

    fun attachView(view: BaseView) {
        // The view must implement HomeView, or this cast throws ClassCastException.
        this.view = view as HomeView
    }

    fun detachView() {
        // A disposed CompositeDisposable stays disposed, and so do its serial holders: any later
        // load is disposed as soon as it is added or set, so this presenter cannot serve a second
        // attach.
        disposables.dispose()
        view = null
    }

    fun loadImportantStatuses() {
        // The view captured here is the one both callbacks report to.
        view?.let { view ->
            importantLoad.set(dataRepository.getImportantStatuses(object :
                AppCallBack<List<ImportantStatus>> {
                override fun onSuccess(response: List<ImportantStatus>) {
                    view.showImportantStatus(response)
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view.onError(errorMessage, throwable)
                }

            }))
        }
    }

    fun loadOtherStatuses() {
        view?.let { view ->
            otherLoad.set(dataRepository.getOtherStatuses(object :
                AppCallBack<List<OtherStatus>> {
                override fun onSuccess(response: List<OtherStatus>) {
                    view.showOtherStatus(response)
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view.onError(errorMessage, throwable)
                }
            }))
        }
    }

    fun loadRingOptions() {
        view?.let { view ->
            disposables.add(dataRepository.getRingOptions(object :
                AppCallBack<List<RingOptions>> {
                override fun onSuccess(response: List<RingOptions>) {
                    // Delivered to the currently attached view, if any
                    this@StatusPresenter.view?.showRingOptions(response)
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view.onError(errorMessage, throwable)
                }
            }))
        }
    }

    fun loadAllStatusAndRingOptions() {
        // Runs with or without an attached view; a result that arrives with no view is dropped,
        // and failures are not reported to any view.
        allStatusLoad.set(dataRepository.getAllStatusAndRingOption(object :
            AppCallBack<List<StatusAndRingOption>> {
            override fun onSuccess(response: List<StatusAndRingOption>) {
                view?.showStatusAndRingOptions(response)
            }

            override fun onFailure(errorMessage: String?, throwable: Throwable) {
            }
        }))
    }

    fun loadUserProfile() {
        if (view != null) {
            profileLoad.set(dataRepository.getUserProfileInformation(object : AppCallBack<UserProfile> {
                override fun onSuccess(response: UserProfile) {
                    view?.hideProgress()
                    view?.showUserProfile(response)
                }

                override fun onFailure(errorMessage: String?, throwable: Throwable) {
                    view?.onError(errorMessage, throwable)
                }
            }))
        }
    }

    fun logOut() {
        // Progress is shown before the request, and here only success hides it.
        view?.showProgress()
        disposables.add(dataRepository.logOutUser(object : AppCallBack<Any> {
            override fun onSuccess(response: Any) {
                view?.hideProgress()
                view?.onLoggedOut()
            }

            override fun onFailure(errorMessage: String?, throwable: Throwable) {
                view?.onError(errorMessage, throwable)
            }
        }))
    }

    fun updateFcmToken(fcmToken: String) {
        // Hides progress on both outcomes but never shows it itself.
        disposables.add(dataRepository.updateUserFCMToken(fcmToken,object : AppCallBack<Any> {
            override fun onSuccess(response: Any) {
                view?.hideProgress()
                view?.onFcmTokenSaved()
            }

            override fun onFailure(errorMessage: String?, throwable: Throwable) {
                view?.hideProgress()
                view?.onError(errorMessage, throwable)
            }
        }))
    }
}
