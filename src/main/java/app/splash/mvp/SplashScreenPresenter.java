package app.splash.mvp;

import app.call.ui.BaseView;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.model.VersionConfiguration;

import f.d.v.b_2;

import h.r.d.k_2;

/**
 * The view is non-null only between attach and detach, so callbacks that arrive after detach do
 * nothing.
 */
public final class SplashScreenPresenter {
  public final b_2 disposables;
  public final DataRepositoryImpl repository;
  public SplashScreenView view;


  public void detach() {
    disposables.dispose();
    view = null;
  }

  public void checkVersion() {
    // The request is added to disposables, which detach disposes.
    disposables.b(repository.getVersionInformation(new AppCallBack<VersionConfiguration>() {
      @Override
      public void onSuccess(VersionConfiguration response) {
        k_2.c(response, "response");
        SplashScreenView splashScreenView = SplashScreenPresenter.this.view;

        // The view may have been detached while the request ran. Startup completion is signalled
        // before the result is shown.
        if (splashScreenView != null) {
          splashScreenView.onStartupComplete();

          splashScreenView.showVersionConfiguration(response);
        }

      }

      @Override
      public void onFailure(String message, Throwable e) {
        k_2.c(e, "e");
        BaseView view = SplashScreenPresenter.this.view;
        if (view != null) {
          view.onStartupComplete();
          view.onError(message, e);
        }
      }
    }));
  }


  public void attach(BaseView view) {
    k_2.c(view, "view");
    // Throws ClassCastException unless the view is a SplashScreenView.
    this.view = (SplashScreenView) view;
  }

  public SplashScreenPresenter(DataRepositoryImpl dataRepositoryImpl) {
    k_2.c(dataRepositoryImpl, "dataRepositoryImpl");
    repository = dataRepositoryImpl;
    disposables = new b_2();
  }
}
