// Stand-in for androidx's ContextCompat: d() gives a drawable.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable d(Context context, int id) {
        return context.getDrawable(id);
    }
}
