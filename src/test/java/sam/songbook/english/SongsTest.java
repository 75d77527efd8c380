/*
 * Robolectric walk-throughs of the app's navigation over fixed sample data: letter lists, search,
 * song and lower-third screens, the tab strip, category pages with sharing, and links that open
 * screens. MainActivity is built before each test. page() takes the list a ViewPager shows, and
 * click() clicks a row and returns the intent that click started, so each step builds the next
 * activity from the previous intent.
 */
package sam.songbook.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import app.songbook.core.utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains any intent MainActivity starts while being set up, so click() later returns only
        // the intent its own click starts.
        shadowOf(main).getNextStartedActivity();
    }

    static ListView page(ViewPager pager) {
        // The pager keeps only its current page as a child, so child 0 is the page on screen.
        return (ListView) pager.getChildAt(0);
    }

    static Intent click(android.app.Activity activity, ListView list, int row) {
        // row serves as both position and id, and no row view is passed.
        list.performItemClick(null, row, row);
        // This is null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aLetterOpensItsSongsWhichSearchNarrowsAndASongOpensItsLyrics() {
        ListView letters = page(main.viewPager);
        assertEquals("A", letters.getItemAtPosition(0));
        assertEquals(3, letters.getCount());
        Intent intent = click(main, letters, 0);
        BasicSongListActivity list = Robolectric.buildActivity(BasicSongListActivity.class, intent).setup().get();
        assertEquals("For 'A' (5):", list.getTitle().toString());
        assertEquals(2, list.listView.getCount());

        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.search).getActionView();
        // The filtered count may arrive later, so the loop advances the main looper 20 ms at a
        // time, at most 100 times (2 s), until the count leaves 2.
        search.setQuery("gra", false);
        for (int i = 0; i < 100 && list.listView.getCount() == 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals(1, list.listView.getCount());

        Intent song = click(list, list.listView, 0);
        assertEquals(SongActivity.class.getName(), song.getComponent().getClassName());
        // Row 0 of the filtered list carries index 1, the song's place in the whole list, not its
        // row.
        assertEquals(1, song.getIntExtra("index", -1));
        SongActivity lyrics = Robolectric.buildActivity(SongActivity.class, song).setup().get();
        assertEquals("Amazing Grace", lyrics.getTitle().toString());

        // With prefLowerThird on, the same row opens LowerThirdController, so the preference is
        // read at click time.
        Prefs.prefs.edit().putBoolean("prefLowerThird", true).commit();
        assertEquals(LowerThirdController.class.getName(), click(list, list.listView, 0).getComponent().getClassName());
    }

    /**
     * Native graphics and a 360 by 640 dp screen let text be measured, so getLineCount can check
     * that Categories fits on one line.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aTapOnATabChangesThePageAndAMediaLetterOpensTheMediaScreens() {
        TextView categories = (TextView) main.tabStrip.tabsContainer.getChildAt(3);
        assertEquals("Categories", categories.getText().toString());
        assertEquals(1, categories.getLineCount());
        // Clicking each tab moves the pager to that tab's index, and this order ends on 2.
        for (int i : new int[] {3, 1, 0, 2}) {
            main.tabStrip.tabsContainer.getChildAt(i).performClick();
            assertEquals(i, main.viewPager.getCurrentItem());
        }
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(2, MainActivity.selectedTab);
        final int[] reselected = {-1};
        // A click on the tab already selected goes to the reselected listener with its position.
        main.tabStrip.tabReselectedListener = position -> reselected[0] = position;
        main.tabStrip.tabsContainer.getChildAt(2).performClick();
        assertEquals(2, reselected[0]);

        Intent intent = click(main, page(main.viewPager), 1);
        assertEquals("B", intent.getStringExtra("alphabet"));
        MediaSongListActivity list = Robolectric.buildActivity(MediaSongListActivity.class, intent).setup().get();
        assertEquals(2, list.songListView.getCount());
        Intent song = click(list, list.songListView, 1);
        assertEquals(MediaSongActivity.class.getName(), song.getComponent().getClassName());
        // Row 1 of B's list carries index 3, a place in the whole song list.
        assertEquals(3, song.getIntExtra("index", -1));
    }

    @Test
    public void aCategoryShowsItsHeaderAndSongsAndSharesItsLink() {
        main.viewPager.setCurrentItem(3);
        ListView categories = page(main.viewPager);
        assertEquals("Artists", categories.getItemAtPosition(3));
        // Row 8 of the categories page resolves to category 2, item 1, which the toolbar below
        // names Genres and Praise Songs.
        Intent intent = click(main, categories, 8);
        assertEquals(2, intent.getIntExtra("category", -1));
        assertEquals(1, intent.getIntExtra("index", -1));

        CategoryTabActivity category = Robolectric.buildActivity(CategoryTabActivity.class, intent).setup().get();
        assertEquals("Genres", ((TextView) category.findViewById(R.id.toolbar_category_page_title)).getText());
        assertEquals("Praise Songs", ((TextView) category.findViewById(R.id.toolbar_category_title)).getText());
        assertEquals("3 Songs", ((TextView) category.findViewById(R.id.toolbar_category_subtitle)).getText());
        assertEquals("All Songs", ((TextView) category.tabStrip.tabsContainer.getChildAt(0)).getText().toString());
        ListView songs = page(category.viewPager);
        assertEquals(3, songs.getCount());
        assertEquals("Be Thou My Vision", songs.getItemAtPosition(0).toString());

        category.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // Sharing starts a chooser, and the share intent itself sits in its EXTRA_INTENT.
        Intent share = shadowOf(category).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link gives the genre by id 2 with the language, and the space in the title is
        // encoded as %20.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("genres.php?id=2&lang=english&title=Praise%20Songs"));
    }

    /**
     * Opens MainActivity with a VIEW intent for the address. The first poll drains the start-up
     * intent as in start(), and the second returns what the link opened, or null.
     */
    static Intent link(String address) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() {
        // An id is not the index: album id 2 gives index 1 here, and song id 4 gives index 3
        // below.
        Intent album = link("https://songbook.example/albums.php?id=2&title=Morning%20Praise");
        assertEquals(CategoryTabActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(0, album.getIntExtra("category", -1));
        assertEquals(1, album.getIntExtra("index", -1));
        assertEquals(1, link("https://songbook.example/artists.php?id=1").getIntExtra("category", -1));

        Intent song = link("https://songbook.example/index.php?id=4&title=Blessed%20Assurance");
        assertEquals(SongActivity.class.getName(), song.getComponent().getClassName());
        assertEquals(3, song.getIntExtra("index", -1));

        // A video link carries a text id rather than a number, yet it still resolves to an index
        // and a type.
        Intent video = link("https://songbook.example/video-songs.php?id=vid005&title=Holy");
        assertEquals(MediaSongActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(4, video.getIntExtra("index", -1));
        assertEquals(2, video.getIntExtra("type", -1));
    }

    @Test
    public void aLinkWithoutAQueryOrAGoodIdOpensNothing() {
        // Each address lacks a query, an id value or a numeric id, so no screen starts.
        assertNull(link("https://songbook.example/albums.php"));
        assertNull(link("https://songbook.example/artists.php?id"));
        assertNull(link("https://songbook.example/genres.php?id=x"));
        assertNull(link("https://songbook.example/index.php?id=x&title=Holy"));
    }
}
