/*
 * Static setter that assigns a StatusPresenter to HomeScreenActivity's presenter field.
 */
package app.status.presenter;

import com.welvarex.view.home.HomeScreenActivity;

public final class HomeScreenInjectors {
  public static void injectPresenter(HomeScreenActivity target, StatusPresenter presenter) {
    target.presenter = presenter;
  }
}
