/*
 * Loads the stored favorites list and saves the favorites and blocked lists through one
 * repository, passing load results to the attached CallLogsView. attachView should run before a
 * load so that the result has a view to go to. The disposable returned by each load is kept in the
 * shared CompositeDisposable. Saves pass straight through and report nothing back.
 */
package app.calllog.ui;

import app.call.ui.BaseView;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter to perform different functions related to favorite and blocked contacts
 */
public final class CallLogsPresenter {
    public final CompositeDisposable disposables;
    public final DataRepositoryImpl repository;
    /**
     * Null until attachView runs. Results that arrive while it is null are dropped.
     */
    public CallLogsView view;

    public CallLogsPresenter(DataRepositoryImpl repositoryImpl, DataRepositoryImpl dataRepositoryImpl) {
        repository = dataRepositoryImpl;
        disposables = new CompositeDisposable();
    }

    public void loadFavoriteList() {
        // Both callbacks read view when the result arrives, so the answer goes to whatever view is
        // attached at that moment, not the one attached when the load started.
        disposables.add(repository.getFavoriteListFromDb(new AppCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                // Both callbacks hide progress first, then deliver the list or the error.
                if (view != null) {
                    view.hideProgress();
                }
                if (view != null) {
                    // A mutable copy: the view merges a pending number into it.
                    view.showFavorites(new ArrayList<>(response));
                }
            }

            @Override
            public void onFailure(String result, Throwable e) {
                if (view != null) {
                    view.hideProgress();
                }
                if (view != null) {
                    view.onError(result, e);
                }
            }
        }));
    }

    /**
     * Throws ClassCastException unless the argument implements CallLogsView.
     */
    public void attachView(BaseView view) {
        // Replaces any earlier view, so only the view attached last receives results.
        this.view = (CallLogsView) view;
    }

    public void saveFavoriteList(String userId, List<String> list) {
        // No callback is given, so neither progress nor errors from the save reach the view.
        repository.updateFavoriteList(userId, list);
    }

    /**
     * Writes the blocked list through the same repository used for favorites.
     */
    public void saveBlockedList(String userId, List<String> list) {
        repository.updateBlockedList(userId, list);
    }
}
