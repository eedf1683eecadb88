// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served): an
// in-memory document store that plays the app's server in runs and tests. Only what the app calls.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

/** One process-wide store of collections, each a map of document id to the document's fields. */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Any path is accepted here, where Firestore throws IllegalArgumentException for a
        // collection path with an even number of segments.
        return new CollectionReference(this, collectionPath);
    }

    /** The documents of a collection, created empty when first asked for. Callers hold the lock. */
    Map<String, Map<String, Object>> documents(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, path -> new LinkedHashMap<>());
    }
}
