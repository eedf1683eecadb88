/*
 * Sets the presenter field of the OTP activity directly to the given presenter.
 */
package app.verifyotp.mvp;

import com.welvarex.view.veriftOTP.VerifyOTPActivity;

public final class VerifyOTPInjector {

  public static void injectPresenter(VerifyOTPActivity activity, VerifyOTPPresenter presenter) {
    activity.presenter = presenter;
  }
}
