/*
 * Declares a component that supplies an Android injector for broadcast receivers.
 */
package c.a;

import android.content.BroadcastReceiver;

public interface f_2 {
  dagger.android.AndroidInjector<BroadcastReceiver> a();
}
