package c.b;

/** Factory that always returns the same instance. */
public final class d_2 implements c_2 {
  public final Object a;

  public d_2(Object instance) {
    this.a = instance;
  }

  @Override
  public Object get() {
    return a;
  }

  /** Creates a {@link c_2} that always returns {@code instance}. */
  @SuppressWarnings("unchecked")
  public static <T> c_2<T> a(T instance) {
    // Only this factory rejects null; the public constructor accepts it.
    return new d_2(e_2.c(instance, "instance cannot be null"));
  }
}
