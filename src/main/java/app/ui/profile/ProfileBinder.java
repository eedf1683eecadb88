/*
 * Injects a ProfilePresenter into MyProfileActivity by assigning the activity's presenter field
 * directly.
 */
package app.ui.profile;

import com.welvarex.view.myProfile.MyProfileActivity;

public final class ProfileBinder {

    public static void bindPresenter(final MyProfileActivity activity,
                                     final ProfilePresenter presenter) {
        activity.presenter = presenter;
    }
}
