package app.verifyotp.mvp;

import app.call.ui.BaseView;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.model.entity.UserProfile;

import f.d.v.b_2;

import h.r.d.k_2;

/**
 * The view is non-null only between attach and detach, so every callback checks it again before
 * use.
 */
public final class VerifyOTPPresenter {
  public final b_2 disposables;
  public final DataRepositoryImpl repository;
  public VerifyOTPView view;


  public void detach() {
    disposables.dispose();
    view = null;
  }

  public void createUserProfile(String userId, String name, String phoneNumber) {
    k_2.c(userId, "userId");
    k_2.c(name, "name");
    k_2.c(phoneNumber, "phoneNumber");
    BaseView baseView = view;
    if (baseView != null) {
      baseView.onStartupFailed();
    }
    // The request is added to disposables, which detach disposes.
    disposables.b(repository.createDefaultUserProfile(new AppCallBack<UserProfile>() {
      @Override
      public void onSuccess(UserProfile response) {
        k_2.c(response, "response");
        l.a.a.a("Created a new user", new Object[0]);
        // The view is read again here rather than captured at call time, so a detach during the
        // request turns both updates into no-ops.
        BaseView baseView = view;
        if (baseView != null) {
          baseView.onStartupComplete();
        }
        VerifyOTPView verifyOTPView = view;

        if (verifyOTPView != null) {
          verifyOTPView.showUserProfile(response);
        }
      }

      @Override
      public void onFailure(String message, Throwable e) {
        k_2.c(e, "e");
        BaseView baseView = view;
        if (baseView != null) {
          baseView.onStartupComplete();
          baseView.onError(message, e);
        }
      }
    }, userId, name, phoneNumber));
  }


  public void attach(BaseView view) {
    k_2.c(view, "view");
    // Throws ClassCastException unless the view is a VerifyOTPView.
    this.view = (VerifyOTPView) view;
  }

  public VerifyOTPPresenter(DataRepositoryImpl dataRepositoryImpl) {
    k_2.c(dataRepositoryImpl, "dataRepositoryImpl");
    repository = dataRepositoryImpl;
    disposables = new b_2();
  }
}
