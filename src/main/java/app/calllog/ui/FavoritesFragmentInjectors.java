package app.calllog.ui;

public final class FavoritesFragmentInjectors {
  /**
   * Writes the presenter field directly, so it must stay non-private.
   */
  public static void injectPresenter(FavoritesFragment target, FavoritesPresenter presenter) {
    target.presenter = presenter;
  }
}
