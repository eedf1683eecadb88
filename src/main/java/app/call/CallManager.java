/*
 * Keeps the current Call, a stored state int and the current InCallService in static fields, and
 * exposes operations on them through the single CallActions instance held in actions. Each action
 * reads the static fields again when it runs, so it works on whatever call is current at that
 * moment, and the call-based actions do nothing when there is none. resolveContactName builds a
 * CallContact from the call's tel: handle. It first tries a direct name lookup and, if that gives
 * back only the number, scans contact entries in the background; on each path it hands the contact
 * to the callback once.
 */
package app.call;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.InCallService;

import com.welvarex.data.model.CallContact;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Stores a reference to the current call and its in-call service,
 * and provides helper functions to interact with the current call.
 */
public final class CallManager {
    /**
     * Public and static; no code in this class assigns these three fields, so they hold whatever
     * value was last written to them.
     */
    public static Call currentCall;
    /**
     * Returned unchanged by getStoredState(), and kept apart from the live value that
     * getCallState() reads from the call.
     */
    public static int currentState;
    public static InCallService currentService = null;

    public static final class CallActions {
        public CallActions() { }

        public final Call getCall()  {
            return CallManager.getCurrentCall();
        }

        public final InCallService getInCallService() {
            return CallManager.getCurrentInCallService();
        }

        public final int getCallState() {
            // Reports STATE_DISCONNECTED when there is no call, so a missing call and an ended
            // call look the same to callers.
            return getCall() == null ? Call.STATE_DISCONNECTED : getCall().getState();
        }

        public final int getStoredState() {
            return CallManager.getCurrentState();
        }

        public final void answer() {
            Call call = getCall();
            // Video state 0 is the platform's audio-only value, so the call is answered without
            // video.
            if (call != null) call.answer(0);
        }

        public final void rejectOrDisconnect() {
            // A ringing call is rejected without a text reply; a call in any other state is hung
            // up with disconnect().
            if (getCall() != null)
                if (getCall().getState() == Call.STATE_RINGING)
                    getCall().reject(false, null);
                else
                    getCall().disconnect();
        }

        /**
         * Disconnects every call the service tracks, not only currentCall, and does nothing when
         * no service is set.
         */
        public final void disconnectAll() {
            InCallService service = getInCallService();
            if (service != null) {
                Iterable<Call> calls = service.getCalls();
                if (calls != null)
                    for (Call call : calls) {
                        call.disconnect();
                    }
            }
        }

        public final void sendDtmf(char c) {
            Call call = getCall();
            // The tone starts and then stops straight away, giving one short tone per character;
            // for example, sendDtmf('5') acts as a single key press.
            if (call != null) call.playDtmfTone(c);
            Call call1 = getCall();
            if (call1 != null) call1.stopDtmfTone();
        }

        /**
         * The callback is registered on whichever call is current now. removeCallback reaches that
         * same call only while it is still current.
         */
        public final void addCallback(Call.Callback callback) {
            if (this.getCall() != null) {
                Call call = this.getCall();
                call.registerCallback(callback);
            }
        }

        public final void removeCallback(Call.Callback callback) {
            if (this.getCall() != null) {
                Call call = this.getCall();
                call.unregisterCallback(callback);
            }
        }

        /**
         * With no call, no details or no handle, or a handle that is not a tel: URI (such as a SIP
         * address), the callback gets the empty contact at once.
         */
        public final void resolveContactName(@NotNull final Context context, @NotNull final Function1<? super CallContact, Unit> callback) {
            final CallContact contact = new CallContact("", "", "");
            if (this.getCall() == null || getCall().getDetails() == null || getCall().getDetails().getHandle() == null) {
                callback.invoke(contact);
                return;
            }
            // Decoding turns percent escapes back into characters, so "tel:%2B12" becomes
            // "tel:+12" and the number keeps its plus sign.
            final String uri = Uri.decode(getCall().getDetails().getHandle().toString());

            if (StringsKt.startsWith(uri, "tel:", false)) {
                // The third argument is returned only when "tel:" is missing, which the check
                // above rules out, so the result is always the text after the scheme.
                String number = StringsKt.substringAfter(uri, "tel:", uri);
                contact.setNumber(number);
                contact.setName(MissedCallNotifierKt.lookupContactName(context, number));
                contact.setPhotoUri(new b.k.a.m.g_2(context).b(number));

                // A name equal to the number counts as no match; only in that case does the slower
                // scan below run.
                if (!Intrinsics.areEqual(contact.getName(), contact.getNumber())) {
                    callback.invoke(contact);
                    return;
                }
                final Cursor cursor = b.k.a.l.d_2.h(context).loadInBackground();
                // No name was found for the number: search the contacts cursor in the background
                b.k.a.m.c_2.a(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Finds the first entry whose first number equals contact.getNumber()
                        // exactly. A number stored with different formatting does not match, and
                        // when nothing matches, the name from the earlier lookup stays in place.
                        Iterator<b.k.a.o.c_2> iterator = b.k.a.m.d_2.b_4.b(context, cursor).iterator();
                        b.k.a.o.c_2 entry;
                        do {
                            if (!iterator.hasNext()) {
                                entry = null;
                                break;
                            }
                            entry = iterator.next();
                        } while (!Intrinsics.areEqual((String) CollectionsKt.first(entry.c()), contact.getNumber()));

                        b.k.a.o.c_2 match = entry;
                        if (match != null) {
                            contact.setName(match.b());
                        }
                        // Runs after the scan whether or not a match was found, so the caller gets
                        // the contact on this path too.
                        callback.invoke(contact);
                        return Unit.INSTANCE;
                    }
                });
            } else {
                callback.invoke(contact);
            }
        }

        public CallActions(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Call getCurrentCall() {
        return currentCall;
    }

    public static final int getCurrentState() {
        return currentState;
    }

    public static final InCallService getCurrentInCallService() {
        return currentService;
    }

    /**
     * The one shared CallActions instance, created when the class loads; it keeps no fields of its
     * own.
     */
    public static final CallManager.CallActions actions;
    static {
        actions = new CallManager.CallActions((DefaultConstructorMarker) null);
    }
}
