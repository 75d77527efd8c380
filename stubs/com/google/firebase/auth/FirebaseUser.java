// Stand-in for a signed-in Firebase user.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String name;
    private final String email;
    private final String phone;
    private final Uri photo;

    /**
     * The real FirebaseUser is abstract, with no public constructor.
     */
    public FirebaseUser(String uid, String name, String email, String phone, Uri photo) {
        this.uid = uid;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.photo = photo;
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photo;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public String getUid() {
        return uid;
    }
}
