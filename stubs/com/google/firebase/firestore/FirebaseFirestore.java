// Stand-in for Cloud Firestore (not served here, and its server can't be reached): one shared
// document store held in memory, with only the members that the app calls.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, Map<String, Object>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        Map<String, Object> documents = collections.get(path);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(path, documents);
        }
        return new CollectionReference(documents);
    }

    /**
     * The store is local, so there is no network to disable.
     */
    public void disableNetwork() {
    }
}
