package c.b;

/** A dependency injection framework-capable {@link g.a.a}. */
public interface c_2<T> extends g.a.a<T> {}
