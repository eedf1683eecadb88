package c.a;

import android.app.Activity;

public interface d_2 {
  /**
   * Returns the injector used for Activity instances.
   */
  b_2<Activity> O();
}
