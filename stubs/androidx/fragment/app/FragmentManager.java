// Stand-in for androidx's FragmentManager: the published name of b.m.a.i_2.
package androidx.fragment.app;

import android.app.Activity;

import b.m.a.i_2;

public class FragmentManager extends i_2 {
    public FragmentManager(Activity activity) {
        super(activity);
    }
}
