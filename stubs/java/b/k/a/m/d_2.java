package b.k.a.m;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the contacts reader of an outside contacts-and-calls library (not served here),
 * under the obfuscated names CallManager calls: b_4.b(context, cursor) turns the phone rows that
 * b.k.a.l.d_2.h loads into one contact per contact id, with its name and its numbers (formatting
 * removed), and closes the cursor.
 */
public final class d_2 {

    public static final class b_4 {

        public static ArrayList<b.k.a.o.c_2> b(Context context, Cursor cursor) {
            Map<Long, String> names = new LinkedHashMap<>();
            Map<Long, ArrayList<String>> numbers = new LinkedHashMap<>();
            if (cursor != null) {
                try (Cursor rows = cursor) {
                    while (rows.moveToNext()) {
                        long id = rows.getLong(rows.getColumnIndexOrThrow(Phone.CONTACT_ID));
                        String number = rows.getString(rows.getColumnIndexOrThrow(Phone.NUMBER));
                        if (number == null) continue;
                        names.put(id, rows.getString(rows.getColumnIndexOrThrow(Phone.DISPLAY_NAME)));
                        numbers.computeIfAbsent(id, k -> new ArrayList<>()).add(PhoneNumberUtils.normalizeNumber(number));
                    }
                }
            }
            ArrayList<b.k.a.o.c_2> contacts = new ArrayList<>();
            for (Map.Entry<Long, ArrayList<String>> entry : numbers.entrySet()) {
                contacts.add(new b.k.a.o.c_2(names.get(entry.getKey()), entry.getValue()));
            }
            return contacts;
        }
    }
}
