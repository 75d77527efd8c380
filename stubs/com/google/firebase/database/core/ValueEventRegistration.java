// Stand-in for Firebase's value event registration: the database, the listener and
// the path it listens on.
package com.google.firebase.database.core;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ValueEventRegistration {
    public final FirebaseDatabase repo;
    public final ValueEventListener listener;
    public final String spec;

    public ValueEventRegistration(FirebaseDatabase repo, ValueEventListener listener, String spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }
}
