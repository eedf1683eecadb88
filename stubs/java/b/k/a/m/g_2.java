package b.k.a.m;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

/**
 * Stand-in for the contact look-up helper of an outside contacts-and-calls library (not served
 * here), under the obfuscated names CallManager calls: the photo of the contact that has a phone
 * number, through the Contacts provider's phone look-up. (The name comes from lookupContactName.)
 */
public class g_2 {
    private final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    /** The photo URI of the contact with this number, or "" when there is none. */
    public String b(String number) {
        String photoUri = lookUp(number, PhoneLookup.PHOTO_URI);
        return photoUri != null ? photoUri : "";
    }

    private String lookUp(String number, String column) {
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
