// Stand-in for the Cast framework's button factory: with no cast device around, the cast button
// stays hidden.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;

public class CastButtonFactory {
    public static void setUpMediaRouteButton(Context context, Menu menu, int itemId) {
        // Hides the item outright; the real factory attaches a media route button provider to it.
        menu.findItem(itemId).setVisible(false);
    }
}
