/*
 * Callbacks for showing and hiding progress, and for reporting an error message with its cause.
 */
package app.call.ui;

public interface BaseView {

  void showProgress();

  void hideProgress();

  void onError(String message, Throwable e);
}
