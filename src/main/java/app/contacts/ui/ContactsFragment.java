/*
 * Hosts a two-page ViewPager, with favorites at page 0 and contacts at page 1, and keeps the tab
 * header (indicator bars, label colors, icons) matched to the page shown. Taps on either tab
 * container, swipes reported by the page-change listener and a SwitchToContactFragment event all
 * lead to selectContactsTab or selectFavoritesTab, which move the pager and restyle the header.
 * Views are looked up through findViewCached, which memoizes them by id in viewCache. The lookups
 * only work once the layout exists, and clearViewCache in onDestroyView drops references to a
 * destroyed layout.
 */
package app.contacts.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.call.ui.BaseFragment;

import com.welvarex.R;
import com.welvarex.data.model.event.Event;
import com.welvarex.data.model.event.SwitchToContactFragment;

import java.util.HashMap;

/**
 * Displays tab-layout views to hold child ViewPager fragments.
 */
public final class ContactsFragment extends BaseFragment {

    /**
     * Routes clicks from the two tab containers by view id. onViewCreated attaches this one
     * listener to both containers, and any other id is ignored.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.clContacts:
                    ContactsFragment.onContactsTabClicked(ContactsFragment.this);
                    break;
                case R.id.clFavorites:
                    ContactsFragment.onFavoritesTabClicked(ContactsFragment.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static entry points shared by the click listener and the page-change listener, so every
     * route to a tab ends in the same select method.
     */
    public static final void onContactsTabClicked(ContactsFragment fragment) {
        fragment.selectContactsTab();
    }

    public static final void onFavoritesTabClicked(ContactsFragment fragment) {
        fragment.selectFavoritesTab();
    }

    /**
     * Shows page 1 with a smooth scroll and moves the indicator bar to contacts. Favorites gets
     * the secondary color and the border star, while contacts gets the watermelon color and the
     * profile icon.
     */
    public final void selectContactsTab() {
        ViewPager vpPager = (ViewPager) findViewCached(R.id.vpPager);
        // When the item actually changes, the pager's onPageSelected callback below calls this
        // method again, so the styling is applied twice and ends in the same state.
        vpPager.setCurrentItem(1, true);
        View viewSelectedFavorites = findViewCached(R.id.viewSelectedFavorites);
        viewSelectedFavorites.setVisibility(View.INVISIBLE);
        View viewSelectedContacts = findViewCached(R.id.viewSelectedContacts);
        viewSelectedContacts.setVisibility(View.VISIBLE);

        // Color and drawable lookups need a context, so each is guarded by getActivity. When
        // detached, the labels keep their old colors and both icons are set to null.
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            int color = ContextCompat.getColor(activity, R.color.secondary_text_color);
            TextView tvFavorites = (TextView) findViewCached(R.id.tvFavorites);
            tvFavorites.setTextColor(color);
        }

        ImageView ivFavorites = (ImageView) findViewCached(R.id.ivFavorites);
        ivFavorites.setImageDrawable((getActivity() != null) ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_star_border_black_24dp) : null);

        if (getActivity() != null) {
            Activity activity = getActivity();
            int color = activity.getColor(R.color.watermelon);
            TextView tvMyContacts = (TextView) findViewCached(R.id.tvMyContacts);
            tvMyContacts.setTextColor(color);
        }

        ImageView ivContacts = (ImageView) findViewCached(R.id.ivContacts);
        ivContacts.setImageDrawable((getActivity() != null) ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_menu_profile) : null);
    }

    /**
     * Mirror of selectContactsTab for page 0. It resolves colors and drawables through
     * getResources without an activity check, so it relies on the fragment being attached.
     */
    public final void selectFavoritesTab() {
        ViewPager vpPager = (ViewPager) findViewCached(R.id.vpPager);
        vpPager.setCurrentItem(0, true);
        View viewSelectedFavorites = findViewCached(R.id.viewSelectedFavorites);
        viewSelectedFavorites.setVisibility(View.VISIBLE);
        View viewSelectedContacts = findViewCached(R.id.viewSelectedContacts);
        viewSelectedContacts.setVisibility(View.INVISIBLE);
        TextView tvFavorites = (TextView) findViewCached(R.id.tvFavorites);
        tvFavorites.setTextColor(getResources().getColor(R.color.watermelon));
        ImageView ivFavorites = (ImageView) findViewCached(R.id.ivFavorites);
        ivFavorites.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_black_24dp));
        TextView tvMyContacts = (TextView) findViewCached(R.id.tvMyContacts);
        tvMyContacts.setTextColor(getResources().getColor(R.color.secondary_text_color));
        ImageView ivContacts = (ImageView) findViewCached(R.id.ivContacts);
        ivContacts.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_contacts_un_selected));
    }

    /**
     * Only inflates the layout. The listeners and the adapter are wired in onViewCreated, once
     * getView can return this layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onEventReceived(Event event) {
        super.onEventReceived(event);

        // Any other event type is left to the base class.
        if (event instanceof SwitchToContactFragment) {
            selectContactsTab();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout clContacts = (ConstraintLayout) findViewCached(R.id.clContacts);
        clContacts.setOnClickListener(tabClickListener);
        ConstraintLayout clFavorites = (ConstraintLayout) findViewCached(R.id.clFavorites);
        clFavorites.setOnClickListener(tabClickListener);
        ViewPager vpPager = (ViewPager) findViewCached(R.id.vpPager);
        // Keeps up to three pages on each side alive. With only two pages, both stay created.
        vpPager.setOffscreenPageLimit(3);
        // The child fragment manager makes the page fragments belong to this fragment, not to the
        // activity.
        vpPager.setAdapter(new ContactsPagerAdapter(getChildFragmentManager()));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps a swipe onto the tab styling. Position 0 is favorites, and every other
                // position is treated as contacts.
                if (position == 0) {
                    ContactsFragment.onFavoritesTabClicked(ContactsFragment.this);
                } else {
                    ContactsFragment.onContactsTabClicked(ContactsFragment.this);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views tied to the destroyed layout, so a recreated view is not styled
        // through stale references.
        clearViewCache();
    }

    // Caches views by id until the view is destroyed
    public View findViewCached(int id) {
        // The map is created lazily, so it stays null until the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        // A cache miss and an id that resolved to null look the same, so an id absent from the
        // layout is searched again on each call.
        View cachedView = ((View) viewCache.get(Integer.valueOf(id)));
        if (cachedView == null) {
            View view = getView();
            // Before the view exists, or after it is gone, there is nothing to search, so null is
            // returned and nothing is cached. Callers cast and use the result directly.
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Raw map from Integer view id to View, shared by findViewCached and clearViewCache.
     */
    public HashMap viewCache;
}
