package app.melrato;

/**
 * Sets the presenter into the fragment's field; must run before the fragment uses it.
 */
public final class RingOptionsBinder {

    public static void bindPresenter(final MelraToFragment fragment,
                                     final MelraToPresenter presenter) {
        fragment.presenter = presenter;
    }
}
