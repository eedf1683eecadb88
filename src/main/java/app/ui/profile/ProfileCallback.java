/*
 * Carries the result of ProfilePresenter's profile load: on either outcome it hides progress, then
 * shows the profile or reports the error through onError.
 */
package app.ui.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.model.entity.UserProfile;

/**
 * Result handler for the profile load. Success and failure update whichever view is attached when
 * the result arrives.
 */
public final class ProfileCallback implements AppCallBack<UserProfile> {

    /**
     * Stored at construction but not read by the callbacks below, which use the presenter's
     * current view instead.
     */
    public final ProfileView view;
    public final ProfilePresenter presenter;

    public ProfileCallback(final ProfileView view, final ProfilePresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull final UserProfile userProfile) {
        // This local variable shadows the field, so a view attached after the request started
        // receives the result, and none arrives after detach.
        final ProfileView view = ProfilePresenter.getView(presenter);
        if (view != null) {
            view.hideProgress();
            view.showUserProfile(userProfile);
        }
    }

    @Override
    public void onFailure(@Nullable final String message, final Throwable e) {
        final ProfileView view = ProfilePresenter.getView(presenter);
        if (view != null) {
            view.hideProgress();
            view.onError(message, e);
        }
    }
}
