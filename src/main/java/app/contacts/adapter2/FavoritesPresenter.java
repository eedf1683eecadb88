/*
 * Loads a string list from the repository's database query, pushes it to the attached view, and
 * writes favorite or blocked lists back through the same repository. The view is read when each
 * callback fires, not when the load starts, so a view attached before the result arrives still
 * receives it. Each load's subscription goes into one CompositeDisposable that detachView clears.
 */
package app.contacts.adapter2;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import app.call.ui.BaseView;

import java.util.List;

public final class FavoritesPresenter {
    public final DataRepositoryImpl dataRepositoryImpl;
    /**
     * Holds the subscription of each load so detachView can cancel all of them at once; clear,
     * unlike dispose, leaves it usable for later loads.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public FavoriteView view;

    /**
     * Both repositories must be non-null; the checks throw before any field is set.
     */
    public FavoritesPresenter(DataRepositoryImpl repositoryImpl, DataRepositoryImpl dataRepositoryImpl) {
        Intrinsics.checkParameterIsNotNull(repositoryImpl, "repositoryImpl");
        Intrinsics.checkParameterIsNotNull(dataRepositoryImpl, "dataRepositoryImpl");

        this.dataRepositoryImpl = dataRepositoryImpl;
    }

    /**
     * On success and on failure the view first gets hideProgress, then the list or the error.
     * With no view attached, the result is dropped.
     */
    public void loadFavoriteList() {
        // The repository returns a Disposable for the query, added here so detachView can cancel
        // it.
        this.disposables.add(dataRepositoryImpl.getFavoriteListFromDb(new AppCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                Intrinsics.checkParameterIsNotNull(list, "response");
                BaseView baseView = FavoritesPresenter.getView(FavoritesPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                FavoriteView favoriteView = FavoritesPresenter.getView(FavoritesPresenter.this);
                if (favoriteView != null) {
                    favoriteView.showFavorites(list);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                BaseView baseView = FavoritesPresenter.getView(FavoritesPresenter.this);
                if (baseView != null) {
                    baseView.hideProgress();
                }
                BaseView errorView = FavoritesPresenter.getView(FavoritesPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }
        }));
    }

    public void attachView(BaseView baseView) {
        Intrinsics.checkParameterIsNotNull(baseView, "view");
        // The cast throws ClassCastException when the given BaseView does not implement
        // FavoriteView; a second attach replaces the first view.
        this.view = (FavoriteView) baseView;
    }

    /**
     * Cancels the pending loads and drops the view; a later attachView and load start again.
     */
    public void detachView() {
        this.disposables.clear();
        this.view = null;
    }

    public void saveFavoriteList(String userId, List<String> list) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Hands the write to the repository with no callback, so the caller learns of neither
        // success nor failure.
        dataRepositoryImpl.updateFavoriteList(userId, list);
    }

    public void saveBlockedList(String userId, List<String> list) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(list, "list");
        dataRepositoryImpl.updateBlockedList(userId, list);
    }

    /**
     * Static accessor the anonymous callbacks use to read the current view at the moment a result
     * arrives.
     */
    public static final FavoriteView getView(FavoritesPresenter favoritesPresenter) {
        return favoritesPresenter.view;
    }
}
