// Stand-in for the YouTube player's playback listener holder (shrunk name).
package c.e.b.c.a.g;

import c.e.b.c.a.d_2;

public class m {
    public final n player;
    public final d_2.c_2 listener;

    public m(n player, d_2.c_2 listener) {
        this.player = player;
        this.listener = listener;
    }
}
