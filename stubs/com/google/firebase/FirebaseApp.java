// Stand-in for Firebase's app (sign-in and a server): a the context, b the name, a() checks it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public final Context a;
    public final String b;

    public FirebaseApp(Context context, String name) {
        a = context;
        b = name;
    }

    public void a() {
    }
}
