// Stand-in for a Firebase database reference: the database, its path, a child; a registration gets
// the value stored at the path later, on the main looper, as the service answers.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.ValueEventRegistration;

public class DatabaseReference {
    public final FirebaseDatabase repo;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        repo = database;
        this.path = path;
    }

    public String getSpec() {
        return path;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(repo, path + "/" + child);
    }

    public void setValue(Object value) {
        // Stored flat under this exact path string, so a parent or child path never sees it,
        // unlike Firebase's tree.
        repo.values.put(path, value);
    }

    public void addEventRegistration(final ValueEventRegistration registration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fires once with the value present when it runs; a later setValue notifies no
                // one.
                registration.listener.onDataChange(new DataSnapshot(registration.repo.values.get(registration.spec)));
            }
        });
    }
}
