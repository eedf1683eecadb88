/*
 * Asks the repository for version information and sends the outcome to the attached splash-screen
 * view. attach stores the view and detach disposes the tracked request and clears it. Both
 * callbacks read the view field when they run, so a result that arrives after detach is dropped.
 * Once detach has run, the composite stays disposed, so RxJava disposes any request added by a
 * later checkVersion at once.
 */
package app.splash.mvp;

import app.call.ui.BaseView;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.model.VersionConfiguration;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenPresenter {
  public final CompositeDisposable disposables;
  public final DataRepositoryImpl repository;
  public SplashScreenView view;


  public void detach() {
    disposables.dispose();
    view = null;
  }

  /**
   * The repository call's Disposable is added to the composite so that detach can cancel it.
   */
  public void checkVersion() {
    disposables.add(repository.getVersionInformation(new AppCallBack<VersionConfiguration>() {
      @Override
      public void onSuccess(VersionConfiguration response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        SplashScreenView splashScreenView = SplashScreenPresenter.this.view;

        // The view may have been detached while the request ran. Progress is hidden before the
        // result is shown.
        if (splashScreenView != null) {
          splashScreenView.hideProgress();

          splashScreenView.showVersionConfiguration(response);
        }

      }

      @Override
      public void onFailure(String message, Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        BaseView view = SplashScreenPresenter.this.view;
        if (view != null) {
          view.hideProgress();
          view.onError(message, e);
        }
      }
    }));
  }


  public void attach(BaseView view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    // The cast throws ClassCastException for a BaseView that is not a SplashScreenView.
    this.view = (SplashScreenView) view;
  }

  public SplashScreenPresenter(DataRepositoryImpl dataRepositoryImpl) {
    Intrinsics.checkParameterIsNotNull(dataRepositoryImpl, "dataRepositoryImpl");
    repository = dataRepositoryImpl;
    disposables = new CompositeDisposable();
  }
}
