// Stand-in for Play Billing's log (shrunk name): e() informs, f() warns.
package c.a.a.b;

import android.util.Log;

public class a_2 {
    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
