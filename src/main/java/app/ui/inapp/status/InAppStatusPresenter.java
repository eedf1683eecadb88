/*
 * Mediates between a status screen or service and DataRepositoryImpl. Each public method builds an
 * AppCallBack, hands it to one repository call and adds the returned disposable to the shared
 * CompositeDisposable. The anonymous callbacks re-read the view field through getView when they
 * fire, so results go to whichever view is attached at that moment and are dropped when none is.
 * setImportantStatus and setCallStatus send nothing without a view, while every other method
 * issues its request regardless.
 */
package app.ui.inapp.status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.call.ui.BaseView;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.model.StatusAndRingOption;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.StatusInformation;
import com.welvarex.data.model.entity.UserProfile;

import java.util.List;
import java.util.Map;

public final class InAppStatusPresenter {

    /**
     * Set by attach and read by the callbacks at delivery time; while it is null, results are
     * discarded.
     */
    public InAppStatusView view;

    /**
     * Source of every request; each call returns a disposable that is tracked in disposables.
     */
    public final DataRepositoryImpl repository;
    /**
     * Holds the disposables of all requests this presenter has started, so they can be cancelled
     * together.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public InAppStatusPresenter(final DataRepositoryImpl dataRepositoryImpl) {
        this.repository = dataRepositoryImpl;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Static accessor used inside the anonymous callbacks so each reads the presenter's current
     * view field when it fires rather than a copy taken when the request began.
     */
    public static InAppStatusView getView(final InAppStatusPresenter presenter) {
        return presenter.view;
    }

    /**
     * The BaseView passed in must also implement InAppStatusView or the cast throws
     * ClassCastException; calling it again redirects all pending callbacks to the new view.
     */
    public void attach(final BaseView view) {
        // unsafe cast
        this.view = (InAppStatusView) view;
    }

    /**
     * Loads every StatusInformation keyed by string; both outcomes hide progress before handing
     * over the map or the error, although this method never shows progress itself.
     */
    public void getAllStatusInformation() {
        final AppCallBack<Map<String, StatusInformation>> disposableObserver =
                new AppCallBack<Map<String, StatusInformation>>() {
                    @Override
                    public void onSuccess(@NonNull final Map<String, StatusInformation> response) {
                        final InAppStatusView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                        if (view != null) {
                            view.hideProgress();
                            view.showAllStatusInformation(response);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable final String message, final Throwable e) {
                        // Typed as BaseView because only hideProgress and onError are needed
                        // here.
                        final BaseView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                        if (view != null) {
                            view.hideProgress();
                            view.onError(message, e);
                        }
                    }
        };
        // Keeping the returned disposable lets this request be cancelled together with the others
        // through the composite.
        disposables.add(repository.getAllStatusInformation(disposableObserver));
    }

    /**
     * Reads the stored in-app user list and passes it to showInAppUsers; on failure the view
     * receives no call at all and progress is untouched.
     */
    public void getInAppUserListFromDatabase() {
        final AppCallBack<List<InAppUsers>> disposableObserver =
                new AppCallBack<List<InAppUsers>>() {
            @Override
            public void onSuccess(@NonNull final List<InAppUsers> response) {
                final InAppStatusView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                if (view != null) {
                    view.showInAppUsers(response);
                }
            }

            @Override
            public void onFailure(@Nullable final String message,
                                  @NonNull final Throwable e) {

                // Failures are ignored.
            }
        };
        disposables.add(repository.getInAppUserListFromDatabase(disposableObserver));
    }

    /**
     * Asks the repository to refresh the given users; success only signals onInAppUsersFetched
     * without passing the returned list on, and failure is silent.
     */
    public void fetchLatestInAppUserInformation(@NonNull final List<InAppUsers> inAppUsers) {
        final AppCallBack<List<InAppUsers>> disposableObserver =
                new AppCallBack<List<InAppUsers>>() {
            @Override
            public void onSuccess(@NonNull final List<InAppUsers> response) {
                final InAppStatusView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                if (view != null) {
                    view.onInAppUsersFetched();
                }
            }

            @Override
            public void onFailure(@Nullable final String message,
                                  @NonNull final Throwable e) {

                // Failures are ignored.
            }
        };
        disposables.add(repository.fetchLatestInAppUserInformation(inAppUsers, disposableObserver));
    }

    /**
     * Sends an important status with its alias and note to toUserId, referencing statusDocumentId;
     * the outcome goes to a new ImportantStatusCallback.
     */
    public void setImportantStatus(final String status,
                                  final String alias,
                                  final String note,
                                  final String toUserId,
                                  final String statusDocumentId) {
        // Without an attached view the request itself is skipped, not just its result.
        if (view != null) {
            final ImportantStatusCallback callback = new ImportantStatusCallback();
            disposables.add(repository.setImportantStatus(status, alias, note,
                    toUserId, statusDocumentId, callback));
        }
    }

    /**
     * Writes the call status flag; CallStatusCallback discards both outcomes, yet the write is
     * still skipped when no view is attached.
     */
    public void setCallStatus(final boolean status) {
        if (view != null) {
            final CallStatusCallback callback = new CallStatusCallback();
            disposables.add(repository.setCallStatus(status, callback));
        }
    }

    /**
     * Loads a UserProfile for showUserProfile; on failure the view is left untouched.
     */
    public void getUserProfileInformation() {
        final AppCallBack<UserProfile> disposableObserver =
                new AppCallBack<UserProfile>() {
            @Override
            public void onSuccess(@NonNull final UserProfile response) {
                final InAppStatusView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                if (view != null) {
                    view.showUserProfile(response);
                }
            }

            @Override
            public void onFailure(@Nullable final String message, final Throwable e) {
                // Failures are ignored.
            }
        };
        disposables.add(repository.getUserProfileInformation(disposableObserver));
    }

    /**
     * Fetches the combined status and ring option for the given status document id and passes it
     * to showStatusAndRingOption; failures are ignored.
     */
    public void getStatusAndRingOption(@NonNull final String selectedStatusDocumentId) {
        final AppCallBack<StatusAndRingOption> disposableObserver =
                new AppCallBack<StatusAndRingOption>() {
            @Override
            public void onSuccess(@NonNull final StatusAndRingOption response) {
                final InAppStatusView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                if (view != null) {
                    view.showStatusAndRingOption(response);
                }
            }

            @Override
            public void onFailure(@Nullable final String message, final Throwable e) {
                // Failures are ignored.
            }
        };
        disposables.add(repository.getStatusAndRingOption(selectedStatusDocumentId, disposableObserver));
    }

    /**
     * Looks up one StatusInformation by id and passes it to showStatusInformation; failures are
     * ignored.
     */
    public void getStatusInformationById(final String statusId) {
        final AppCallBack<StatusInformation> disposableObserver =
                new AppCallBack<StatusInformation>() {
            @Override
            public void onSuccess(@NonNull final StatusInformation response) {
                final InAppStatusView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                if (view != null) {
                    view.showStatusInformation(response);
                }
            }

            @Override
            public void onFailure(@Nullable final String message, final Throwable e) {
                // Failures are ignored.
            }
        };
        disposables.add(repository.getStatusInformationById(statusId, disposableObserver));
    }

    /**
     * Unlike the loaders, a failure here reaches the view through onError. Progress is never
     * shown or hidden.
     */
    public void setBatteryStateOk() {
        // Success reports onBatteryStateSaved; the failure path only needs onError, which BaseView
        // declares.
        final AppCallBack<Object> callBack = new AppCallBack<Object>() {
            @Override
            public void onSuccess(@NonNull final Object response) {
                final InAppStatusView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                if (view != null) {
                    view.onBatteryStateSaved();
                }
            }

            @Override
            public void onFailure(@Nullable final String message, final Throwable e) {
                final BaseView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                if (view != null) {
                    view.onError(message, e);
                }
            }
        };
        disposables.add(repository.setBatteryStateOk(callBack));
    }

    /**
     * Follows the setBatteryStateOk pattern: success calls onLowBatteryUpdated, failure calls
     * onError, and progress is left alone.
     */
    public void updateLowBatteryState() {
        final AppCallBack<Object> callBack =
                new AppCallBack<Object>() {
                    @Override
                    public void onSuccess(@NonNull final Object response) {
                        final InAppStatusView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                        if (view != null) {
                            view.onLowBatteryUpdated();
                        }
                    }

                    @Override
                    public void onFailure(@Nullable final String message, final Throwable e) {
                        final BaseView view = InAppStatusPresenter.getView(InAppStatusPresenter.this);
                        if (view != null) {
                            view.onError(message, e);
                        }
                    }
        };
        disposables.add(repository.updateLowBatteryState(callBack));
    }
}
