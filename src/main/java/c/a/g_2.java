package c.a;

import android.app.Service;

public interface g_2 {
  /**
   * Returns the injector used for Service instances.
   */
  b_2<Service> b();
}
