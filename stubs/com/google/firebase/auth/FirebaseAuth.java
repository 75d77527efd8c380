// Stand-in for Firebase's sign-in service: the signed-in user, null until a test sets one.
package com.google.firebase.auth;

public class FirebaseAuth {
    /**
     * No initialized default app is needed, unlike Firebase, where getInstance throws without one.
     */
    private static final FirebaseAuth instance = new FirebaseAuth();
    public FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
