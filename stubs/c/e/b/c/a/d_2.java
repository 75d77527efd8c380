// Stand-in for the YouTube player (shrunk names): b_2 hears the end of initialization (a success,
// b failure), e_2 provides players, d_3 is the player style, c_2 hears playback events.
package c.e.b.c.a;

public interface d_2 {
    interface b_2 {
        void a(e_2 provider, d_2 player, boolean wasRestored);

        void b(e_2 provider, c.e.b.c.a.c_2 errorReason);
    }

    interface e_2 {
    }

    enum d_3 {
        DEFAULT
    }

    interface c_2 {
        default void onVideoEnded() {
        }
    }
}
