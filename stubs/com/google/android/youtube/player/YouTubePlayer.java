// Stand-in for the YouTube player's interface: the end of initialization, the provider, the player
// style and the playback events.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface Provider {
    }

    enum PlayerStyle {
        /**
         * The real enum also has MINIMAL and CHROMELESS.
         */
        DEFAULT
    }

    interface PlayerStateChangeListener {
        default void onVideoEnded() {
        }
    }
}
