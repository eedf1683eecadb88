/*
 * Static setters that fill a BaseFragment's fragment injector and preferences fields. Each call
 * overwrites one field, and the calls need no particular order.
 */
package app.call.ui;

import androidx.fragment.app.Fragment;

import app.call.AppPreferences;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentInjectors {
  public static void injectFragmentInjector(BaseFragment target,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    target.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void injectPrefs(BaseFragment target, AppPreferences sharedPref) {
    target.mySharedPref = sharedPref;
  }
}
