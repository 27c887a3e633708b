// Stand-in for Cloud Firestore: one document of the in-memory store (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final Map<String, Object> documents;
    private final String id;

    DocumentReference(Map<String, Object> documents, String id) {
        this.documents = documents;
        this.id = id;
    }

    /**
     * Stores the object, or replaces the one stored under this id.
     */
    public Task<Void> set(Object data) {
        // Holds the object itself; Firestore copies its fields.
        documents.put(id, data);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        documents.remove(id);
        return Tasks.forResult(null);
    }
}
