/*
 * Drives one call-history page from event-bus events and edits the favorites and blocked-number
 * lists shared with ContactsFragment and FavoritesFragment. A CallLogEvent, posted on resume, on
 * becoming visible or in answer to UpdateUIEvent, shows the progress overlay. A
 * CallHistoryLoadedEvent then installs a new CallHistoryAdapter over CallHistoryFragment's full
 * log list with argument 2, swaps the empty animation and the list, and hides the overlay.
 * addToFavorites stores a pending number and asks the presenter to load; the presenter's callback
 * into showFavorites merges, saves and republishes the list. Views are cached in viewCache for the
 * life of one view hierarchy.
 */
package app.calllog.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvarex.R;
import com.welvarex.data.model.event.CallHistoryLoadedEvent;
import com.welvarex.data.model.event.CallLogEvent;
import com.welvarex.data.model.event.Event;
import com.welvarex.data.model.event.UpdateUIEvent;
import com.welvarex.utils.NoCrashLinearLayoutManager;

import app.call.ui.BaseFragment;
import app.call.ui.CallMeActivity;
import app.callhistory.view.CallHistoryAdapter;
import app.contacts.adapter2.ContactsFragment;
import app.contacts.adapter2.FavoritesFragment;

import io.paperdb.Paper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the call history list and keeps the favorites and blocked
 * number lists in sync through {@link CallLogsPresenter}.
 */
public final class Sim2CallLogsFragment extends BaseFragment implements CallLogsView {

    /**
     * Assigned from outside. onViewCreated dereferences it, so it must be set before the view is
     * created.
     */
    public CallLogsPresenter presenter;
    /**
     * Holds the number from addToFavorites until the next showFavorites merges it. "" means
     * nothing is pending, and a failed load leaves it set.
     */
    public String pendingFavoriteNumber = "";

    /**
     * Nothing is set up or released when the view is attached.
     */
    public void onViewAttached() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both call-log fragments inflate this same layout, so the view ids used below are shared
        // with Sim1CallLogsFragment.
        return inflater.inflate(R.layout.fragment_call_logs, container, false);
    }

    @Override
    public void onEventReceived(Event event) {
        super.onEventReceived(event);

        if(event instanceof CallHistoryLoadedEvent) {
            // These lookups return null once the view is destroyed, so this branch needs a live
            // view hierarchy.
            LottieAnimationView lavEmpty = (LottieAnimationView) findViewCached(R.id.lavEmpty);
            RecyclerView rvCallHistory = (RecyclerView) findViewCached(R.id.rvCallHistory);
            // The empty animation shows when the history holds no entry; one entry is enough for
            // the list to be shown.
            if (CallHistoryFragment.Companion.getAllCallLogs().isEmpty()) {
                lavEmpty.setVisibility(View.VISIBLE);
                rvCallHistory.setVisibility(View.GONE);
            } else {
                lavEmpty.setVisibility(View.GONE);
                rvCallHistory.setVisibility(View.VISIBLE);
            }

            // A new adapter is built on every CallHistoryLoadedEvent. The adapter can hide the
            // progress view through this callback.
            rvCallHistory.setAdapter(new CallHistoryAdapter(getMySharedPref(), this, CallHistoryFragment.Companion.getAllCallLogs(), 2, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Shares the app only when the host is a CallMeActivity; with any other host,
                    // or none, the callback does nothing.
                    if (getActivity() instanceof CallMeActivity) {
                        ((CallMeActivity) getActivity()).shareApp();
                    }
                    // Unit.INSTANCE is the value a Kotlin () -> Unit expects back when it is
                    // implemented from Java.
                    return Unit.INSTANCE;
                }
            }));

            // The progress view is hidden once the history has loaded, whether or not the list is
            // empty.
            ConstraintLayout clProgress = (ConstraintLayout) findViewCached(R.id.clProgress);
            clProgress.setVisibility(View.GONE);
        } else if(event instanceof CallLogEvent) {
            // CallLogEvent marks a reload, so the progress view stays visible until the next
            // CallHistoryLoadedEvent.
            ConstraintLayout clProgress = (ConstraintLayout) findViewCached(R.id.clProgress);
            clProgress.setVisibility(View.VISIBLE);
        }  else if(event instanceof UpdateUIEvent) {
            // An UI update is handled by requesting the call log again, as onResume does.
            EventBus.getDefault().post(new CallLogEvent());
        }
    }

    public void onViewDetached() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume asks for the call log again, so the list reflects calls made while the
        // fragment was paused.
        EventBus.getDefault().post(new CallLogEvent());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must already be set through CallLogsPresenterBinder, or this call throws.
        presenter.attachView(this);
        RecyclerView rvCallHistory = (RecyclerView) findViewCached(R.id.rvCallHistory);
        // Set once per view hierarchy; later history loads swap only the adapter, never the layout
        // manager.
        rvCallHistory.setLayoutManager(new NoCrashLinearLayoutManager(getActivity()));
        ConstraintLayout clProgress = (ConstraintLayout) findViewCached(R.id.clProgress);
        // Progress shows from the start until the first history load arrives.
        clProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Only becoming visible triggers a reload. Becoming hidden posts nothing.
            EventBus.getDefault().post(new CallLogEvent());
        }
    }

    @Override
    public void onError(String msg, Throwable e) {
    }

    @Override
    public void showProgress() {
    }

    /**
     * The presenter calls this ahead of each favorites result; progress here is shown and hidden
     * by bus events instead.
     */
    @Override
    public void hideProgress() {
    }

    /**
     * Replaces both shared favorites lists with the loaded list. Returns without changes once the
     * fragment is detached.
     */
    @Override
    public void showFavorites(List<String> list) {
        if (getActivity() == null) {
            return;
        }

        // Clearing first makes the loaded list replace the old contents instead of merging with
        // them.
        ContactsFragment.Companion.getFavoriteNumbers().clear();
        FavoritesFragment.Companion.getFavoriteNumbers().clear();

        // Keep the number just added to favorites when the loaded list does not have it yet
        if (!TextUtils.isEmpty(pendingFavoriteNumber) && !list.contains(pendingFavoriteNumber)) {
            // Example: a stored [300, 400] with 500 pending becomes [300, 400, 500], while 400
            // pending leaves it unchanged.
            list.add(pendingFavoriteNumber);
        }

        // The list sent here already holds the pending number, so it is saved along with the
        // loaded favorites.
        presenter.saveFavoriteList(getMySharedPref().getUserId(), list);

        // Both shared lists receive the same entries, in the same order, as the saved list.
        ContactsFragment.Companion.getFavoriteNumbers().addAll(list);
        FavoritesFragment.Companion.getFavoriteNumbers().addAll(list);

        // Cleared so the pending number is merged into one load only.
        pendingFavoriteNumber = "";
    }

    /**
     * Records the number as pending, then fetches favorites; showFavorites merges and saves it. A
     * number already present is not added twice here.
     */
    public final void addToFavorites(String favoriteListNumber) {
        pendingFavoriteNumber = favoriteListNumber;

        if (!FavoritesFragment.Companion.getFavoriteNumbers().contains(favoriteListNumber)) {
            // ContactsFragment's list is left alone here and gets the number when showFavorites
            // refills it.
            FavoritesFragment.Companion.getFavoriteNumbers().add(favoriteListNumber);
        }

        // A failed load goes to onError and leaves the pending number in place for a later
        // successful load.
        presenter.loadFavoriteList();
    }

    /**
     * The ContactsFragment list, after removal, is what gets sent as the new favorites.
     */
    public final void removeFromFavorites(String favoriteListNumber) {
        ContactsFragment.Companion.getFavoriteNumbers().remove(favoriteListNumber);
        FavoritesFragment.Companion.getFavoriteNumbers().remove(favoriteListNumber);

        // The save follows the removal, so the list sent no longer holds the number.
        presenter.saveFavoriteList(getMySharedPref().getUserId(), ContactsFragment.Companion.getFavoriteNumbers());
    }

    /**
     * An empty or already blocked number is not added, but the list is still sent and stored.
     */
    public final void addToBlockedList(String blockedListNumber) {
        // When the fragment is detached, nothing is added, sent or written to Paper.
        if (getActivity() == null) {
            return;
        }

        if (!TextUtils.isEmpty(blockedListNumber) && !ContactsFragment.Companion.getBlockedNumbers().contains(blockedListNumber)) {
            ContactsFragment.Companion.getBlockedNumbers().add(blockedListNumber);
        }

        presenter.saveBlockedList(getMySharedPref().getUserId(), ContactsFragment.Companion.getBlockedNumbers());
        // The list is also written locally under this key, in addition to being sent.
        Paper.book().write("blocked_list", ContactsFragment.Companion.getBlockedNumbers());
    }

    // Caches views by id until the view is destroyed
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // Integer.valueOf boxes the id explicitly, so get and put use the same key type.
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // Before onCreateView returns, or after onDestroyView, there is no root view; null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A null result for an id absent from the layout is cached too. It counts as a miss
            // next time, so that id is looked up again.
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void clearViewCache() {
        // Does nothing when no lookup has created the cache yet.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a recreated view never gets views from the destroyed layout.
        clearViewCache();
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public final void setEmptyViewVisibility(int visible) {
        // Throws NullPointerException without a live view, because findViewCached then returns
        // null.
        LottieAnimationView lavEmpty = (LottieAnimationView) findViewCached(R.id.lavEmpty);
        lavEmpty.setVisibility(visible);
    }

    /**
     * Maps an Integer view id to its View and is created on first lookup.
     */
    public HashMap viewCache;
}
