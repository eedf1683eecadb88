/*
 * Declares a component that supplies an Android injector for AndroidX fragments.
 */
package c.a.h;

import androidx.fragment.app.Fragment;

public interface b_2 {
  dagger.android.AndroidInjector<Fragment> K();
}
