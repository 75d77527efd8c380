// Stand-in for the YouTube player (a renderer; shrunk name): b takes the calls and plays nothing.
package c.e.b.c.a.g;

import c.e.b.c.a.d_2;

public class n implements d_2 {
    public final PlayerService b = new PlayerService();
}
