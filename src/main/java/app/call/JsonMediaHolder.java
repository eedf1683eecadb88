/*
 * Holds one OkHttp MediaType for UTF-8 JSON, parsed once when the class loads, and a shared
 * ConfigHelper that returns that type and builds SimLabelPreferences objects.
 */
package app.call;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;

public final class JsonMediaHolder {
    public static final MediaType JSON_MEDIA_TYPE;

    public static final ConfigHelper helper;

    public static final class ConfigHelper {
        public ConfigHelper() {
        }

        @NotNull
        public final SimLabelPreferences getSimLabelPreferences(@NotNull Context ctx) {
            // Builds a new SimLabelPreferences on every call, from the application context rather
            // than from ctx itself, so the object does not keep a short-lived context such as an
            // Activity.
            return SimLabelPreferences.factory.create(ctx.getApplicationContext());
        }

        public final MediaType getMediaType() {
            return JsonMediaHolder.getJsonMediaType();
        }

        public ConfigHelper(DefaultConstructorMarker marker) {
            this();
        }

    }

    @NotNull
    public static final MediaType getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    static {
        JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        helper = new ConfigHelper((DefaultConstructorMarker) null);
    }

}
