// Stand-in for androidx's ActionBarDrawerToggle: a drawer listener whose f() puts on the toolbar the
// navigation button that opens and closes the drawer; a.d() re-reads the up indicator.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final Indicator a = new Indicator();
    private final DrawerLayout layout;
    private final Toolbar toolbar;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout layout, Toolbar toolbar, int openText, int closeText) {
        this.layout = layout;
        this.toolbar = toolbar;
    }

    public void a(View drawerView) {
    }

    public void b(View drawerView) {
    }

    public void f() {
        a.d();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                View drawer = layout.getChildAt(layout.getChildCount() - 1);
                if (drawer.getVisibility() == View.VISIBLE) {
                    layout.b(drawer, true);
                } else {
                    layout.r(drawer, true);
                }
            }
        });
    }

    public class Indicator {
        public void d() {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        }
    }
}
