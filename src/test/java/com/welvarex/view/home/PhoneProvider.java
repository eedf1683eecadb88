/*
 * Backs contact and call-log URIs with an in-memory SQLite database held in a static field, so
 * every provider instance and the test code share one set of tables. reset() must run before any
 * request, since db is null until then, and each call to it discards all earlier rows. Each
 * request picks its table from the URI's first path segment; phone_lookup queries instead join
 * contacts with phones and match the URI's last segment against either number column.
 */
package com.welvarex.view.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone's contacts and call-log providers, which Robolectric does not have: one SQLite table
 * each for contacts, their phone numbers (data/phones), calls, and the phone_lookup filter.
 */
public class PhoneProvider extends ContentProvider {
    static SQLiteDatabase db;

    static void reset() {
        // create(null) opens a database in memory; replacing db drops every row written to the
        // previous one.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER DEFAULT 1, lookup TEXT)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT, data4 TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date INTEGER, duration INTEGER DEFAULT 0, subscription_id TEXT)");
    }

    private static String table(Uri uri) {
        // Only the first segment counts: "contacts" and "data" map to their own tables, and any
        // other first segment lands in calls.
        switch (uri.getPathSegments().get(0)) {
            case "contacts": return "contacts";
            case "data": return "phones";
            default: return "calls";
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if ("phone_lookup".equals(uri.getPathSegments().get(0))) {
            // Both placeholders get the last path segment, so a number matches whether it is
            // stored in data1 or data4. The projection, selection and order passed in are ignored
            // here, and a contact with two matching phone rows yields two rows.
            return db.rawQuery("SELECT c._id, c.display_name, c.lookup, p.data1 AS number FROM contacts c JOIN phones p"
                    + " ON p.contact_id = c._id WHERE p.data1 = ? OR p.data4 = ?",
                    new String[] {uri.getLastPathSegment(), uri.getLastPathSegment()});
        }
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row id returned by insert is appended to the given URI, so a failed insert, which
        // returns -1, gives a URI ending in -1.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
