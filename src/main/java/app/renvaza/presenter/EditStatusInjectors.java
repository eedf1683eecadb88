/*
 * Static setters that fill EditStatusActivity's presenter and preferences fields. The preferences
 * object is stored in the field named sessionHelper, and each call overwrites one field.
 */
package app.renvaza.presenter;

import app.call.AppPreferences;

import com.welvarex.view.edit_status.EditStatusActivity;

public final class EditStatusInjectors {
  public static void injectPresenter(EditStatusActivity target, RingOptionPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectPrefs(EditStatusActivity target, AppPreferences sessionHelper) {
    target.sessionHelper = sessionHelper;
  }
}
