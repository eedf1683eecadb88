package app.verifyotp.mvp;

import app.call.ui.BaseView;

import com.welvarex.data.model.entity.UserProfile;

/**
 * The presenter calls showUserProfile only while a view is attached.
 */
public interface VerifyOTPView extends BaseView {

  void showUserProfile(UserProfile userProfile);
}
