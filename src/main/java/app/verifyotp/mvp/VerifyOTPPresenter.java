/*
 * Creates a default user profile through the repository from the user id, name and phone number.
 * It shows progress on the attached view, and the callback later hides it and either shows the new
 * profile or reports the error. attach stores the view, cast to VerifyOTPView. detach disposes the
 * tracked request and clears the view, so later results find no view and are dropped.
 */
package app.verifyotp.mvp;

import app.call.ui.BaseView;

import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.model.entity.UserProfile;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VerifyOTPPresenter {
  public final CompositeDisposable disposables;
  public final DataRepositoryImpl repository;
  public VerifyOTPView view;


  public void detach() {
    disposables.dispose();
    view = null;
  }

  public void createUserProfile(String userId, String name, String phoneNumber) {
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
    // Progress is shown only when a view is attached, and before the request starts, so the
    // callbacks can hide it.
    BaseView baseView = view;
    if (baseView != null) {
      baseView.showProgress();
    }
    // The returned Disposable joins the composite so that detach cancels the request still
    // running.
    disposables.add(repository.createDefaultUserProfile(new AppCallBack<UserProfile>() {
      @Override
      public void onSuccess(UserProfile response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        Timber.d("Created a new user", new Object[0]);
        // The view is read when the callback runs, not when the request starts, so a detach in
        // between leaves it null.
        BaseView baseView = view;
        if (baseView != null) {
          baseView.hideProgress();
        }
        // Progress is hidden before the profile is shown, and each step is skipped when no view is
        // attached.
        VerifyOTPView verifyOTPView = view;

        if (verifyOTPView != null) {
          verifyOTPView.showUserProfile(response);
        }
      }

      @Override
      public void onFailure(String message, Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        BaseView baseView = view;
        if (baseView != null) {
          baseView.hideProgress();
          baseView.onError(message, e);
        }
      }
    }, userId, name, phoneNumber));
  }


  public void attach(BaseView view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    // The cast throws ClassCastException for a BaseView that is not a VerifyOTPView.
    this.view = (VerifyOTPView) view;
  }

  public VerifyOTPPresenter(DataRepositoryImpl dataRepositoryImpl) {
    Intrinsics.checkParameterIsNotNull(dataRepositoryImpl, "dataRepositoryImpl");
    repository = dataRepositoryImpl;
    disposables = new CompositeDisposable();
  }
}
