/*
 * Shows the blocked numbers, naming each one that matches a saved contact, and lets the user
 * unblock a row. onCreate attaches the view to the presenter and asks it to load the list, which
 * comes back through showBlockedList. That method builds the rows, toggles the empty animation and
 * gives the adapter a removal callback. The callback updates blockedNumbers and saves it through
 * the presenter and to the local Paper book under "blocked_list". Views are looked up once and
 * kept in viewCache.
 */
package com.welvarex.view.blockedContacts;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.CallMeActivity;
import app.ui.blocked.BlockedContactsAdapter;
import app.ui.blocked.BlockedContactsPresenter;
import app.ui.blocked.BlockedContactsView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvarex.R;
import com.welvarex.data.model.BlockedUserModel;
import com.welvarex.data.model.MyContactsModel;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BlockedContactsActivity extends CallMeActivity implements BlockedContactsView {
  /**
   * Injected, and must be set before onCreate: every use throws an uninitialized-property
   * exception while it is null.
   */
  public BlockedContactsPresenter presenter;
  /**
   * The numbers currently blocked, shared between showBlockedList and the removal callback; this
   * is the list saved after each removal.
   */
  public List<String> blockedNumbers = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.setLightStatusBar();
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_blocked_contents);
    BlockedContactsPresenter currentPresenter = this.presenter;
    if (currentPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // Attaching first lets the list loaded below reach showBlockedList.
    currentPresenter.attachView(this);
    RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rvBlockedContacts);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "rvBlockedContacts");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    currentPresenter = this.presenter;
    if (currentPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    currentPresenter.loadBlockedList();
  }

  @Override
  public void showBlockedList(final List<String> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    if (!this.isFinishing()) {
      // remove(Object) drops only the first empty string, so a list holding two blanks keeps one
      // of them.
      list.remove("");
      // Appends rather than replaces, so a second call to this method adds the same numbers again.
      this.blockedNumbers.addAll(list);
      List<String> unmatchedNumbers = new ArrayList<>();
      unmatchedNumbers.addAll(list);
      // Contacts cached in Paper. When none are stored, the empty default skips matching and every
      // number becomes an unnamed row.
      List<MyContactsModel> contacts = Paper.get("contacts", new ArrayList<MyContactsModel>());
      Intrinsics.checkNotNullExpressionValue(contacts, "Paper.get(Constants.CONTACTS, ArrayList())");
      List<BlockedUserModel> blockedContacts = new ArrayList<>();
      if (!contacts.isEmpty()) {
        Iterator<String> numberIterator = list.iterator();
        // Every number is compared with every contact. When a match is found, the number is
        // dropped from unmatchedNumbers so it is not added again as an unnamed row.
        while (true) {
          while (numberIterator.hasNext()) {
            String number = numberIterator.next();
            Iterator<MyContactsModel> contactIterator = contacts.iterator();
            while (contactIterator.hasNext()) {
              MyContactsModel contact = contactIterator.next();
              if (Intrinsics.areEqual(contact.getMobileNumber(), number)) {
                BlockedUserModel blocked = new BlockedUserModel(contact.getMobileNumber(), contact.getName());
                if (!blockedContacts.contains(blocked)) {
                  blockedContacts.add(blocked);
                  unmatchedNumbers.remove(number);
                }
              }
            }
          }
          // The outer loop runs once; this break ends it after every number has been checked.
          break;
        }
      }

      if (unmatchedNumbers.size() > 0) {
        Iterator<String> remainingIterator = unmatchedNumbers.iterator();
        while (remainingIterator.hasNext()) {
          String number = remainingIterator.next();
          // An unmatched number also serves as its display name. For example, ["111", "222"] with
          // one contact "Ann" at "111" gives rows (111, Ann) and (222, 222).
          blockedContacts.add(new BlockedUserModel(number, number));
        }
      }
      // The empty animation shows only when there are no rows at all.
      if (!blockedContacts.isEmpty()) {
        LottieAnimationView emptyView = (LottieAnimationView) this.findCachedView(R.id.lavEmpty);
        Intrinsics.checkNotNullExpressionValue(emptyView, "lavEmpty");
        emptyView.setVisibility(View.GONE);
      } else {
        LottieAnimationView emptyView = (LottieAnimationView) this.findCachedView(R.id.lavEmpty);
        Intrinsics.checkNotNullExpressionValue(emptyView, "lavEmpty");
        emptyView.setVisibility(View.VISIBLE);
      }
      RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rvBlockedContacts);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rvBlockedContacts");
      recyclerView.setAdapter(new BlockedContactsAdapter(blockedContacts, new Function1() {
        // Receives the number of the removed row. It drops that number from blockedNumbers and
        // from the list passed to showBlockedList, and shows the empty animation once that list is
        // empty.
        public final void removeNumber(String number) {
          Intrinsics.checkNotNullParameter(number, "number");
          if (getBlockedNumbers().contains(number)) {
            getBlockedNumbers().remove(number);
            list.remove(number);
            list.remove("");
            if (list.size() == 0) {
              LottieAnimationView emptyView = (LottieAnimationView) BlockedContactsActivity.this.findCachedView(R.id.lavEmpty);
              Intrinsics.checkNotNullExpressionValue(emptyView, "lavEmpty");
              emptyView.setVisibility(View.VISIBLE);
            }
          }

          // Saving and the toast also run when the number was not in blockedNumbers, so the
          // unchanged list is saved again.
          getPresenter().saveBlockedList(getMySharedPref().getUserId(), getBlockedNumbers());
          // Local copy under "blocked_list", written alongside the presenter's save.
          Paper.book().write("blocked_list", getBlockedNumbers());
          BlockedContactsActivity activity = BlockedContactsActivity.this;
          String message = activity.getString(R.string.removed_from_block_list);
          Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.removed_from_block_list)");
          activity.showToast(BlockedContactsActivity.this, message, Toast.LENGTH_SHORT);
          return;
        }

        @Override
        public Object invoke(Object number) {
          this.removeNumber((String) number);
          return Unit.INSTANCE;
        }
      }));
    }
  }

  @Override
  public void showProgress() {
  }


  @Override
  public void hideProgress() {
  }

  @Override
  public void onError(String message, Throwable e) {
    Intrinsics.checkNotNullParameter(e, "e");
  }



  public final List<String> getBlockedNumbers() {
    return this.blockedNumbers;
  }

  /**
   * Throws an uninitialized-property exception instead of returning null.
   */
  public final BlockedContactsPresenter getPresenter() {
    BlockedContactsPresenter currentPresenter = this.presenter;
    if (currentPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    return currentPresenter;
  }

  /**
   * Reacts only to the back label; other views are ignored.
   */
  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    if (view.getId() == R.id.tvBack) this.onBackPressed();
  }

  /**
   * Each id is searched once when found. The map is created on first use, and a null result is
   * stored, so that id is searched again on the next call.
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
