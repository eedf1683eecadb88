/*
 * Injector contract that injects into one instance, with a nested factory that creates it for a
 * given instance.
 */
package c.a;

public interface b_2<T> {
  void inject(T instance);

  interface a<T> {
    b_2<T> create(T instance);
  }
}
