package sam.songbook.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.songbook.core.utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class IntroAppsTest {
    @Before
    public void start() {
        // Each test first runs the main screen's startup, which sets up the Prefs state the intro
        // test reads.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    static String slideTitle(IntroActivity intro) {
        // Reads the slide title view found in the pager's hierarchy to tell which slide is
        // showing.
        return ((TextView) intro.viewPager.findViewById(R.id.slide_title)).getText().toString();
    }

    @Test
    public void nextWalksTheSevenSlidesAndEachWayOutStoresTheVersion() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals("Presenter", slideTitle(intro));
        // The indicator has one mark per slide, each followed by two spaces, with the filled mark
        // at the current slide.
        assertEquals("●  ○  ○  ○  ○  ○  ○  ", intro.pageIndicator.getText().toString());
        for (int i = 0; i < 6; i++) {
            intro.nextButton.performClick();
        }
        assertEquals("Sign In & Synchronize Seamlessly", slideTitle(intro));
        assertEquals("○  ○  ○  ○  ○  ○  ●  ", intro.pageIndicator.getText().toString());
        assertFalse(intro.isFinishing());
        intro.nextButton.performClick();
        assertTrue(intro.isFinishing());
        assertEquals(1, Prefs.prefs.getInt("prefIntroVersion", 0));

        // Clearing the stored preferences before each further launch proves that the next way out
        // writes the version on its own.
        Prefs.prefs.edit().clear().commit();
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.prevButton.performClick();
        assertTrue(intro.isFinishing());
        assertEquals(1, Prefs.prefs.getInt("prefIntroVersion", 0));

        Prefs.prefs.edit().clear().commit();
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.onBackPressed();
        assertTrue(intro.isFinishing());
        assertEquals(1, Prefs.prefs.getInt("prefIntroVersion", 0));
    }

    @Test
    public void settingsOpenOurAppsWhoseWebEntryOpensItsPageAndCopyrightWhoseButtonOpensItsAddress() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Positions 9 and 10 follow the order of R.xml.settings, so adding a preference above them
        // moves these lookups.
        Preference apps = settings.getPreferenceScreen().getPreference(9);
        assertEquals(AppListActivity.class.getName(), apps.getIntent().getComponent().getClassName());
        Preference copyright = settings.getPreferenceScreen().getPreference(10);
        assertEquals(CopyrightActivity.class.getName(), copyright.getIntent().getComponent().getClassName());

        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, apps.getIntent()).setup().get();
        assertEquals(5, list.listView.getCount());
        list.listView.getAdapter().getView(3, null, list.listView).performClick();
        // The web entry is started through the application, so its intent is read from the
        // application's shadow rather than the activity's.
        assertEquals("https://hymnal-site.example", shadowOf(list.getApplication()).getNextStartedActivity().getDataString());

        CopyrightActivity page = Robolectric.buildActivity(CopyrightActivity.class, copyright.getIntent()).setup().get();
        assertEquals("Raise a copyright concern", page.raiseButton.getText().toString());
        page.raiseButton.performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://songbook.example/copyright.php", browser.getDataString());
    }
}
