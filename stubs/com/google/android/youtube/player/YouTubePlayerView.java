// Stand-in for the YouTube player view (a renderer): initialize() starts a player that plays nothing and
// hands it to the listener once the screen has been set up.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.e.b.c.a.g.n;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports success and ignores the developer key; the real view can report
                // failure instead.
                listener.onInitializationSuccess(YouTubePlayerView.this, new n(), false);
            }
        });
    }
}
