/*
 * Declares a component that supplies an Android injector for services.
 */
package c.a;

import android.app.Service;

public interface g_2 {
  dagger.android.AndroidInjector<Service> b();
}
