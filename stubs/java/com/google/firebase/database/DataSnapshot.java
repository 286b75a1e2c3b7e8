// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): a path's data at one moment.
package com.google.firebase.database;

public class DataSnapshot {
    private final long childrenCount;

    DataSnapshot(long childrenCount) {
        this.childrenCount = childrenCount;
    }

    public long getChildrenCount() {
        return childrenCount;
    }
}
