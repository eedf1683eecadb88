/*
 * Injects an OtherStatusPresenter into OtherStatusFragment by writing the fragment's presenter
 * field directly.
 */
package app.status.other;

public final class OtherStatusBinder {

    public static void bindPresenter(final OtherStatusFragment fragment,
                                     final OtherStatusPresenter presenter) {
        fragment.presenter = presenter;
    }
}
