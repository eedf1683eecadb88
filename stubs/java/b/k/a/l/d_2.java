package b.k.a.l;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.loader.content.CursorLoader;

/**
 * Stand-in for a context helper of an outside contacts-and-calls library (not served here), under
 * the obfuscated names CallManager calls: h(context) gives a loader of every phone number in the
 * Contacts provider with its contact's id and name, which b.k.a.m.d_2.b_4.b reads into contacts.
 */
public final class d_2 {

    public static CursorLoader h(Context context) {
        return new CursorLoader(context, Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.CONTACT_ID);
    }
}
