/*
 * Declares a component that supplies a b_2 injector for plain objects.
 */
package c.a;

public interface e_2 {
  b_2<Object> a();
}
