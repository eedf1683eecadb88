/*
 * Static setter that assigns a BlockedContactsPresenter to BlockedContactsActivity's presenter
 * field.
 */
package app.ui.blocked;

import com.welvarex.view.blockedContacts.BlockedContactsActivity;

public final class BlockedContactsInjectors {
  public static void injectPresenter(BlockedContactsActivity target, BlockedContactsPresenter presenter) {
    target.presenter = presenter;
  }
}
