/*
 * Shows the second onboarding step by inflating fragment_onboarding_step_two without attaching it
 * to the container. A raw HashMap named cachedViews is emptied after the base class destroys the
 * view. The null check covers the case where it was never created.
 */
package app.ui.onboarding.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.call.ui.BaseFragment;

import com.welvarex.R;

import java.util.HashMap;

public final class OnboardingStepTwoFragment extends BaseFragment {

    public HashMap cachedViews;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.fragment_onboarding_step_two, container, false);
    }

    /**
     * Null-safe, so destroying the view before the map is assigned causes no error.
     */
    public void clearViewCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
