// Stand-in for Cloud Firestore: a collection of the in-memory store (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(Map<String, Object> documents) {
        super(documents, null, null);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(documents, id);
    }
}
