/*
 * Supplies the pages of the status pager; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
 * visible page reaches the resumed state.
 */
package app.status.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.melrato.ImportantStatusFragment;
import app.status.other.OtherStatusFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StatusPagerAdapter extends FragmentStatePagerAdapter {

    public StatusPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }

    public int getCount() {
        // The pager calls getItem only for positions below this count, here just position 0.
        return 1;
    }

    public Fragment getItem(int position) {
        return position != 0 ? new OtherStatusFragment() : new ImportantStatusFragment();
    }
}
