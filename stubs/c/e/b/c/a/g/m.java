// Stand-in for the YouTube player's playback listener holder (shrunk name).
package c.e.b.c.a.g;

import com.google.android.youtube.player.YouTubePlayer;

public class m {
    public final n player;
    public final YouTubePlayer.PlayerStateChangeListener listener;

    public m(n player, YouTubePlayer.PlayerStateChangeListener listener) {
        this.player = player;
        this.listener = listener;
    }
}
