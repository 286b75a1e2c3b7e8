// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): listens to a path's data.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
