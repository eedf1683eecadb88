/*
 * Injects an ImportantStatusPresenter into an ImportantStatusFragment by writing the fragment's
 * presenter field directly.
 */
package app.melrato;

public final class RingOptionsBinder {

    public static void bindPresenter(final ImportantStatusFragment fragment,
                                     final ImportantStatusPresenter presenter) {
        fragment.presenter = presenter;
    }
}
