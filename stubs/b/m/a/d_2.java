// Stand-in for androidx's FragmentActivity (shrunk name): an activity that hosts pager fragments.
package b.m.a;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class d_2 extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(this);
    }
}
