// Stand-in for the YouTube player's initialization result: whether the user can mend it, and the
// dialog that says how.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public class YouTubeInitializationResult {
    public boolean isUserRecoverableError() {
        // Always false here; the real result is true for some errors, such as a missing service.
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
