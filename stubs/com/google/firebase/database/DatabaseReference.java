// Stand-in for a Firebase database reference: a the database, b() its path, c() a child; a() hands
// a registration the value stored at the path.
package com.google.firebase.database;

import c.e.c.m.u.r0;

public class DatabaseReference {
    public final FirebaseDatabase a;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        a = database;
        this.path = path;
    }

    public String b() {
        return path;
    }

    public DatabaseReference c(String child) {
        return new DatabaseReference(a, path + "/" + child);
    }

    public void setValue(Object value) {
        a.values.put(path, value);
    }

    public void a(r0 registration) {
        registration.listener.onDataChange(new DataSnapshot(registration.repo.values.get(registration.spec)));
    }
}
