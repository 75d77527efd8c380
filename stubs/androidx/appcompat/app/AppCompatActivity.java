// Stand-in for androidx's AppCompatActivity: the support action bar runs on the framework's.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

import b.m.a.d_2;

public class AppCompatActivity extends d_2 {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
