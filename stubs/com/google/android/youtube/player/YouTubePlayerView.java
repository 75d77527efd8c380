// Stand-in for the YouTube player view (a renderer): g() initializes a player that plays nothing and
// hands it to the listener once the screen has been set up.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.e.b.c.a.d_2;
import c.e.b.c.a.g.n;

public class YouTubePlayerView extends FrameLayout implements d_2.e_2 {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void g(String developerKey, final d_2.b_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(YouTubePlayerView.this, new n(), false);
            }
        });
    }
}
