// Stand-in for Cloud Firestore (not served here): no server; documents added to a collection are
// kept in memory and the write Task succeeds at once.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String collectionPath) { return CollectionReference.of(collectionPath); }
}
