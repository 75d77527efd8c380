/*
 * Robolectric tests of the media song screen, the single video page and casting. The player is
 * driven through the PlayerService reached via MediaSongActivity.player. A main screen is built
 * before each test, and the cast test uses it as the context whose shared CastContext starts the
 * sessions.
 */
package sam.songbook.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.songbook.core.utils.Prefs;
import c.e.b.c.a.g.PlayerService;
import c.e.b.c.a.g.n;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MediaSongActivity media(int index, int type) {
        Intent intent = new Intent().putExtra("index", index).putExtra("type", type);
        // Idling the main looper lets work queued during creation, such as cueing the player,
        // finish before the checks.
        MediaSongActivity activity = Robolectric.buildActivity(MediaSongActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static PlayerService player() {
        // Reaches the PlayerService whose recorded ids, style and listener the tests inspect.
        return ((n) MediaSongActivity.player).b;
    }

    @Test
    public void theTabChoosesTheVideoOrTheAudioId() {
        // Type 2 cues the song's video id and type 1 cues its audio id.
        media(0, 2);
        assertEquals("vid001", player().cuedId);
        assertEquals("DEFAULT", player().style);
        media(0, 1);
        assertEquals("aud001", player().cuedId);
    }

    @Test
    public void theEndOfTheVideoPlaysTheNextSongOnlyWithAutoPlay() {
        media(0, 2);
        // Without prefAutoPlay, the end of a video loads nothing.
        player().listener.listener.onVideoEnded();
        assertNull(player().loadedId);

        MediaSongActivity activity = media(0, 2);
        // Auto-play is switched on after the screen is built, so the preference is read when the
        // video ends. The next song then loads, and its numbered title shows.
        Prefs.prefs.edit().putBoolean("prefAutoPlay", true).commit();
        player().listener.listener.onVideoEnded();
        assertEquals("vid002", player().loadedId);
        assertEquals("2. Amazing Grace", MediaSongActivity.titleView.getText().toString());
        assertTrue(MediaSongActivity.contentView.getText().toString().startsWith("Amazing grace!"));
    }

    @Test
    public void lyricsAndSongListSwitchAndShareSendsTheLink() {
        MediaSongActivity activity = media(1, 2);
        // The two buttons toggle which container is visible; the song list holds five entries.
        activity.songListButton.performClick();
        assertEquals(View.GONE, activity.lyricsContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.songListContainer.getVisibility());
        assertEquals(5, activity.songListView.getCount());
        activity.lyricsButton.performClick();
        assertEquals(View.VISIBLE, activity.lyricsContainer.getVisibility());

        MediaSongActivity.shareButton.performClick();
        // Sharing goes through a chooser, so the shared text sits in the intent wrapped under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link ends with the song number, the URL-encoded title and the language.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("index.php?id=2&title=Amazing%20Grace&lang=english"));
    }

    @Test
    public void theSongVideoPageCuesItsVideoAndSharesItsLink() {
        Intent intent = new Intent().putExtra("id", 5);
        MediaBasicActivity activity = Robolectric.buildActivity(MediaBasicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Holy, Holy, Holy", activity.titleView.getText().toString());
        assertTrue(activity.contentView.getText().toString().startsWith("Holy, holy, holy!"));
        activity.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // This link uses the video id and encodes the comma in the title as %2C.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("video-songs.php?id=vid005&title=Holy%2C%20Holy%2C%20Holy&lang=english"));
    }

    @Test
    public void aCastSessionStartedWhileTheAppIsInFrontReceivesTheMediaId() {
        CastSession session = new CastSession();
        // A session started before the media screen opens should receive the song's video id as a
        // message.
        CastContext.getSharedInstance(main).getSessionManager().startSession(session);
        media(2, 2);
        assertEquals("vid003", session.lastMessage);

        // A newly built main screen that is then paused puts the app in the background, so the
        // next session receives nothing.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        CastSession unheard = new CastSession();
        CastContext.getSharedInstance(main).getSessionManager().startSession(unheard);
        media(3, 2);
        assertNull(unheard.lastMessage);
    }
}
