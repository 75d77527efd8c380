// Stand-in for FirebaseUI's intent maker (shrunk name): n() gives the intent that opens a sign-in
// screen with its flow parameters.
package c.c.a.a.l;

import android.content.Context;
import android.content.Intent;

import c.c.a.a.k.a.b_2;

public class c_2 {
    public static Intent n(Context context, Class<?> screen, b_2 params) {
        return new Intent(context, screen).putExtra("extra_flow_params", params);
    }
}
