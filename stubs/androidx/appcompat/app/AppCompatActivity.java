// Stand-in for androidx's AppCompatActivity: the support action bar runs on the framework's.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * A new wrapper on each call, unlike androidx.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
