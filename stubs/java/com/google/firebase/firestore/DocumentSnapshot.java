// Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore): a copy of a document's fields
// taken when it was read.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data == null ? null : new LinkedHashMap<>(data);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields, or null when there is no such document. */
    public Map<String, Object> getData() {
        return data == null ? null : new LinkedHashMap<>(data);
    }

    public Object get(String field) {
        // A dotted name is looked up whole here, where Firestore follows the dots into nested
        // maps.
        return data == null ? null : data.get(field);
    }
}
