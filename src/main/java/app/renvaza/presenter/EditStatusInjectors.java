package app.renvaza.presenter;

import app.call.AppPreferences;

import com.welvarex.view.edit_status.EditStatusActivity;

/**
 * Writes both fields directly, so neither may become private or final.
 */
public final class EditStatusInjectors {
  public static void setPresenter(EditStatusActivity target, RenvaZaPresenter presenter) {
    target.presenter = presenter;
  }

  public static void setSessionHelper(EditStatusActivity target, AppPreferences sessionHelper) {
    target.sessionHelper = sessionHelper;
  }
}
