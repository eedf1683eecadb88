/*
 * Pager adapter whose page count comes from the constructor, while only position 0 returns a real
 * screen, a CallHistoryFragment.
 */
package app.callhistory.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.calllog.ui.CallHistoryFragment;

public final class CallLogPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Public and mutable, but assigning it here does not call notifyDataSetChanged.
     */
    public int count;


    public CallLogPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new CallHistoryFragment();
            // Every position after 0 gets an empty Fragment, so with count 2 the second page shows
            // nothing.
            default:
                return new Fragment();
        }


    }
}
