// Stand-in for FirebaseUI's sign-in response: read from a result intent.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    public static IdpResponse fromResultIntent(Intent data) {
        // Any non-null intent gives a response here; FirebaseUI returns null when the intent lacks
        // its response extra.
        return data == null ? null : new IdpResponse();
    }
}
