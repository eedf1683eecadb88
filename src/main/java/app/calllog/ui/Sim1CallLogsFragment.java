/*
 * A call-history page that reacts to event-bus events and edits the favorites and blocked lists
 * shared with ContactsFragment and FavoritesFragment. Resume, becoming visible and UpdateUIEvent
 * each post a CallLogEvent, on which onEventReceived shows the progress overlay. A later
 * CallHistoryLoadedEvent picks the empty animation or the list, installs a fresh adapter over
 * CallHistoryFragment's recent logs and hides the overlay. addFavoriteNumber records a pending
 * number and asks the presenter to load; the presenter hands the result to showFavorites, which
 * merges, saves and refills both shared lists. Views found by id are cached in viewCache between
 * onViewCreated and onDestroyView.
 */
package app.calllog.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.BaseFragment;
import app.call.ui.CallMeActivity;
import app.callhistory.view.CallHistoryAdapter;
import app.contacts.adapter2.ContactsFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.welvarex.R;
import com.welvarex.data.model.event.CallHistoryLoadedEvent;
import com.welvarex.data.model.event.CallLogEvent;
import com.welvarex.data.model.event.Event;
import com.welvarex.data.model.event.UpdateUIEvent;
import com.welvarex.utils.NoCrashLinearLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Differs from Sim2CallLogsFragment in reading CallHistoryFragment's recent logs and in passing 1
 * to CallHistoryAdapter instead of 2.
 */
public final class Sim1CallLogsFragment extends BaseFragment implements CallLogsView {
    /**
     * A raw map from boxed view id to View, created by the first findCachedView call and emptied
     * in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Set from outside through Sim1CallLogsFragmentInjectors. Every favorites and blocked-list
     * method below goes through it.
     */
    public CallLogsPresenter presenter;
    // Favorite number added before the list was loaded; merged in when the list arrives
    public String pendingFavoriteNumber = "";


    @Override
    public void onEventReceived(Event event) {
        super.onEventReceived(event);

        if (event instanceof CallHistoryLoadedEvent) {

            // The list is shown when the history holds at least one entry. With none the empty
            // animation stays visible.
            if (!CallHistoryFragment.Companion.getRecentCallLogs().isEmpty()) {
                LottieAnimationView lavEmpty = (LottieAnimationView) findCachedView(R.id.lavEmpty);
                lavEmpty.setVisibility(View.GONE);
                RecyclerView rvCallHistory = (RecyclerView) findCachedView(R.id.rvCallHistory);
                rvCallHistory.setVisibility(View.VISIBLE);
            } else {
                LottieAnimationView lavEmpty = (LottieAnimationView) findCachedView(R.id.lavEmpty);
                lavEmpty.setVisibility(View.VISIBLE);
                RecyclerView rvCallHistory = (RecyclerView) findCachedView(R.id.rvCallHistory);
                rvCallHistory.setVisibility(View.GONE);
            }

            // A new adapter is built on every load event and replaces the previous one.
            RecyclerView rvCallHistory = (RecyclerView) findCachedView(R.id.rvCallHistory);
            // The Function0 is the adapter's Kotlin callback as seen from Java, so invoke must
            // return Unit.INSTANCE to satisfy Function0<Unit>.
            rvCallHistory.setAdapter(new CallHistoryAdapter(getMySharedPref(), this, CallHistoryFragment.Companion.getRecentCallLogs(), 1, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    invokeInternal();
                    return Unit.INSTANCE;
                }

                public final void invokeInternal() {
                    handleAdapterCallback();
                }
            }));

            // Progress is hidden only here, after the adapter is set. CallLogEvent and
            // onViewCreated are what show it.
            ConstraintLayout clProgress = (ConstraintLayout) findCachedView(R.id.clProgress);
            clProgress.setVisibility(View.GONE);

        } else if (event instanceof CallLogEvent) {

            ConstraintLayout clProgress = (ConstraintLayout) findCachedView(R.id.clProgress);
            clProgress.setVisibility(View.VISIBLE);

        } else if (event instanceof UpdateUIEvent) {
            // UpdateUIEvent is not handled directly but re-posted as a CallLogEvent, so it takes
            // the same path as a resume.
            EventBus.getDefault().post(new CallLogEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the progress overlay again through CallLogEvent, until the next
        // CallHistoryLoadedEvent hides it.
        EventBus.getDefault().post(new CallLogEvent());
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // get boxes id to an Integer, which matches the key used by put below.
        View view = (View) viewCache.get(id);

        // Misses are looked up again on each call, including ids absent from the layout. This
        // returns null before the view exists, and callers dereference the result, so only call it
        // while the view is alive.
        if (view == null) {
            View rootView = getView();

            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }


    @Override
    public void onError(String message, Throwable e) {
    }

    // The adapter's invite action shares the app through the hosting activity.
    private void handleAdapterCallback() {
        // Nothing happens when the host is another activity or the fragment is detached, since
        // getActivity is then not a CallMeActivity.
        if (getActivity() instanceof CallMeActivity) {
            ((CallMeActivity) getActivity()).shareApp();
        }
    }

    public void clearViewCache() {
        // Does nothing if no lookup has created the cache yet.
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    /**
     * The presenter calls this before each favorites result; the overlay here is driven by bus
     * events instead.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The presenter must already be injected. Attaching here lets load results reach this
        // view.
        presenter.attachView(this);
        RecyclerView rvCallHistory = (RecyclerView) findCachedView(R.id.rvCallHistory);
        // Set once per view; each later CallHistoryLoadedEvent replaces only the adapter.
        rvCallHistory.setLayoutManager(new NoCrashLinearLayoutManager(getActivity()));
        ConstraintLayout clProgress = (ConstraintLayout) findCachedView(R.id.clProgress);
        clProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {


        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible case posts, so becoming visible starts the same cycle as onResume.
        if (isVisibleToUser) {
            EventBus.getDefault().post(new CallLogEvent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_call_logs, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Keeping them would return dead views
        // after the view is recreated.
        clearViewCache();
    }


    public final void setEmptyViewVisibility(int visibility) {
        LottieAnimationView lavEmpty = (LottieAnimationView) findCachedView(R.id.lavEmpty);
        lavEmpty.setVisibility(visibility);
    }

    public final void addBlockedNumber(String blockedListNumber) {
        // getActivity doubles as an attached check: when the fragment is detached, nothing is
        // added, sent or stored.
        Context context = getActivity();

        if (context != null) {

            // Empty or already listed numbers are not added, but the list is still saved to the
            // repository and to the local Paper book.
            if (!TextUtils.isEmpty(blockedListNumber) && !ContactsFragment.Companion.getBlockedNumbers().contains(blockedListNumber)) {
                ContactsFragment.Companion.getBlockedNumbers().add(blockedListNumber);
            }

            // The full in-memory list is passed on every call, not just the new number.
            presenter.saveBlockedList(this.getMySharedPref().getUserId(), ContactsFragment.Companion.getBlockedNumbers());
            // The same list is also kept on the device under "blocked_list", matching what was
            // sent.
            Paper.book().write("blocked_list", ContactsFragment.Companion.getBlockedNumbers());

        }
    }

    public final void addFavoriteNumber(String favoriteListNumber) {
        // Remembered so that showFavorites can merge it into the list loaded next.
        pendingFavoriteNumber = favoriteListNumber;

        // Only FavoritesFragment's list gets the number here. ContactsFragment's list gains it
        // when showFavorites refills both.
        if (!app.contacts.adapter2.FavoritesFragment.Companion.getFavoriteNumbers().contains(favoriteListNumber)) {
            app.contacts.adapter2.FavoritesFragment.Companion.getFavoriteNumbers().add(favoriteListNumber);
        }

        // If the load fails, onError receives it and pendingFavoriteNumber stays set until a later
        // load succeeds.
        presenter.loadFavoriteList();
    }

    @Override
    public void showFavorites(List<String> list) {
        // With no activity nothing changes, and the pending number is kept for the next load.
        if (getActivity() != null) {
            // Both shared lists are emptied first, so refilling replaces their contents rather
            // than duplicating entries.
            ContactsFragment.Companion.getFavoriteNumbers().clear();
            app.contacts.adapter2.FavoritesFragment.Companion.getFavoriteNumbers().clear();

            // Example: a stored list of 111 with 222 pending saves 111 and 222. The loaded list is
            // modified in place, so it must be mutable.
            if (!TextUtils.isEmpty(pendingFavoriteNumber) && !list.contains(pendingFavoriteNumber)) {
                list.add(pendingFavoriteNumber);
            }

            // The merged list is saved after every successful load, even when no number was
            // pending.
            presenter.saveFavoriteList(this.getMySharedPref().getUserId(), list);
            ContactsFragment.Companion.getFavoriteNumbers().addAll(list);
            app.contacts.adapter2.FavoritesFragment.Companion.getFavoriteNumbers().addAll(list);
            // Reset so that the number is merged only once.
            pendingFavoriteNumber = "";
        }
    }

    public final void removeFavoriteNumber(String favoriteListNumber) {
        // Both shared lists drop the number at once; unlike adding, no load runs before the save.
        ContactsFragment.Companion.getFavoriteNumbers().remove(favoriteListNumber);
        app.contacts.adapter2.FavoritesFragment.Companion.getFavoriteNumbers().remove(favoriteListNumber);

        // The list from ContactsFragment is the one that gets saved.
        presenter.saveFavoriteList(this.getMySharedPref().getUserId(), ContactsFragment.Companion.getFavoriteNumbers());
    }

}
