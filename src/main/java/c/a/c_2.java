/*
 * Framework provider type for the dispatching Android injector, with a static helper that builds
 * one from factory-provider maps.
 */
package c.a;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

public final class c_2<T> implements c.b.c_2<DispatchingAndroidInjector<T>> {
  /**
   * Passes the class-keyed and the string-keyed factory maps unchanged to the library factory's
   * newInstance.
   */
  public static <T> DispatchingAndroidInjector<T> a(
      Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectorFactories,
      Map<String, javax.inject.Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injectorFactoriesWithStringKeys);
  }

  @Override
  public DispatchingAndroidInjector<T> get() {
    throw new UnsupportedOperationException();
  }
}
