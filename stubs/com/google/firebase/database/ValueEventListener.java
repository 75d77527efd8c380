// Stand-in for Firebase's value listener.
package com.google.firebase.database;

public interface ValueEventListener {
    /**
     * Firebase's listener also declares onCancelled.
     */
    void onDataChange(DataSnapshot snapshot);
}
