// Stand-in for the Firebase Realtime Database client (not served here): only the members the app calls.
package com.google.firebase.database;

import java.io.IOException;

public class DatabaseReference {
    private final FirebaseDatabase database;

    DatabaseReference(FirebaseDatabase database) {
        this.database = database;
    }

    /** Registers the listener; like the real client, it is called at once with the current value. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        DataSnapshot snapshot;
        try {
            snapshot = new DataSnapshot(database.readTree());
        } catch (IOException e) {
            listener.onCancelled(new DatabaseError());
            return listener;
        }
        // The listener is called synchronously, before this method returns. The real client calls
        // back later on the main thread.
        listener.onDataChange(snapshot);
        return listener;
    }

    /** The stand-in's tree never changes while the app runs, so there is nothing to stop. */
    public void removeEventListener(ValueEventListener listener) {
    }
}
