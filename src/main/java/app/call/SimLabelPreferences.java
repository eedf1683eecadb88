/*
 * Stores one SIM label per phone number, through n() of the base class, under the key
 * "remember_sim_" followed by the number. A Factory creates instances from a Context.
 */
package app.call;

import android.content.Context;
import android.net.Uri;

import b.k.a.m.b_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class SimLabelPreferences extends b_2 {
    public SimLabelPreferences(Context context) {
        super(context);
    }

    public final String getSimLabel(String number) {
        // Returns the label still percent-encoded, as setSimLabel stored it ("SIM 1" reads back as
        // "SIM%201"), or an empty string when none is stored. A number written in two different
        // ways maps to two different keys.
        return this.n().getString("remember_sim_" + number, "");
    }

    public final void setSimLabel(String number, String simLabel) {
        this.n().edit().putString("remember_sim_" + number, Uri.encode(simLabel)).apply();
    }

    public static final class Factory {
        public Factory() {
        }

        public final SimLabelPreferences create(@NotNull Context ctx) {
            return new SimLabelPreferences(ctx);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Factory factory;

    static {
        factory = new Factory((DefaultConstructorMarker) null);
    }
}
