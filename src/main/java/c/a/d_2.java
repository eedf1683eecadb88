/*
 * Declares a component that supplies an Android injector for activities.
 */
package c.a;

import android.app.Activity;

public interface d_2 {
  dagger.android.AndroidInjector<Activity> O();
}
