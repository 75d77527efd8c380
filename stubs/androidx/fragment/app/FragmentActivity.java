// Stand-in for androidx's FragmentActivity: an activity that hosts pager fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    /**
     * A new manager on each call.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(this);
    }
}
