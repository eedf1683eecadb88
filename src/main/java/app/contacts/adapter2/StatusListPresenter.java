/*
 * Runs four independent loads, users from the server and blocked, favorite and status lists from
 * local storage, and routes each result to the matching show method of the attached StatusListView
 * or, on failure, to onError. Each load adds its subscription to one shared CompositeDisposable
 * that detachView disposes. The view field is read when a callback fires, so results land on
 * whichever view is attached at that moment. The save methods write to the repository without
 * reporting back.
 */
package app.contacts.adapter2;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.model.UserData;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.StatusInformation;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import app.call.ui.BaseView;

import java.util.List;

public final class StatusListPresenter {
    /**
     * Repository for the local blocked, favorite and status queries and for every save.
     */
    public final DataRepositoryImpl dataRepositoryImpl;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public StatusListView view;
    /**
     * Repository used only for the server user query in loadUsers.
     */
    public final DataRepositoryImpl repositoryImpl;

    /**
     * Both must be non-null; the checks throw before any field is set.
     */
    public StatusListPresenter(DataRepositoryImpl repositoryImpl, DataRepositoryImpl dataRepositoryImpl) {
        Intrinsics.checkParameterIsNotNull(repositoryImpl, "repositoryImpl");
        Intrinsics.checkParameterIsNotNull(dataRepositoryImpl, "dataRepositoryImpl");

        this.repositoryImpl = repositoryImpl;
        this.dataRepositoryImpl = dataRepositoryImpl;
    }

    /**
     * Fetches the user list from the server; the subscription joins the shared set so detachView
     * can stop it.
     */
    public void loadUsers() {
        // Raw callback: the typed onSuccess is reached through the Object bridge below.
        this.disposables.add(repositoryImpl.getAllUsersFromServer(new AppCallBack() {
            // Every callback in this class calls hideProgress first and then shows the data or
            // the error. Both steps are skipped when no view is attached, for example before
            // attachView or after detachView.
            public void onSuccess(List<UserData> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                StatusListView statusListView = StatusListPresenter.getView(StatusListPresenter.this);
                if (statusListView != null) {
                    statusListView.showUsers(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // Only the throwable is checked; a null message is passed on to onError unchanged.
                Intrinsics.checkParameterIsNotNull(e, "e");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                BaseView errorView = StatusListPresenter.getView(StatusListPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }

            @Override
            public void onSuccess(Object o) {
                // Casting to a raw List lets the typed overload above take the call; a value that
                // is not a List throws ClassCastException here.
                onSuccess((List) o);
            }
        }));
    }

    public void loadBlockedList() {
        // Reads the blocked string list from the local database and forwards it to showBlocked.
        this.disposables.add(dataRepositoryImpl.getBlockedListFromDb(new AppCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                // A null response makes the check throw before hideProgress runs.
                Intrinsics.checkParameterIsNotNull(response, "response");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                StatusListView statusListView = StatusListPresenter.getView(StatusListPresenter.this);
                if (statusListView != null) {
                    statusListView.showBlocked(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                BaseView errorView = StatusListPresenter.getView(StatusListPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }
        }));
    }

    public void loadFavoriteList() {
        // Same flow as loadBlockedList, but the stored list goes to showFavorites.
        this.disposables.add(dataRepositoryImpl.getFavoriteListFromDb(new AppCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                StatusListView statusListView = StatusListPresenter.getView(StatusListPresenter.this);
                if (statusListView != null) {
                    statusListView.showFavorites(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                BaseView errorView = StatusListPresenter.getView(StatusListPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }
        }));
    }

    public void loadStatus() {
        // Reads StatusInformation entries from local storage and hands them to showStatus.
        this.disposables.add(dataRepositoryImpl.getAllStatusFromLocalStorage(new AppCallBack<List<StatusInformation>>() {
            @Override
            public void onSuccess(List<StatusInformation> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                StatusListView statusListView = StatusListPresenter.getView(StatusListPresenter.this);
                if (statusListView != null) {
                    statusListView.showStatus(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                BaseView errorView = StatusListPresenter.getView(StatusListPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }
        }));
    }

    public void attachView(BaseView baseView) {
        Intrinsics.checkParameterIsNotNull(baseView, "view");
        // Throws ClassCastException when the view is not a StatusListView; a new attach replaces
        // any earlier view.
        this.view = (StatusListView) baseView;
    }

    public void detachView() {
        // Stops the pending loads, then drops the view; any callback that still arrives finds no
        // view and does nothing.
        this.disposables.dispose();
        this.view = null;
    }

    public void saveFavoriteList(String userId, List<String> list) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The write goes through the repository without a callback, so failures never reach the
        // view.
        dataRepositoryImpl.updateFavoriteList(userId, list);
    }

    public void saveBlockedList(String userId, List<String> list) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Same pattern as saveFavoriteList, aimed at the blocked list.
        dataRepositoryImpl.updateBlockedList(userId, list);
    }

    public void saveInAppUsers(List<InAppUsers> list) {
        Intrinsics.checkParameterIsNotNull(list, "lsit");
        // Stores the entries in the local database; an empty list is passed on as is.
        dataRepositoryImpl.saveInAppUsersInDatabase(list);
    }

    /**
     * Read by every callback at the moment it fires, not captured when the load starts.
     */
    public static final StatusListView getView(StatusListPresenter statusListPresenter) {
        return statusListPresenter.view;
    }
}
