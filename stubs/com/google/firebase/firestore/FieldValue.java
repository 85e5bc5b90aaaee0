// Stand-in for Cloud Firestore (not served here): a field placeholder (server timestamp).
package com.google.firebase.firestore;

public final class FieldValue {
    private FieldValue() {}

    public static FieldValue serverTimestamp() { return new FieldValue(); }

    @Override
    public String toString() { return "FieldValue.serverTimestamp()"; }
}
