package app.calllog.ui;

/**
 * Sets the presenter of a {@link Sim2CallLogsFragment}.
 */
public final class CallLogsPresenterBinder {

    /**
     * Must run before the fragment's onViewCreated, which attaches the view to this presenter.
     */
    public static void injectPresenter(Sim2CallLogsFragment fragment, CallLogsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
