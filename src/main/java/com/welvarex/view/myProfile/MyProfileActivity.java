/*
 * Lets the user view and rename their profile and delete their account, with ProfilePresenter
 * doing the work and calling back through ProfileView. onCreate attaches the view and requests the
 * profile, which arrives in showUserProfile, and onDestroy detaches the view. Update sends the
 * name field to the presenter, and delete asks for confirmation first. After a deletion the
 * session ends, the foreground service stops and the app restarts at the splash screen.
 */
package com.welvarex.view.myProfile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.call.ui.CallMeActivity;
import app.ui.profile.ProfilePresenter;
import app.ui.profile.ProfileView;

import com.google.firebase.auth.FirebaseAuth;
import com.welvarex.R;
import com.welvarex.data.model.entity.UserProfile;
import com.welvarex.view.services.notification.MyForegroundService;
import com.welvarex.view.splashScreen.SplashScreenActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MyProfileActivity extends CallMeActivity implements ProfileView {
  /**
   * Injected; every access throws an uninitialized-property exception while it is still null.
   */
  public ProfilePresenter presenter;


  @Override
  public void onCreate(Bundle savedInstanceState) {

    this.setLightStatusBar();
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_my_profile);
    ProfilePresenter currentPresenter = this.presenter;
    if (currentPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // The view must be attached before the profile is requested, since the profile arrives through
    // showUserProfile.
    currentPresenter.attach(this);
    currentPresenter = this.presenter;
    if (currentPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    currentPresenter.getUserProfileInformation();
  }

  @Override
  public void showUserProfile(UserProfile userProfile) {
    Intrinsics.checkNotNullParameter(userProfile, "userProfile");
    // Fills in the phone and name fields, then puts the cursor after the last character of the
    // name.
    EditText phoneField = (EditText) this.findCachedView(R.id.etPhone);
    phoneField.setText(userProfile.getPhoneNumber());
    EditText nameField = (EditText) this.findCachedView(R.id.etName);
    nameField.setText(userProfile.getName());
    EditText selectionField = (EditText) this.findCachedView(R.id.etName);
    EditText lengthField = (EditText) this.findCachedView(R.id.etName);
    Intrinsics.checkNotNullExpressionValue(lengthField, "etName");
    // The selection index equals the text length, so a 5-character name puts the cursor at 5, the
    // end.
    selectionField.setSelection(lengthField.getText().length());
  }

  @Override
  public void showProgress() {
    // Shows the clProgress layout; the delete confirmation calls this before asking the presenter
    // to delete.
    ConstraintLayout progress = (ConstraintLayout) this.findCachedView(R.id.clProgress);
    Intrinsics.checkNotNullExpressionValue(progress, "clProgress");
    // Visibility 0 is VISIBLE. hideProgress sets 8, which is GONE.
    progress.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    ConstraintLayout progress = (ConstraintLayout) this.findCachedView(R.id.clProgress);
    Intrinsics.checkNotNullExpressionValue(progress, "clProgress");
    progress.setVisibility(View.GONE);
  }



  @Override
  public void onError(String message, Throwable e) {
    Intrinsics.checkNotNullParameter(e, "e");
  }

  @Override
  public void onUserNameUpdated() {
    String message = this.getString(R.string.success_user_profile_updated);
    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.success_user_profile_updated)");
    showToast(this, message, Toast.LENGTH_SHORT);
  }

  @Override
  public void onAccountDeleted() {
    // Deletion callback: tells the user, then signs out of Firebase and clears the stored session
    // before leaving.
    String message = this.getString(R.string.success_user_profile_deleted);
    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.success_user_profile_deleted)");
    showToast(this, message, Toast.LENGTH_SHORT);
    FirebaseAuth.getInstance().signOut();
    this.getMySharedPref().clearSession();

    // Stops the foreground service, then opens the splash screen. finishAffinity closes this
    // activity and the ones below it in the task, so back cannot return here.
    this.stopService(new Intent( this, MyForegroundService.class )) ;
    this.startActivity(new Intent(this, SplashScreenActivity.class));
    this.finishAffinity();
  }



  public final ProfilePresenter getPresenter() {
    ProfilePresenter currentPresenter = this.presenter;
    if (currentPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    return currentPresenter;
  }

  @Override
  public void onDestroy() {
    // Detach pairs with the attach in onCreate; if the presenter is unset, this throws before
    // super.onDestroy runs.
    ProfilePresenter currentPresenter = this.presenter;
    if (currentPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    currentPresenter.detach();
    super.onDestroy();
  }

  public final void saveProfile() {
    // Hides the keyboard, then sends the name text exactly as typed, with no trimming or check
    // here.
    this.hideKeyboard();
    ProfilePresenter currentPresenter = this.presenter;
    if (currentPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    EditText nameField = (EditText) this.findCachedView(R.id.etName);
    Intrinsics.checkNotNullExpressionValue(nameField, "etName");
    currentPresenter.updateUserName(nameField.getText().toString());
  }

  public final void showDeleteConfirmation() {
    // Yes shows progress, starts the deletion and closes the dialog; no only closes it.
    AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
    deleteDialog.setTitle(this.getString(R.string.delete_account));
    deleteDialog.setMessage(this.getString(R.string.delete_account_description));
    deleteDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        showProgress();
        getPresenter().deleteAccount();
        dialog.dismiss();
      }
    });
    deleteDialog.setNegativeButton(android.R.string.no, DismissClickListener.dismissListener);
    deleteDialog.show();
  }

  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Dispatches clicks for the back label, delete button and update button; other ids are
    // ignored.
    switch (view.getId()) {
      case R.id.tvBack:
        this.onBackPressed();
        break;
      case R.id.btDelete:
        this.showDeleteConfirmation();
        break;
      case R.id.btUpdate:
        this.saveProfile();
    }
  }

  /**
   * Caches view lookups by id. The map is created on first use, and a lookup that returns null is
   * stored as null, so it runs again on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cachedView = (View) this.viewCache.get(id);
    if (cachedView == null) {
      cachedView = this.findViewById(id);
      this.viewCache.put(id, cachedView);
    }
    return cachedView;
  }
  public HashMap viewCache;

}
