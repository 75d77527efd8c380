// Stand-in for androidx's FragmentManager (shrunk name): knows the activity its fragments belong to.
package b.m.a;

import android.app.Activity;

public class i_2 {
    public final Activity activity;

    public i_2(Activity activity) {
        this.activity = activity;
    }
}
