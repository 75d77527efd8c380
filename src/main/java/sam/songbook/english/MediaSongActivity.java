/*
 * Shows a song from AppData.songs with its video or audio track, lyrics and a song list, and can
 * move on to the next song when a track ends. onCreate takes the "index" extra, records it in
 * SongRepository.currentIndex, resolves the list entry and its Song2 details, starts player setup
 * and builds two tab buttons that switch between the lyrics and list panes. When setup succeeds
 * the player is kept in a static field and, on a fresh start, given a video or audio id plus a
 * state listener. Its onVideoEnded calls playNextSong, which advances the shared index and updates
 * the static views, so it relies on onCreate having run.
 */
package sam.songbook.english;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import c.e.b.c.a.g.k_2;
import c.e.b.c.a.g.m;
import c.e.b.c.a.g.n;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import app.model.Song;
import songbook.shared.core.model.Song2;

import app.util.AppData;
import app.util.AppUtils;
import app.util.SongRepository;
import app.util.ThemeColors;
import app.songbook.core.utils.Prefs;

import sam.songbook.english.font.MaterialDesignIconsTextView;
import sam.songbook.english.view.MaterialRippleLayout;

public class MediaSongActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Static, like contentView and shareButton, so the static playNextSong can write to it; each
     * onCreate replaces it with the newest instance's view.
     */
    public static TextView titleView;
    public static TextView contentView;
    public TextView shareIconView;
    public static MaterialRippleLayout shareButton;
    public TextView lyricsButton;
    public TextView songListButton;
    public ScrollView lyricsContainer;
    public LinearLayout songListContainer;
    public DynamicListView songListView;
    public YouTubePlayerView playerView;
    /**
     * The entry from AppData.songs, which carries the video and audio ids and is the object passed
     * to shareSong.
     */
    public Song currentItem;
    /**
     * Looked up by currentItem.id, and gives the title and lyrics shown on screen.
     */
    public Song2 currentSong;
    /**
     * Zero-based position in AppData.songs; the title shows it plus one.
     */
    public int songIndex;
    public LinearLayout titleBar;

    /**
     * Static so the static playNextSong can reach them. player is null until initialized. isActive
     * is true from the end of onCreate until onDestroy.
     */
    public static YouTubePlayer player;
    public static boolean isActive;

    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_song);

        // The intent must carry extras, since getExtras returns null otherwise, and the index must
        // lie inside AppData.songs or the get below throws IndexOutOfBoundsException.
        songIndex = getIntent().getExtras().getInt("index");
        // Shared with playNextSong, which increments this value rather than songIndex.
        SongRepository.currentIndex = songIndex;
        currentItem = AppData.songs.get(songIndex);
        currentSong = SongRepository.SongLookup.findSong(currentItem.id);

        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // currentItem is set before this call because the asynchronous success callback reads it
        // to pick the id to load.
        playerView.initialize(getString(R.string.youtube_api_key), this);

        // -1 means the extra was absent, and then MainActivity.selectedTab keeps its previous
        // value; tab 2 later selects video ids and any other tab audio ids.
        int selectedTab = getIntent().getExtras().getInt("type", -1);
        if (selectedTab != -1) {
            MainActivity.selectedTab = selectedTab;
        }
        
        // Records currentSong.id on tab 2 and an empty string otherwise; the same choice is
        // recorded again with the activity context at the end of onCreate.
        AppUtils.setCurrentMediaId(MainActivity.selectedTab == 2 ? currentSong.id : "", 
        		getApplicationContext());

        lyricsButton = (TextView) findViewById(R.id.btn_lyrics);
        songListButton = (TextView) findViewById(R.id.btn_song_list);
        lyricsContainer = (ScrollView) findViewById(R.id.lyrics_container);
        songListContainer = (LinearLayout) findViewById(R.id.song_list_container);
        songListView = (DynamicListView) findViewById(R.id.dynamic_listview);
        titleView = (TextView) findViewById(R.id.txt_song_title);
        contentView = (TextView) findViewById(R.id.txt_song_content);
        shareButton = (MaterialRippleLayout) findViewById(R.id.btn_share);
        shareIconView = (TextView) findViewById(R.id.iconShare);
        titleBar = (LinearLayout) findViewById(R.id.mediaTitleBar);

        // Shows the lyrics pane and hides the list with GONE so it takes no space, then gives the
        // lyrics tab the selected colors and the list tab the plain ones.
        lyricsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyricsContainer.setVisibility(View.VISIBLE);
                songListContainer.setVisibility(View.GONE);

                lyricsButton.setTextColor(getResources().getColor(ThemeColors.getSecondaryTextColor()));
                lyricsButton.setBackgroundResource(ThemeColors.getSelectedTabBackground());

                songListButton.setTextColor(getResources().getColor(ThemeColors.getPrimaryTextColor()));
                songListButton.setBackgroundResource(ThemeColors.getTabBackground());
            }
        });

        // Mirror of the lyrics listener: shows the list pane and swaps the selected and plain
        // colors between the two tabs.
        songListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyricsContainer.setVisibility(View.GONE);
                songListContainer.setVisibility(View.VISIBLE);

                lyricsButton.setTextColor(getResources().getColor(ThemeColors.getPrimaryTextColor()));
                lyricsButton.setBackgroundResource(ThemeColors.getTabBackground());

                songListButton.setTextColor(getResources().getColor(ThemeColors.getSecondaryTextColor()));
                songListButton.setBackgroundResource(ThemeColors.getSelectedTabBackground());
            }
        });
        
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the AppData.songs entry, not the Song2 details.
                AppUtils.shareSong(currentItem, getApplicationContext());
            }
        });

        ((MaterialDesignIconsTextView) findViewById(R.id.iconShare)).setTextSize(AppUtils.getFontSize());

        // One-based numbering: index 0 shows as "1. " followed by the title.
        titleView.setText((songIndex + 1) + ". " + currentSong.getTitle());
        titleView.setTextSize(AppUtils.getFontSize());

        contentView.setText(currentSong.getContent());
        contentView.setTextSize(AppUtils.getFontSize());

        // The list pane always shows the full AppData.songs list, whatever the starting song was.
        AppUtils.setupSongListView(this, songListView, AppData.songs, false);

        if (AppUtils.getCustomTypeface() != null) {
            titleView.setTypeface(AppUtils.getCustomTypeface());
            contentView.setTypeface(AppUtils.getCustomTypeface());
        }

        // Set only after all views are bound, and cleared again in onDestroy.
        isActive = true;

        // These starting colors match the lyrics tab being selected, the same state the lyrics
        // listener produces.
        titleBar.setBackgroundResource(ThemeColors.getTitleBarColor());
        lyricsButton.setTextColor(getResources().getColor(ThemeColors.getSecondaryTextColor()));
        lyricsButton.setBackgroundResource(ThemeColors.getSelectedTabBackground());
        songListButton.setTextColor(getResources().getColor(ThemeColors.getPrimaryTextColor()));
        songListButton.setBackgroundResource(ThemeColors.getTabBackground());
        titleView.setTextColor(getResources().getColor(ThemeColors.getPrimaryTextColor()));
        shareIconView.setTextColor(getResources().getColor(ThemeColors.getPrimaryTextColor()));
        lyricsContainer.setBackgroundResource(ThemeColors.getLyricsBackground());
        contentView.setTextColor(getResources().getColor(ThemeColors.getSecondaryTextColor()));
        songListView.setBackgroundResource(ThemeColors.getLyricsBackground());

        AppUtils.setCurrentMediaId(MainActivity.selectedTab == 2 ? currentSong.id : 
        		"", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Stored before the wasRestored check so that playNextSong still finds a player when the
        // initial load is skipped.
        MediaSongActivity.player = player;
        if (!wasRestored && currentItem != null) {
            // Apply the default player style, hand the video id to the player and attach a playback listener
            YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;
            n playerImpl = (n) player;
            try {
                playerImpl.b.o0(style.name());
            } catch (RemoteException e) {
                throw new k_2(e);
            }
            // Tab 2 selects the entry's videoId and any other tab its audioId; playNextSong uses
            // the same rule.
            String videoId = MainActivity.selectedTab == 2 ? currentItem.videoId : currentItem.audioId;
            try {
                playerImpl.b.C0(videoId, 0);
            } catch (RemoteException e) {
                throw new k_2(e);
            }
            // A listener that plays the next song when the video ends, registered through m.
            YouTubePlayer.PlayerStateChangeListener listener = new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onVideoEnded() {
                    // Passes this activity so the static playNextSong can reach its application
                    // context.
                    playNextSong(MediaSongActivity.this);
                }
            };
            try {
                // The listener is wrapped in m together with playerImpl before registration, with
                // the same RemoteException handling as the two calls above.
                playerImpl.b.m0(new m(playerImpl, listener));
            } catch (RemoteException e) {
                throw new k_2(e);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show();
        } else {
            String msg = String.format("Error initializing YouTube yPlayer %s", 
                errorReason.toString());
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            playerView.initialize(getString(R.string.youtube_api_key), this);
        }
    }

    /**
     * Works only on static state, and player must already be stored. The shared index advances
     * on every call. The next song loads only when prefAutoPlay is set and the new index is still
     * inside AppData.songs. For example, with 5 songs, index 4 becomes 5 and nothing loads.
     */
    public static void playNextSong(MediaSongActivity activity) {
    	// The increment happens before the checks, so with autoplay off the shared index still
    	// moves past the song that just ended.
    	SongRepository.currentIndex++;
    	
    	// Prefs.prefs must already be initialized; a missing prefAutoPlay key reads as false,
    	// which turns autoplay off.
    	if (Prefs.prefs.getBoolean("prefAutoPlay", false) && SongRepository.currentIndex < AppData.songs.size()) {
    		Song nextSong = AppData.songs.get(SongRepository.currentIndex);
    		String videoId = MainActivity.selectedTab == 2 ? nextSong.videoId : nextSong.audioId;
    		// Relies on the static player stored by onInitializationSuccess, which belongs to
    		// whichever instance finished setup last.
    		n playerImpl = (n) player;
    		try {
    			playerImpl.b.t0(videoId, 0);
    		} catch (RemoteException e) {
    			throw new k_2(e);
    		}
    		// Unlike onCreate, the title here comes from the list entry's title field, still
    		// one-based: index 3 shows as "4. ".
    		titleView.setText((SongRepository.currentIndex + 1) + ". " + nextSong.title);
    		// A Song2 lookup by the next entry's id; it only supplies the lyrics text.
    		Song2 currentItem = SongRepository.SongLookup.findSong(nextSong.id);
    		contentView.setText(currentItem.getContent());
    		// Records the actual video or audio id just loaded, whereas onCreate records
    		// currentSong.id or an empty string.
    		AppUtils.setCurrentMediaId(MainActivity.selectedTab == 2 ? nextSong.videoId : nextSong.audioId, activity.getApplicationContext());
    	}
	}

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {
          getMenuInflater().inflate(R.menu.cast, menu);
          // Connects the cast button to the media_route_menu_item entry of the inflated cast menu.
          CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
          return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, ending the window that onCreate opened.
        isActive = false;
    }

}
