/*
 * Holds one app-wide RxJava BehaviorSubject of StatusState, created empty when the class loads.
 * Each new subscriber first receives the latest event pushed, if there is one, and then every
 * later event.
 */
package app.call;

import io.reactivex.subjects.BehaviorSubject;

import org.jetbrains.annotations.NotNull;

public final class StatusStreams {
    public static final BehaviorSubject<StatusState> statusSubject;

    @NotNull
    public static final BehaviorSubject<StatusState> getStatusSubject() {
        return statusSubject;
    }

    static {
        statusSubject = BehaviorSubject.create();
    }
}
