// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): a path in the tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            childPath.append('/').append(key);
        }
        return new DatabaseReference(database, childPath.toString());
    }

    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.substring(1).split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) {
                node.remove(keys[keys.length - 1]);
            } else {
                // Stored as given; Firebase Realtime Database converts objects to its own tree of
                // values first.
                node.put(keys[keys.length - 1], value);
            }
            // Each overlapping listener hears every write, even an unchanged value; Firebase
            // Realtime Database raises value events only on real changes.
            for (Registration registration : database.registrations) {
                if (registration.path.equals(path) || registration.path.startsWith(path + "/")
                        || path.startsWith(registration.path + "/")) {
                    registration.deliver();
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** Calls the listener with this path's data now and after every change under it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        synchronized (database) {
            // Registrations are never dropped: there is no removeEventListener here, unlike
            // Firebase Realtime Database.
            database.registrations.add(registration);
            registration.deliver();
        }
        return listener;
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot snapshot() {
        Object node = database.root;
        for (String key : path.substring(1).split("/")) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return new DataSnapshot(node instanceof Map ? ((Map<String, Object>) node).size() : 0);
    }

    final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }

        void deliver() {
            DataSnapshot snapshot = new DatabaseReference(database, path).snapshot();
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
        }
    }
}
