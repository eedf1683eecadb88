/*
 * Loads the blocked list from the repository, passes the result to an attached view, and writes
 * updated lists back. attachView has to run before the load result arrives for it to be shown,
 * because a callback that finds no view is dropped. The subscription from each load is collected
 * in disposables.
 */
package app.ui.blocked;

import app.call.ui.BaseView;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Presenter to perform different functions related to blocked contacts
 */
public final class BlockedContactsPresenter {
    public final CompositeDisposable disposables;
    public final DataRepositoryImpl repository;
    public BlockedContactsView view;

    /**
     * Of the two repository arguments, only the second is stored.
     */
    public BlockedContactsPresenter(DataRepositoryImpl repositoryImpl, DataRepositoryImpl dataRepositoryImpl) {
        repository = dataRepositoryImpl;
        disposables = new CompositeDisposable();
    }

    public void loadBlockedList() {

        disposables.add(repository.getBlockedListFromDb(new AppCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                // Progress is hidden before the list is shown, and both steps are skipped quietly
                // when no view is attached.
                if (view != null) {
                    view.hideProgress();
                }
                if (view != null) {
                    view.showBlockedList(response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                if (view != null) {
                    view.hideProgress();
                }
                if (view != null) {
                    view.onError(message, e);
                }
            }
        }));
    }

    public void attachView(BaseView view) {
        // The cast throws ClassCastException unless the given view also implements
        // BlockedContactsView.
        this.view = (BlockedContactsView) view;
    }

    public void saveBlockedList(String userId, List<String> list) {
        // The update result is not passed back, so the view gets no success or error callback from
        // this call.
        repository.updateBlockedList(userId, list);
    }
}
