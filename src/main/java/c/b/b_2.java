package c.b;

/**
 * Caches the delegate's first result. The sentinel c_4 marks an empty cache, so a null result is
 * cached too.
 */
public final class b_2 implements javax.inject.Provider {
  public static final Object c_4 = new Object();

  public volatile javax.inject.Provider a;
  public volatile Object b = c_4;

  public b_2(javax.inject.Provider delegate) {
    this.a = delegate;
  }

  @Override
  public Object get() {
    Object result = b;
    // Double-checked locking; the unlocked read works only because b is volatile.
    if (result == c_4) {
      synchronized (this) {
        result = b;
        if (result == c_4) {
          result = a.get();
          // Fails if a reentrant get already stored a different value.
          b = b(b, result);

          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it available for garbage collection. */
          a = null;
        }
      }
    }
    return result;
  }

  /** Returns a {@link javax.inject.Provider} that caches the value from the given delegate. */
  @SuppressWarnings("unchecked")
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> a(P delegate) {
    e_2.b(delegate);
    // Already caching, so wrapping it again would only add a second layer.
    if (delegate instanceof b_2) {
      return (javax.inject.Provider<T>) delegate;
    }
    return new b_2(delegate);
  }

  /**
   * Checks that a recursive call did not already store a different value.
   */
  public static Object b(Object currentInstance, Object newInstance) {
    // Reentry is allowed if nothing is stored yet or the same instance is returned.
    boolean isReentrant =
        !(currentInstance == c_4) && currentInstance != newInstance;
    if (isReentrant) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + currentInstance + " & " + newInstance + ". This is likely "
          + "due to a circular dependency.");
    }
    return newInstance;
  }
}
