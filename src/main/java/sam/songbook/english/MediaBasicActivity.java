/*
 * Shows one song's video above its lyrics and lets the user share a link to it. onCreate looks the
 * song up, starts the player's asynchronous setup with this activity as listener, then fills and
 * themes the title, lyrics and share views. When setup reports back, the success callback passes
 * song.id to the player. A recoverable failure shows a dialog with request code 1, and
 * onActivityResult starts setup again when that code comes back.
 */
package sam.songbook.english;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import c.e.b.c.a.g.k_2;
import c.e.b.c.a.g.n;

import com.google.android.youtube.player.YouTubePlayerView;

import songbook.shared.core.model.Song2;

import app.util.AppUtils;
import app.util.SongRepository;
import app.util.ThemeColors;

import sam.songbook.english.view.MaterialRippleLayout;

/**
 * Shows one song's video above its lyrics, with a share button. The song comes from the int "id"
 * extra. onInitializationSuccess receives the player object and onInitializationFailure an error
 * reason, for the initialize call made with this activity as the callback.
 */
public class MediaBasicActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	
    public TextView titleView;
    public TextView contentView;
    public TextView shareIconView;
    public MaterialRippleLayout shareButton;
    public ScrollView lyricsContainer;

    public YouTubePlayerView youTubeView;
    /**
     * Set once in onCreate and read later by the share listener and by onInitializationSuccess,
     * which skips loading when it is null.
     */
    public Song2 song;
    /**
     * Stays -1 until onCreate, which stores the "id" extra here; Bundle.getInt gives 0 when the
     * key is missing.
     */
    public int songIndex = -1;
    public LinearLayout titleBar;
    
    public MediaBasicActivity() {}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_media);

        // The starting intent must carry extras, because getExtras returns null when it has none.
        songIndex = getIntent().getExtras().getInt("id");
        song = SongRepository.SongLookup.findSong(songIndex);

        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Setup finishes later through the OnInitializedListener methods, so song has to be
        // assigned before this call for the success callback to see it.
        youTubeView.initialize(getString(R.string.youtube_api_key), this);

        titleView = (TextView) findViewById(R.id.txt_song_title);
        contentView = (TextView) findViewById(R.id.txt_song_content);
        lyricsContainer = (ScrollView) findViewById(R.id.lyrics_container);
        shareIconView = (TextView) findViewById(R.id.iconShare);
        titleBar = (LinearLayout) findViewById(R.id.mediaTitleBar);
        shareButton = (MaterialRippleLayout) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// The title is encoded for the link. For example, a title of "Amazing Grace" ends up
            	// in the link as "title=Amazing%20Grace".
            	String songUrl = "video-songs.php?id=" + song.id;
                // Uri.encode has already escaped the title, so the replaceAll only changes
                // whitespace coming from the two resource strings or from song.id.
                String shareUrl = (MainActivity.appContext.getString(R.string.site_url) + songUrl + "&title=" + Uri.encode(song.getTitle()) + "&" +
                        MainActivity.appContext.getString(R.string.lang_param)).replaceAll("\\s", "%20");
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_SUBJECT, "Song '" + song.getTitle() + "' shared from " + MainActivity.appContext.getString(R.string.app_name));
                textIntent.putExtra(Intent.EXTRA_TEXT, "Sing the song '" + song.getTitle() + "' with me: " + shareUrl);
                // createChooser shows the app picker titled "Share via" on every tap instead of
                // reusing a remembered default.
                startActivity(Intent.createChooser(textIntent, "Share via"));
            }
        });

        titleView.setText(song.getTitle());
        contentView.setText(song.getContent());
        
        // The custom typeface is applied only when AppUtils supplies one; otherwise the layout's
        // font stays.
        if (AppUtils.getCustomTypeface() != null) {
            titleView.setTypeface(AppUtils.getCustomTypeface());
            contentView.setTypeface(AppUtils.getCustomTypeface());
        }

        // ThemeColors returns resource ids, which getColor resolves to the current theme's actual
        // colors.
        titleView.setTextColor(getResources().getColor(ThemeColors.getPrimaryTextColor()));
        contentView.setTextColor(getResources().getColor(ThemeColors.getSecondaryTextColor()));
        lyricsContainer.setBackgroundResource(ThemeColors.getLyricsBackground());
        titleBar.setBackgroundResource(ThemeColors.getTitleBarColor());
        shareIconView.setTextColor(getResources().getColor(ThemeColors.getPrimaryTextColor()));
    }
	
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Nothing is loaded when the player reports a restored state or when no song was found.
        if (!wasRestored && song != null) {
            // Apply the default player style, then hand the song's video id to the player
            YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;
            // The cast requires the player handed in by the library to be an n; any other type
            // throws ClassCastException here.
            n playerImpl = (n) player;
            try {
                playerImpl.b.o0(style.name());
            } catch (RemoteException e) {
                // onInitializationSuccess declares no checked exceptions, so k_2 must be
                // unchecked, and a failed remote call escapes the callback wrapped in it.
                throw new k_2(e);
            }
            // song.id serves as the video id, the same value the share link sends as its id
            // parameter.
            String videoId = song.id;
            try {
                playerImpl.b.C0(videoId, 0);
            } catch (RemoteException e) {
                throw new k_2(e);
            }
        }
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 matches the request code of getErrorDialog. Initialization is retried whatever
		// resultCode says.
		if (requestCode == 1) {
			youTubeView.initialize(getString(R.string.youtube_api_key), this);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) {
            // If a user recoverable error occurred, a dialog should be displayed
            // with instructions for rectifying the error
            Dialog errorDialog = errorReason.getErrorDialog(this, 1);
            errorDialog.show();
        } else {
            // The result's toString names the failure reason in the long toast.
            String msg = String.format("Error initializing YouTube yPlayer %s", 
                errorReason.toString());
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
	}
}
