package sam.songbook.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.songbook.core.utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstRunWritesDefaultsMovesFavouritesAndOpensTheIntro() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("fav_songs", "2,4").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Default", Prefs.prefs.getString("prefAppTheme", ""));
        assertEquals("English", Prefs.prefs.getString("prefLowerThirdType", ""));
        assertEquals("Favorite Songs", Prefs.playlists.getJSONObject(0).getString("name"));
        assertEquals("[\"2\",\"4\"]", Prefs.playlists.getJSONObject(0).getJSONArray("songs").toString());
        assertFalse(Prefs.prefs.getBoolean("forceCopyDB", true));
        assertEquals("Amazing Grace", Prefs.db.getSong(2).getTitle());
    }
}
