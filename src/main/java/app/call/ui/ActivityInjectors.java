/*
 * Static setters that assign each dependency of CallMeActivity to its matching field, one field
 * per method, so a CallMeActivity instance can be filled in after it is created. The methods keep
 * no state of their own and can run in any order. Each call overwrites whatever that field held
 * before.
 */
package app.call.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.call.AppPreferences;

import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.data.AppExecutor;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjectors {
  public static void injectActivityInjector(CallMeActivity target,
      DispatchingAndroidInjector<Activity> activityInjector) {
    target.activityInjector = activityInjector;
  }

  public static void injectExecutor(CallMeActivity target, AppExecutor executor) {
    target.executor = executor;
  }

  public static void injectFirestore(CallMeActivity target, FirebaseFirestore firestore) {
    target.firestore = firestore;
  }

  public static void injectFragmentInjector(CallMeActivity target,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    target.fragmentInjector = fragmentInjector;
  }

  public static void injectPrefs(CallMeActivity target, AppPreferences mySharedPref) {
    target.mySharedPref = mySharedPref;
  }
}
