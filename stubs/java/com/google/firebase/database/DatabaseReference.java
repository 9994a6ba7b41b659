// Stand-in for the Firebase Realtime Database client (not served here): only the members the app calls.
package com.google.firebase.database;

import java.io.IOException;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path == null ? "" : path.replaceAll("^/+|/+$", "");
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Registers the listener; like the real client, it is called at once with the current value. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        DataSnapshot snapshot;
        try {
            snapshot = new DataSnapshot(getKey(), database.readTree()).child(path);
        } catch (IOException e) {
            listener.onCancelled(new DatabaseError(DatabaseError.UNAVAILABLE, e.getMessage()));
            return listener;
        }
        listener.onDataChange(snapshot);
        return listener;
    }

    /** The stand-in's tree never changes while the app runs, so there is nothing to stop. */
    public void removeEventListener(ValueEventListener listener) {
    }
}
