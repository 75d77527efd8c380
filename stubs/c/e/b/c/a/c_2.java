// Stand-in for the YouTube player's initialization result (shrunk name): b() says whether the user
// can mend it, a() gives the dialog that says how.
package c.e.b.c.a;

import android.app.Activity;
import android.app.Dialog;

public class c_2 {
    public boolean b() {
        return false;
    }

    public Dialog a(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
