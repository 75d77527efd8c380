// Stand-in for the YouTube player (a renderer; shrunk name): b takes the calls and plays nothing.
package c.e.b.c.a.g;

import com.google.android.youtube.player.YouTubePlayer;

public class n implements YouTubePlayer {
    public final PlayerService b = new PlayerService();
}
