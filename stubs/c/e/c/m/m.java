// Stand-in for Firebase's single-value listener (shrunk name): passes on the first value only.
package c.e.c.m;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class m implements ValueEventListener {
    private final ValueEventListener listener;
    private boolean done;

    /**
     * ref is unused, so nothing detaches from it.
     */
    public m(DatabaseReference ref, ValueEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!done) {
            done = true;
            listener.onDataChange(snapshot);
        }
    }
}
