package app.contacts.adapter2;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.model.UserData;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.StatusInformation;

import f.d.v.b_2;

import h.r.d.k_2;

import app.call.ui.BaseView;

import java.util.List;

/**
 * Loads users, statuses, favorites and blocked lists for one attached view. Every load adds its
 * subscription to disposables so detachView can cancel them together.
 */
public final class StatusListPresenter {
    public final DataRepositoryImpl dataRepositoryImpl;
    public final b_2 disposables = new b_2();
    public StatusListView view;
    public final DataRepositoryImpl repositoryImpl;

    public StatusListPresenter(DataRepositoryImpl repositoryImpl, DataRepositoryImpl dataRepositoryImpl) {
        k_2.c(repositoryImpl, "repositoryImpl");
        k_2.c(dataRepositoryImpl, "dataRepositoryImpl");

        this.repositoryImpl = repositoryImpl;
        this.dataRepositoryImpl = dataRepositoryImpl;
    }

    /**
     * Users come from repositoryImpl's server call. Every other load and save here goes through
     * dataRepositoryImpl instead.
     */
    public void loadUsers() {
        b_2 compositeDisposable = this.disposables;
        DataRepositoryImpl repository = this.repositoryImpl;
        // Raw callback: the typed onSuccess is reached through the Object bridge below.
        compositeDisposable.b(repository.getAllUsersFromServer((AppCallBack) new AppCallBack() {
            // Every callback in this class calls onDataCleared first and then shows the data or
            // the error. Both steps are skipped when no view is attached, for example before
            // attachView or after detachView.
            public void onSuccess(List<UserData> response) {
                k_2.c(response, "response");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                StatusListView statusListView = StatusListPresenter.getView(StatusListPresenter.this);
                if (statusListView != null) {
                    statusListView.showUsers(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                k_2.c(e, "e");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                BaseView errorView = StatusListPresenter.getView(StatusListPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }

            // The raw callback ends up here. The cast is unchecked, so a response that is not a
            // List throws ClassCastException here, and the element types are never checked before
            // reaching showUsers.
            @Override
            public void onSuccess(Object o) {
                onSuccess((List) o);
            }
        }));
    }

    public void loadBlockedList() {
        this.disposables.b(dataRepositoryImpl.getBlockedListFromDb(new AppCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                k_2.c(response, "response");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                StatusListView statusListView = StatusListPresenter.getView(StatusListPresenter.this);
                if (statusListView != null) {
                    statusListView.showBlocked(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                k_2.c(e, "e");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                BaseView errorView = StatusListPresenter.getView(StatusListPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }
        }));
    }

    public void loadFavoriteList() {
        this.disposables.b(dataRepositoryImpl.getFavoriteListFromDb(new AppCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                k_2.c(response, "response");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                StatusListView statusListView = StatusListPresenter.getView(StatusListPresenter.this);
                if (statusListView != null) {
                    statusListView.showFavorites(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                k_2.c(e, "e");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                BaseView errorView = StatusListPresenter.getView(StatusListPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }
        }));
    }

    public void loadStatus() {
        this.disposables.b(dataRepositoryImpl.getAllStatusFromLocalStorage(new AppCallBack<List<StatusInformation>>() {
            @Override
            public void onSuccess(List<StatusInformation> response) {
                k_2.c(response, "response");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                StatusListView statusListView = StatusListPresenter.getView(StatusListPresenter.this);
                if (statusListView != null) {
                    statusListView.showStatus(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                k_2.c(e, "e");
                BaseView baseView = StatusListPresenter.getView(StatusListPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                BaseView errorView = StatusListPresenter.getView(StatusListPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }
        }));
    }

    /**
     * Throws ClassCastException unless the view implements StatusListView. A second call replaces
     * the earlier view without disposing its loads.
     */
    public void attachView(BaseView baseView) {
        k_2.c(baseView, "view");
        this.view = (StatusListView) baseView;
    }

    /**
     * Disposes pending loads before dropping the view. Any callback that still runs then finds a
     * null view and shows nothing.
     */
    public void detachView() {
        this.disposables.dispose();
        this.view = null;
    }

    /**
     * Writes straight to the repository. Nothing is reloaded or shown afterwards, so call the
     * matching load method to refresh the view.
     */
    public void saveFavoriteList(String userId, List<String> list) {
        k_2.c(userId, "userId");
        k_2.c(list, "list");
        dataRepositoryImpl.updateFavoriteList(userId, list);
    }

    public void saveBlockedList(String userId, List<String> list) {
        k_2.c(userId, "userId");
        k_2.c(list, "list");
        dataRepositoryImpl.updateBlockedList(userId, list);
    }

    /**
     * Persists the list through the repository. No view callback follows, success or failure.
     */
    public void saveInAppUsers(List<InAppUsers> list) {
        k_2.c(list, "lsit");
        dataRepositoryImpl.saveInAppUsersInDatabase(list);
    }

    /**
     * Reads the field at call time, so callbacks honour a later detachView.
     */
    public static final StatusListView getView(StatusListPresenter statusListPresenter) {
        return statusListPresenter.view;
    }
}
