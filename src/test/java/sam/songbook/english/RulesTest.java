/*
 * Robolectric tests of app-wide rules kept in static state: theme and font preferences choose
 * colours and a title typeface, an unknown category id throws, a database snapshot sets the
 * username without replacing the device's playlists, autoplay stops past the last song, and the
 * lower-third page is rewritten only for a newer app version. Each test first builds MainActivity,
 * then reads and writes Prefs.prefs and static fields directly.
 */
package sam.songbook.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.songbook.core.utils.Prefs;
import app.songbook.core.utils.UserDataListener;
import app.util.AppData;
import app.util.AppUtils;
import app.util.SongRepository;
import app.util.ThemeColors;
import c.e.b.c.a.g.n;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Before
    public void start() {
        // setup() runs the activity through onResume, which prepares the Prefs and AppData that
        // the static helpers below read.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void theThemeAndFontSettingsChooseColoursAndTypefaces() {
        assertEquals(R.color.default_bar, ThemeColors.getPrimaryColor());
        assertNull(AppUtils.getCustomTypeface());
        assertNull(AppUtils.getTitleSpan());
        // The getters read the preferences on each call, so committing Dark and Serif changes
        // their results without building a new activity.
        Prefs.prefs.edit().putString("prefAppTheme", "Dark").putString("prefFont", "Serif").commit();
        assertEquals(R.color.dark_bar, ThemeColors.getPrimaryColor());
        assertEquals(R.color.dark_text, ThemeColors.getSecondaryTextColor());
        assertNotNull(AppUtils.getTitleSpan());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownCategoryIdIsNotFound() {
        // No album has id 99, so findIndex throws instead of giving a position.
        AppData.findIndex(AppData.albums, 99);
    }

    @Test
    public void theUsersPlaylistsComeOnlyOncePerDeviceButTheNameAlways() {
        Map<String, Object> data = new HashMap<>();
        data.put("username", "Annie");
        data.put("playlists", "[{\"name\":\"Sunday\",\"songs\":[]}]");
        new UserDataListener(null, true).onDataChange(new DataSnapshot(data));
        assertEquals("Annie", Prefs.prefs.getString("username", ""));
        // The snapshot's Sunday playlist does not take slot 0, which keeps Favorite Songs, while
        // the username is saved.
        assertEquals("Favorite Songs", Prefs.playlists.optJSONObject(0).optString("name"));
    }

    @Test
    public void afterTheLastSongNothingMorePlays() {
        Prefs.prefs.edit().putBoolean("prefAutoPlay", true).commit();
        MediaSongActivity activity = Robolectric.buildActivity(MediaSongActivity.class,
                new Intent().putExtra("index", 4).putExtra("type", 1)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MediaSongActivity.playNextSong(activity);
        assertEquals(5, SongRepository.currentIndex);
        // Moving from 4 to 5 goes past the last song, so no video id is loaded.
        assertNull(((n) MediaSongActivity.player).b.loadedId);
    }

    @Test
    public void theLowerThirdPageIsReplacedOnlyByANewerAppVersion() throws IOException {
        File page = new File(new File(AppUtils.getServerContext().getFilesDir(), AppUtils.appPath), "index.html");
        assertTrue(page.exists());
        try (FileWriter writer = new FileWriter(page)) {
            writer.write("kept");
        }
        // With the version unchanged, the 4-byte kept file is left as it is.
        AppUtils.prepareData();
        assertEquals(4, page.length());
        // A higher version makes prepareData write the page again, so the file grows past 4 bytes.
        AppUtils.appVersion++;
        AppUtils.prepareData();
        assertTrue(page.length() > 4);
    }
}
