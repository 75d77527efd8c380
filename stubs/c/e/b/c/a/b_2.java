// Stand-in for the YouTube player's host activity (shrunk name).
package c.e.b.c.a;

import android.app.Activity;

public class b_2 extends Activity {
}
