/*
 * Sets the presenter field of the splash-screen activity directly to the given presenter.
 */
package app.splash.mvp;

import com.welvarex.view.splashScreen.SplashScreenActivity;

public final class SplashScreenInjector {

  public static void injectPresenter(SplashScreenActivity activity, SplashScreenPresenter presenter) {
    activity.presenter = presenter;
  }
}
