// Stand-in for a Firebase database reference: a the database, b() its path, c() a child; a() hands
// a registration the value stored at the path later, on the main looper, as the service answers.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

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

    public void a(final r0 registration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                registration.listener.onDataChange(new DataSnapshot(registration.repo.values.get(registration.spec)));
            }
        });
    }
}
