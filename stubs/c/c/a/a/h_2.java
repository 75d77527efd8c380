// Stand-in for FirebaseUI's sign-in response (shrunk name): b() reads it from a result intent.
package c.c.a.a;

import android.content.Intent;

public class h_2 {
    public static h_2 b(Intent data) {
        return data == null ? null : new h_2();
    }
}
