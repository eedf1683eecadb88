/*
 * Screen hooks for ProfilePresenter results; progress and errors use methods inherited from
 * BaseView.
 */
package app.ui.profile;

import app.call.ui.BaseView;

import com.welvarex.data.model.entity.UserProfile;

public interface ProfileView extends BaseView {

    void onUserNameUpdated();

    void showUserProfile(UserProfile userProfile);

    void onAccountDeleted();
}
