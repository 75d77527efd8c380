// Stand-in for androidx's ActionBar over the framework's: n() home as up, t() title, l() background.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void n(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void t(CharSequence title) {
        bar.setTitle(title);
    }

    public void l(Drawable background) {
        bar.setBackgroundDrawable(background);
    }
}
