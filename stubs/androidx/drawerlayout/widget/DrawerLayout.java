// Stand-in for androidx's DrawerLayout: r() opens and b() closes the drawer child, telling each
// listener in v; N says whether the shadow comes from elevation, D is the shadow and s() applies it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final boolean N = Build.VERSION.SDK_INT >= 21;
    public Drawable D;
    public List<DrawerListener> v;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void r(View drawer, boolean animate) {
        drawer.setVisibility(View.VISIBLE);
        if (v != null) {
            for (DrawerListener listener : v) {
                listener.a(drawer);
            }
        }
    }

    public void b(View drawer, boolean animate) {
        drawer.setVisibility(View.GONE);
        if (v != null) {
            for (DrawerListener listener : v) {
                listener.b(drawer);
            }
        }
    }

    public void s() {
        setForeground(D);
    }

    /** a() the drawer opened, b() it closed. */
    public interface DrawerListener {
        void a(View drawerView);

        void b(View drawerView);
    }
}
