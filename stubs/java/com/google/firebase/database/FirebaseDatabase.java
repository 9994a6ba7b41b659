// Stand-in for the Firebase Realtime Database client (not served here): only the members the app calls.
// The database is a JSON tree read with Gson from the file named by the system property
// "calraria.firebase.database" (default: stubs/firebase/database.json, relative to the working directory).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "calraria.firebase.database";
    public static final String DEFAULT_FILE = "stubs/firebase/database.json";

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        // No FirebaseApp is needed here. The real getInstance throws when the default app has not
        // been initialized.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this);
    }

    /** The whole tree as it is in the file now; throws when the file can't be read or parsed. */
    Object readTree() throws IOException {
        String file = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            return DataSnapshot.toValue(root);
        } catch (RuntimeException e) {
            throw new IOException("Cannot read " + file + ": " + e.getMessage(), e);
        }
    }
}
