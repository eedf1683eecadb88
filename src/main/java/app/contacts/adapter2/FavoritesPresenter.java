package app.contacts.adapter2;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;

import f.d.v.b_2;

import h.r.d.k_2;

import app.call.ui.BaseView;

import java.util.List;

/**
 * Loads and saves favorite and blocked lists through dataRepositoryImpl and pushes each load
 * result to the attached view.
 */
public final class FavoritesPresenter {
    public final DataRepositoryImpl dataRepositoryImpl;
    public final b_2 disposables = new b_2();
    public FavoriteView view;

    public FavoritesPresenter(DataRepositoryImpl repositoryImpl, DataRepositoryImpl dataRepositoryImpl) {
        k_2.c(repositoryImpl, "repositoryImpl");
        k_2.c(dataRepositoryImpl, "dataRepositoryImpl");

        this.dataRepositoryImpl = dataRepositoryImpl;
    }

    /**
     * On success and on failure the view first gets onDataCleared, then the list or the error.
     * With no view attached, the result is dropped.
     */
    public void loadFavoriteList() {
        this.disposables.b(dataRepositoryImpl.getFavoriteListFromDb(new AppCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                k_2.c(list, "response");
                BaseView baseView = FavoritesPresenter.getView(FavoritesPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                FavoriteView favoriteView = FavoritesPresenter.getView(FavoritesPresenter.this);
                if (favoriteView != null) {
                    favoriteView.showFavorites(list);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                k_2.c(e, "e");
                BaseView baseView = FavoritesPresenter.getView(FavoritesPresenter.this);
                if (baseView != null) {
                    baseView.onDataCleared();
                }
                BaseView errorView = FavoritesPresenter.getView(FavoritesPresenter.this);
                if (errorView != null) {
                    errorView.onError(message, e);
                }
            }
        }));
    }

    /**
     * Throws ClassCastException unless the view also implements FavoriteView. A second call
     * replaces the earlier view.
     */
    public void attachView(BaseView baseView) {
        k_2.c(baseView, "view");
        this.view = (FavoriteView) baseView;
    }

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
     * Reads the field at call time, so callbacks see whichever view is attached when they fire.
     */
    public static final FavoriteView getView(FavoritesPresenter favoritesPresenter) {
        return favoritesPresenter.view;
    }
}
