// Stand-in for androidx's ActionBarDrawerToggle: a drawer listener whose syncState() puts on the
// toolbar the navigation button that opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final Delegate mActivityImpl = new Delegate();
    private final DrawerLayout layout;
    private final Toolbar toolbar;

    /**
     * activity, openText and closeText are unused here, while androidx uses the two texts as the
     * navigation button's accessibility descriptions.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout layout, Toolbar toolbar, int openText, int closeText) {
        this.layout = layout;
        this.toolbar = toolbar;
    }

    public void onDrawerOpened(View drawerView) {
    }

    public void onDrawerClosed(View drawerView) {
    }

    public void syncState() {
        toolbar.setNavigationIcon(mActivityImpl.getThemeUpIndicator());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                View drawer = layout.getChildAt(layout.getChildCount() - 1);
                if (drawer.getVisibility() == View.VISIBLE) {
                    layout.closeDrawer(drawer, true);
                } else {
                    layout.openDrawer(drawer, true);
                }
            }
        });
    }

    public class Delegate {
        public Drawable getThemeUpIndicator() {
            return toolbar.getContext().getDrawable(android.R.drawable.ic_menu_sort_by_size);
        }
    }
}
