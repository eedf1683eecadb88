package c.b;

/** A dependency injection framework-capable {@link javax.inject.Provider}. */
public interface c_2<T> extends javax.inject.Provider<T> {}
