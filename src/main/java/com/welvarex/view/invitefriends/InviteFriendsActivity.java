/*
 * A static invite screen whose click handler shares the app through the inherited shareApp or goes
 * back.
 */
package com.welvarex.view.invitefriends;

import android.os.Bundle;
import android.view.View;

import app.call.ui.CallMeActivity;

import com.welvarex.R;

import kotlin.jvm.internal.Intrinsics;

public final class InviteFriendsActivity extends CallMeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {

    this.setLightStatusBar();
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_invite_friends);
  }

  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Ids other than the share button and the back label are ignored.
    switch (view.getId()) {
      case R.id.btButton:
        this.shareApp();
        break;
      case R.id.tvBack:
        this.onBackPressed();
    }

  }
}
