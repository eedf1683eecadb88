/*
 * Loads the data for the important-status screen through DataRepositoryImpl and hands the results
 * to a RingOptionsView. Every request goes into one CompositeDisposable, so detach cancels them
 * all. Results come back through small callback classes. Some hold the view captured when the
 * request started; others read getView() on delivery, and this decides whether a result still
 * arrives after detach. The fragment chains the loads by calling the next one from its show
 * methods.
 */
package app.melrato

import app.call.ui.BaseView
import com.welvarex.data.AppCallBack
import com.welvarex.data.DataRepositoryImpl
import com.welvarex.data.model.entity.ImportantStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusRingOption
import com.welvarex.data.model.entity.UserProfile
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Serves a single RingOptionsView. Every load shows progress first and is skipped entirely while
 * no view is attached.
 */
class ImportantStatusPresenter
@Inject
constructor(private val dataRepository : DataRepositoryImpl) {
    private val disposables = CompositeDisposable()

    // Set by attachView and cleared by detach.
    private var view: RingOptionsView? = null

    fun loadStatusRingOptions() {
        // let captures the view at call time; the callback classes are given this same instance.
        view?.let {
            it.showProgress()
            // Asks only for ring options of the "Important" status type.
            disposables.add(dataRepository.getStatusRingOptions("Important",
                StatusRingOptionsCallback(it, this)))
        }
    }

    fun loadRingOptions() {
        view?.let {
            it.showProgress()
            disposables.add(dataRepository.getRingOptions(object : AppCallBack<List<RingOptions>> {
                override fun onSuccess(response: List<RingOptions>) {
                    // Reads the view at delivery time, so results arriving after detach are
                    // dropped.
                    getView()?.let {
                        it.hideProgress()
                        it.showRingOptions(response)
                    }
                }

                // Failure only hides progress; no error is passed to the view.
                override fun onFailure(message: String?, e: Throwable) {
                        getView()?.let {
                            it.hideProgress()
                        }
                }
            }))
        }
    }

    fun getView(): RingOptionsView? {
        return view
    }

    // Cancels pending requests. Once disposed, a CompositeDisposable disposes anything added to it
    // later straight away.
    fun detach() {
        disposables.dispose()
        view = null
    }

    fun attachView(view: BaseView) {
        // Throws ClassCastException if the view does not implement RingOptionsView.
        this.view = view as RingOptionsView
    }

    fun loadUserProfile() {
        view?.let {
            it.showProgress()
            // UserProfileCallback gets both the captured view and the presenter, so it can check
            // attachment on delivery.
            disposables.add(dataRepository.getUserProfileInformation(UserProfileCallback(it, this)))
        }
    }

    fun loadImportantStatuses() {
        view?.let {
            it.showProgress()
            disposables.add(dataRepository.getImportantStatuses(ImportantStatusesCallback(it)))
        }
    }

    fun setImportantStatus(message: String?, time: String?, timeUnit: String?, ringOptionId: String?, statusDocumentId: String) {
        view?.let {
            it.showProgress()
            // SetImportantStatusCallback hides progress on both outcomes.
            disposables.add(dataRepository.setImportantStatus(message, time, timeUnit, ringOptionId, statusDocumentId, SetImportantStatusCallback(it, this, message, time, timeUnit, ringOptionId, statusDocumentId)))
        }
    }

    /**
     * Handles callbacks from important status data request
     */
    class ImportantStatusesCallback(private val view: RingOptionsView) :
        AppCallBack<List<ImportantStatus>> {
        /**
         * Holds the view directly instead of using presenter.getView(), so results still reach it
         * after detach. Progress stays visible here and is hidden by the next step of the chain.
         */
        override fun onSuccess(response: List<ImportantStatus>) {
            view.showImportantStatuses(response)
        }

        override fun onFailure(message: String?, e: Throwable) {
            // Progress is hidden here because the chain stops on failure and no later step will
            // hide it.
            view.hideProgress()
            view.onError(message, e)
        }
    }

    // Of the saved values, only statusDocumentId is kept and used on success.
    class SetImportantStatusCallback(private val view: RingOptionsView, presenter: ImportantStatusPresenter, message: String?, time: String?, timeUnit: String?, ringOptionId: String?, private val statusDocumentId: String) : AppCallBack<String>{
        override fun onSuccess(response: String) {
            // A successful save does not restart the load chain; only the adapter selection moves.
            view.hideProgress()
            view.showSelectedStatus(statusDocumentId)
        }

        override fun onFailure(message: String?, e: Throwable) {
            // On failure the rows are redrawn with the previous selection.
            view.restoreSelection()
            view.hideProgress()
        }
    }

    class UserProfileCallback(private val view: RingOptionsView, private val presenter: ImportantStatusPresenter) : AppCallBack<UserProfile> {
        /**
         * Success is delivered only while a view is attached. Failure hides progress on the
         * captured view even after detach.
         */
        override fun onSuccess(response: UserProfile) {
            presenter.getView()?.let {
                it.hideProgress()
                it.showUserProfile(response)
            }
        }

        override fun onFailure(message: String?, e: Throwable) {
            presenter.getView()?.let {
                it.onError(message, e)
            }
            view.hideProgress()
        }
    }

    // Like UserProfileCallback, success needs an attached view, while failure hides progress on
    // the captured view.
    class StatusRingOptionsCallback(private val view: RingOptionsView, private val presenter: ImportantStatusPresenter) : AppCallBack<List<StatusRingOption>> {
        override fun onSuccess(response: List<StatusRingOption>) {
            presenter.getView()?.let {
                it.hideProgress()
                it.showStatusRingOptions(response)
            }
        }

        /**
         * No error is reported, and the chain ends here, so ring options are never requested.
         */
        override fun onFailure(message: String?, e: Throwable) {
            view.hideProgress()
        }
    }
}
