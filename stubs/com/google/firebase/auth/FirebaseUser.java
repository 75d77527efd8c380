// Stand-in for a signed-in Firebase user: u0() the phone number, w0() the user id.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String name;
    private final String email;
    private final String phone;
    private final Uri photo;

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

    public String u0() {
        return phone;
    }

    public String w0() {
        return uid;
    }
}
