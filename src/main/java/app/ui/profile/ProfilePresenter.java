/*
 * Drives a profile screen. Loading the profile, renaming the user and deleting the account each
 * show progress on the attached view, start one DataRepositoryImpl request and add its disposable
 * to a shared CompositeDisposable. Callbacks look up the view again when they fire and hide
 * progress before reporting success or error, so results arriving after detach are dropped. attach
 * must come first, because every request method does nothing while the view is null.
 */
package app.ui.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.call.ui.BaseView;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;

public final class ProfilePresenter {

    /**
     * Null until attach and again after detach; every request method checks it first.
     */
    public ProfileView view;

    public final DataRepositoryImpl repository;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public ProfilePresenter(final DataRepositoryImpl dataRepositoryImpl) {
        this.repository = dataRepositoryImpl;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public static ProfileView getView(final ProfilePresenter presenter) {
        return presenter.view;
    }

    public void getUserProfileInformation() {
        if (view != null) {
            // Local copy so progress is shown on the same view the callback is constructed with.
            final ProfileView currentView = view;
            currentView.showProgress();
            disposables.add(repository.getUserProfileInformation(
                    new ProfileCallback(currentView, this)));
        }
    }

    public void attach(final BaseView view) {
        this.view = (ProfileView) view;
    }

    public void detach() {
        // A disposed CompositeDisposable disposes anything added later straight away, so requests
        // made after detach, even after a new attach, are cancelled as soon as they are added.
        disposables.dispose();
        // Clearing the view makes callbacks still in flight drop their results.
        view = null;
    }

    /**
     * Success reports onAccountDeleted; failure hides progress and forwards the error.
     */
    public void deleteAccount() {
        if (view != null) {
            final ProfileView currentView = view;
            currentView.showProgress();
            disposables.add(repository.deleteAccount(new AppCallBack<Object>() {
                @Override
                public void onSuccess(@NonNull final Object data) {
                    final ProfileView view = ProfilePresenter.getView(ProfilePresenter.this);
                    if (view != null) {
                        view.hideProgress();
                        view.onAccountDeleted();
                    }
                }

                @Override
                public void onFailure(@Nullable final String message, final Throwable e) {
                    final ProfileView view = ProfilePresenter.getView(ProfilePresenter.this);
                    if (view != null) {
                        view.hideProgress();
                        view.onError(message, e);
                    }
                }
            }));
        }
    }

    /**
     * Passes the new name unchanged to the repository; success reports onUserNameUpdated.
     */
    public void updateUserName(final String userName) {

        if (view != null) {
            final ProfileView currentView = view;
            currentView.showProgress();
            disposables.add(repository.updateUserName(userName, new AppCallBack<Object>() {
                @Override
                public void onSuccess(@NonNull final Object data) {
                    final ProfileView view = ProfilePresenter.getView(ProfilePresenter.this);
                    if (view != null) {
                        view.hideProgress();
                        view.onUserNameUpdated();
                    }
                }

                @Override
                public void onFailure(@Nullable final String message, final Throwable e) {
                    final ProfileView view = ProfilePresenter.getView(ProfilePresenter.this);
                    if (view != null) {
                        view.hideProgress();
                        view.onError(message, e);
                    }
                }
            }));
        }
    }
}
