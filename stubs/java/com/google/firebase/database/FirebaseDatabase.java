// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): values kept in memory for the process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The tree: each node is a Map of child keys, or a written value. */
    final Map<String, Object> root = new LinkedHashMap<>();
    final List<DatabaseReference.Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }
}
