/*
 * Hosts a ViewPager of status pages under a tab header, keeping the header's indicator bars and
 * label colors in step with the pager. Views are looked up through a per-fragment cache that
 * onDestroyView empties. onViewCreated wires the adapter, a click listener, a page-change listener
 * and a subscription to a shared status event stream that requests the first page when an event
 * names the "Important" tab.
 */
package app.status.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.call.StatusState;
import app.call.StatusStreams;

import com.welvarex.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StatusFragment extends Fragment {
    /**
     * Maps a view id to the looked-up View; created lazily and emptied when the view hierarchy is
     * destroyed.
     */
    public HashMap findViewCache;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Moves the pager to page 0 with a smooth scroll, shows the important indicator, hides the
     * other one and recolors both labels.
     */
    public final void selectImportantTab() {
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.vpStatus);
        viewPager.setCurrentItem(0, true);
        View viewSelectedOthers = findCachedViewById(R.id.viewSelectedOthers);
        // Throws if the cached lookup returned null, for example when called before the view
        // exists.
        Intrinsics.checkExpressionValueIsNotNull(viewSelectedOthers, "viewSelectedOthers");
        viewSelectedOthers.setVisibility(View.INVISIBLE);
        View viewSelectedImportant = findCachedViewById(R.id.viewSelectedImportant);
        Intrinsics.checkExpressionValueIsNotNull(viewSelectedImportant, "viewSelectedImportant");
        viewSelectedImportant.setVisibility(View.VISIBLE);
        // Colors are applied only while the fragment is attached; with getActivity null the labels
        // keep their old colors.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((TextView) findCachedViewById(R.id.tvOthers)).setTextColor(ContextCompat.getColor(activity, R.color.secondary_text_color));
        }
        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            ((TextView) findCachedViewById(R.id.tvImportant)).setTextColor(currentActivity.getColor(R.color.watermelon));
        }
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached View for id, else looks it up under the fragment's root view and caches
     * it. Returns null without caching when there is no root view yet; a lookup that finds nothing
     * stores null, so the next call searches again.
     */
    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        this.findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    /**
     * Disposes for good; onDestroyView already ended each view's tab-event subscription.
     */
    public void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }

    /**
     * Clears the cache so a recreated view hierarchy never gets views from the old one, and ends
     * the tab-event subscription onViewCreated made for this view.
     */
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
        this.disposables.clear();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.vpStatus);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "vpStatus");
        FragmentManager fragmentManager = getChildFragmentManager();
        // The child fragment manager keeps the pages inside this fragment rather than the
        // activity.
        viewPager.setAdapter(fragmentManager != null ? new StatusPagerAdapter(fragmentManager) : null);
        setupClickListeners();
        ((ViewPager) findCachedViewById(R.id.vpStatus)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Only page 0 updates the header; selecting another page leaves indicators and colors
            // as they are.
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectImportantTab();
                }
            }
        });
        // Switch back to the first page when a tab event for "Important" arrives.
        this.disposables.add(StatusStreams.getStatusSubject().subscribe(new Consumer<StatusState>() {
            public final void accept(StatusState state) {
                if (state instanceof StatusState.SelectTab) {
                    // Posting queues the work on the UI thread behind pending layout, whatever
                    // thread the stream emits on.
                    view.findViewById(R.id.vpStatus).post(new Runnable() {
                        public final void run() {
                            ViewGroup pager = view.findViewById(R.id.vpStatus);
                            Intrinsics.checkExpressionValueIsNotNull(pager, "view.vpStatus");
                            // With no child page yet the event is ignored, not retried.
                            if (pager.getChildCount() >= 1) {
                                String tab = ((StatusState.SelectTab) state).getTab();
                                // A null tab or any other name leaves the page unchanged.
                                if (tab != null && tab.equals("Important")) {
                                    ViewPager statusPager = (ViewPager) StatusFragment.this.findCachedViewById(R.id.vpStatus);
                                    Intrinsics.checkExpressionValueIsNotNull(statusPager, "vpStatus");
                                    // The header follows through onPageSelected only when this
                                    // actually changes the page.
                                    statusPager.setCurrentItem(0);
                                }
                            }
                        }
                    });
                }
            }
        }));
    }

    /**
     * Only the important header area gets a listener; it runs the same update as selecting page 0.
     */
    public final void setupClickListeners() {
        findCachedViewById(R.id.clImportant).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clicked) {
                selectImportantTab();
            }
        });
    }

}
