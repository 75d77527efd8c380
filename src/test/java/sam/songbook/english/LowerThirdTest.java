/*
 * Robolectric tests of the lower-third server that the main screen starts on port 8901, using real
 * HTTP requests. One test checks that tapping a stanza publishes it and that the clear button
 * empties it. The other checks that the controller follows page changes and holds a wake lock only
 * while resumed.
 */
package sam.songbook.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.AppData;
import app.util.AppUtils;
import app.util.SongRepository;

@RunWith(RobolectricTestRunner.class)
public class LowerThirdTest {
    @Before
    public void start() {
        // Both switches are turned on before startup, because the tests need the server running
        // and the wake lock held.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefLowerThird", true).putBoolean("prefKeepScreenOn", true).commit();
        // Reset so that no earlier value of the flag carries into this main-screen startup.
        AppData.serverStarted = false;
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    static ActivityController<LowerThirdController> controller(int index) {
        return Robolectric.buildActivity(LowerThirdController.class, new Intent().putExtra("index", index)).setup();
    }

    static String get(String path) throws IOException {
        // Opens a real socket to the local server and reads the whole reply as UTF-8.
        try (InputStream in = new URL("http://127.0.0.1:8901" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theServerServesThePageAndTheTappedStanzaUntilCleared() throws Exception {
        assertTrue(get("/").contains("/lowerthird"));
        LowerThirdController controller = controller(1).get();
        ListView stanzas = (ListView) controller.viewPager.getChildAt(0);
        // Clicking position 2 of the first page's stanza list should put that stanza and its song
        // title into the served lower third.
        stanzas.performItemClick(null, 2, 2);
        JSONObject third = new JSONObject(get("/lowerthird"));
        assertEquals("Amazing Grace", third.getString("title"));
        assertTrue(third.getString("text").startsWith("'Twas grace that taught my heart to fear,"));

        controller.findViewById(R.id.btnClear).performClick();
        third = new JSONObject(get("/lowerthird"));
        // Joining both fields checks, in one assertion, that title and text are both empty.
        assertEquals("", third.getString("title") + third.getString("text"));
    }

    @Test
    public void aPageChangeSelectsItsSongAndTheScreenShowsTheAddressAndStaysOn() {
        SongRepository.currentIndex = 0;
        ActivityController<LowerThirdController> screen = controller(2);
        LowerThirdController controller = screen.get();
        controller.viewPager.setCurrentItem(3);
        // The page number becomes SongRepository's current index.
        assertEquals(3, SongRepository.currentIndex);
        assertTrue(controller.wakeLock.isHeld());
        // Pausing must release the lock, and resuming must take it again.
        screen.pause();
        assertFalse(controller.wakeLock.isHeld());
        screen.resume();
        assertTrue(controller.wakeLock.isHeld());

        String ip = AppUtils.getLocalIpAddress();
        String address = ((TextView) controller.findViewById(R.id.txtStreamingAddress)).getText().toString();
        // The expected text depends on what getLocalIpAddress returns, so the test holds with or
        // without a network.
        assertEquals(ip.startsWith("Something") ? "Connect to a network to stream the lower third" : "http://" + ip + ":8901", address);
    }
}
