/*
 * Sets an AppExecutor and a CallLogsPresenter on a CallHistoryFragment from outside the class,
 * giving the fragment its dependencies without constructor arguments.
 */
package app.calllog.ui;

import com.welvarex.data.AppExecutor;

public final class CallHistoryFragmentInjectors {
  /**
   * Both setters write CallHistoryFragment fields directly, so those fields must stay non-private.
   */
  public static void injectExecutor(CallHistoryFragment target, AppExecutor executor) {
    target.executor = executor;
  }

  public static void injectPresenter(CallHistoryFragment target, CallLogsPresenter presenter) {
    target.presenter = presenter;
  }
}
