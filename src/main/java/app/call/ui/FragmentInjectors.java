package app.call.ui;

import androidx.fragment.app.Fragment;

import app.call.AppPreferences;

import dagger.android.DispatchingAndroidInjector;

/**
 * Fills BaseFragment's fields directly, so every subclass receives them through the shared base
 * fields.
 */
public final class FragmentInjectors {
  public static void setFragmentInjector(BaseFragment target,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    target.fragmentInjector = fragmentInjector;
  }

  public static void setSharedPref(BaseFragment target, AppPreferences sharedPref) {
    target.sharedPref = sharedPref;
  }
}
