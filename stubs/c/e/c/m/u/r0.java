// Stand-in for Firebase's value event registration (shrunk name): the database, the listener and
// the path it listens on.
package c.e.c.m.u;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class r0 {
    public final FirebaseDatabase repo;
    public final ValueEventListener listener;
    public final String spec;

    public r0(FirebaseDatabase repo, ValueEventListener listener, String spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }
}
