/*
 * A shared listener that only dismisses its dialog; the profile screen's delete dialog uses it for
 * the negative button.
 */
package com.welvarex.view.myProfile;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public static final DismissClickListener dismissListener = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
