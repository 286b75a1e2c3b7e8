// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): a refused read. The
// stand-in has no security rules, so it never refuses one.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
