// Stand-in for Firestore's Query (see FirebaseFirestore): the documents of one collection, kept
// when a field holds one of the given values.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final String field;
    private final List<?> values;

    Query(FirebaseFirestore firestore, String path, String field, List<?> values) {
        this.firestore = firestore;
        this.path = path;
        this.field = field;
        this.values = values;
    }

    public Query whereIn(String field, List<?> values) {
        // Replaces any earlier filter and takes an empty list, where Firestore combines filters
        // and rejects an empty list.
        return new Query(firestore, path, field, new ArrayList<>(values));
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> document : firestore.documents(path).entrySet()) {
                if (field == null || values.contains(document.getValue().get(field))) {
                    found.add(new DocumentSnapshot(document.getKey(), document.getValue()));
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
