// Stand-in for Cloud Firestore: the documents that a query found (see Query).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {
    private final List<Object> documents;

    QuerySnapshot(List<Object> documents) {
        this.documents = documents;
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> objects = new ArrayList<>();
        for (Object document : documents) {
            // Casts; Firestore builds new objects.
            objects.add(type.cast(document));
        }
        return objects;
    }
}
