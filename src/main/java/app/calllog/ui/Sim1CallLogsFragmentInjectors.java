/*
 * Sets the CallLogsPresenter on a Sim1CallLogsFragment from outside the class.
 */
package app.calllog.ui;

public final class Sim1CallLogsFragmentInjectors {
  /**
   * Writes the presenter field directly, so it must stay non-private.
   */
  public static void injectPresenter(Sim1CallLogsFragment target, CallLogsPresenter presenter) {
    target.presenter = presenter;
  }
}
