package b.k.a.m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the preferences base class of an outside contacts-and-calls library (not served
 * here), under the obfuscated name SimLabelPreferences extends: it opens the library's own
 * preferences file, which n() hands out.
 */
public class b_2 {
    private final SharedPreferences prefs;

    public b_2(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public final SharedPreferences n() {
        return prefs;
    }
}
