package c.a;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

public final class c_2<T> implements c.b.c_2<DispatchingAndroidInjector<T>> {
  /**
   * Both maps are passed unchanged to the new injector, one keyed by Class and one by String.
   */
  public static <T> DispatchingAndroidInjector<T> a(
      Map<Class<?>, javax.inject.Provider<b_2.a<?>>> injectorFactories,
      Map<String, javax.inject.Provider<b_2.a<?>>> injectorFactoriesWithStringKeys) {
    return new DispatchingAndroidInjector<>(injectorFactories, injectorFactoriesWithStringKeys);
  }

  /**
   * Always throws, so only the static method a builds the injector.
   */
  @Override
  public DispatchingAndroidInjector<T> get() {
    throw new UnsupportedOperationException();
  }
}
