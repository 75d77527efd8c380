// Stand-in for androidx's DrawerLayout: opens and closes the drawer child, telling each listener;
// the shadow comes from elevation on API 21 and later, else resolveShadowDrawables() applies it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final boolean SET_DRAWER_SHADOW_FROM_ELEVATION = Build.VERSION.SDK_INT >= 21;
    public Drawable mShadowStart;
    public List<DrawerListener> mListeners;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * animate is ignored: the drawer just turns VISIBLE or GONE and listeners are told at once,
     * where androidx slides it first.
     */
    public void openDrawer(View drawer, boolean animate) {
        drawer.setVisibility(View.VISIBLE);
        if (mListeners != null) {
            for (DrawerListener listener : mListeners) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(View drawer, boolean animate) {
        drawer.setVisibility(View.GONE);
        if (mListeners != null) {
            for (DrawerListener listener : mListeners) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    public void resolveShadowDrawables() {
        setForeground(mShadowStart);
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
