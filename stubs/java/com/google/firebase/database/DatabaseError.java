// Stand-in for the Firebase Realtime Database client (not served here): only the members the app calls.
package com.google.firebase.database;

/** Handed to ValueEventListener.onCancelled when the tree can't be read; the app reads nothing from it. */
public class DatabaseError {
    /**
     * Carries no code or message, unlike the real class.
     */
    DatabaseError() {
    }
}
