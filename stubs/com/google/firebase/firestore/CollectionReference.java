// Stand-in for Cloud Firestore (not served here): an in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private static final Map<String, CollectionReference> COLLECTIONS = new HashMap<>();
    private final String path;
    private final List<Object> documents = new ArrayList<>();

    private CollectionReference(String path) { this.path = path; }

    static synchronized CollectionReference of(String path) {
        return COLLECTIONS.computeIfAbsent(path, CollectionReference::new);
    }

    public synchronized Task<DocumentReference> add(Object data) {
        documents.add(data);
        // Ids here are random UUIDs, unlike Firestore, which generates 20-character alphanumeric
        // document ids.
        return Tasks.forResult(new DocumentReference(path + "/" + UUID.randomUUID()));
    }
}
