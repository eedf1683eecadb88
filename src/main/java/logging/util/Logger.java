/*
 * Forwards start-up screen messages to Timber's debug level through one static helper that cannot
 * be instantiated.
 */
package logging.util;

import timber.log.Timber;

/**
 * One-line log messages of the start-up screen, written to the debug log.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
