/*
 * Robolectric tests of the main screen's startup, drawer, theme restart, sign-in and billing
 * paths. Each test builds MainActivity from scratch. Results are read through the shadows'
 * started-activity queues and the shared Prefs and AppData state. The Firebase current user and
 * AppData.hasAnyPurchase are plain statics that outlive a test, so reset clears them after each
 * one.
 */
package sam.songbook.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import app.songbook.core.utils.Prefs;
import app.util.AppData;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static SharedPreferences prefs() {
        // These are the default preferences the app reads at startup; tests write them before
        // launch to set up each case.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        FirebaseAuth.getInstance().currentUser = null;
        AppData.hasAnyPurchase = false;
    }

    @Test
    public void firstRunWritesDefaultsMovesFavouritesAndOpensTheIntro() throws Exception {
        // An old comma-separated favourites string, which startup should move into the first
        // playlist.
        prefs().edit().putString("fav_songs", "2,4").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A first run with no stored intro version starts the intro.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Default", Prefs.prefs.getString("prefAppTheme", ""));
        assertEquals("English", Prefs.prefs.getString("prefLowerThirdType", ""));
        assertEquals("Favorite Songs", Prefs.playlists.getJSONObject(0).getString("name"));
        assertEquals("[\"2\",\"4\"]", Prefs.playlists.getJSONObject(0).getJSONArray("songs").toString());
        // The database copy flag must be off after startup, and song 2 must then be readable from
        // the copied database.
        assertFalse(Prefs.prefs.getBoolean("forceCopyDB", true));
        assertEquals("Amazing Grace", Prefs.db.getSong(2).getTitle());
        assertEquals("Favorite Songs (2)", firstPlaylist(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    static String firstPlaylist(MainActivity activity) {
        // Drawer position 1 opens the playlists screen. Its ListView is the content frame's first
        // child, because SongGroupActivity sets the list as its whole content view.
        activity.drawerList.performItemClick(null, 1, activity.drawerList.getItemIdAtPosition(1));
        Intent songLists = shadowOf(activity).getNextStartedActivity();
        SongGroupActivity lists = Robolectric.buildActivity(SongGroupActivity.class, songLists).setup().get();
        ListView list = (ListView) ((ViewGroup) lists.findViewById(android.R.id.content)).getChildAt(0);
        return list.getItemAtPosition(0).toString();
    }

    @Test
    public void aLaterRunOpensNoIntro() {
        // Version 1 is what the intro stores on finishing, so a stored 1 means no intro opens.
        prefs().edit().putInt("prefIntroVersion", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theDrawerItemsOpenTheirScreensAndTheSubscriptionStaysUnpaid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the intro started by this first run, so it is not taken for a drawer intent.
        shadowOf(activity).getNextStartedActivity();
        Class<?>[] screens = {SongGroupActivity.class, PresenterActivity.class, MeetingActivity.class, SettingsActivity.class};
        // Covers drawer positions 1 to 6, and every click must close the drawer. Positions 1 to 4
        // open screens, 5 starts a view intent for the share link, and 6 opens nothing without a
        // purchase.
        for (int i = 0; i < 6; i++) {
            activity.drawerList.performItemClick(null, i + 1, activity.drawerList.getItemIdAtPosition(i + 1));
            assertEquals(View.GONE, activity.drawerList.getVisibility());
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (i < 4) {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            } else if (i == 4) {
                assertEquals("https://share.example/app", next.getDataString());
            } else {
                assertNull(next);
            }
        }
        // Makes the billing service intent resolvable, so the billing path runs as if the service
        // were present.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(billing, service);
        activity.drawerList.performItemClick(null, 6, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only after this call does the same subscription click open SubscriptionActivity.
        activity.billingProcessor.f.i("subscription", "{}", "signature");
        activity.drawerList.performItemClick(null, 6, 5);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View toolbar = activity.findViewById(R.id.toolbar);
        // Clicking every image button on the toolbar must bring the drawer back into view.
        for (View child : toolbar.getTouchables()) {
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertEquals(View.VISIBLE, activity.drawerList.getVisibility());
    }

    @Test
    public void aNewThemeAsksForARestartAndYesRestarts() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause();
        // The settings screen must exist so that its listener sees the theme change and sets
        // AppData.restartNeeded. This relies on Prefs.prefs being the default preferences that
        // screen listens to.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        Prefs.prefs.edit().putString("prefAppTheme", "Dark").commit();
        main.resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App must be restarted to apply the changes you have recently made !", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper by the dialog's click before the restart is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInStartsTheSignInScreenAndASignedInUserGetsTheirStoredName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnSignIn).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(KickoffActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // The sign-in screen is started for a result; the receiveResult call below matches it
        // through the same intent.
        assertEquals(100, signIn.requestCode);

        Map<String, Object> data = new HashMap<>();
        data.put("username", "Annie");
        data.put("playlists", "[{\"name\":\"Sunday\",\"songs\":[\"1\"]}]");
        // The stored record supplies a user name and a playlists JSON string that sign-in should
        // load.
        FirebaseDatabase.getInstance().getReference().child("users").child("u1").setValue(data);
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("u1", "Ann", "ann@example.com", "", null);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // The header shows the account's display name and email, while the stored username comes
        // from the database record.
        assertEquals("Ann", ((TextView) activity.headerView.findViewById(R.id.userName)).getText().toString());
        assertEquals("Annie", Prefs.prefs.getString("username", ""));
        assertEquals("ann@example.com", ((TextView) activity.headerView.findViewById(R.id.userEmail)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSignInContainer).getVisibility());
        assertTrue(Prefs.defaultPrefs.getBoolean("doItOnce", false));
        // The first playlist now comes from the stored record.
        assertEquals("Sunday (1)", firstPlaylist(activity));
    }

    @Test
    public void billingStaysUnavailableAPurchaseIsRefusedAndAdsHideOnlyAfterAPurchase() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((BillingClientImpl) activity.billingClient).a);
        assertFalse(AppData.hasAnyPurchase);
        Intent purchase = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"subscription\",\"autoRenewing\":true}")
                .putExtra("INAPP_DATA_SIGNATURE", "forged");
        // A purchase result under request code 32459 whose signature is not genuine must not close
        // the screen, and the collection checked below must stay empty.
        activity.onActivityResult(32459, Activity.RESULT_OK, purchase);
        assertTrue(activity.billingProcessor.f.b.isEmpty());
        assertFalse(activity.isFinishing());

        Intent letter = new Intent().putExtra("alphabet", "A");
        // The ad view's visibility is set when the list screen is created, so a second screen is
        // built after the purchase flag changes.
        BasicSongListActivity list = Robolectric.buildActivity(BasicSongListActivity.class, letter).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.adView).getVisibility());
        AppData.hasAnyPurchase = true;
        list = Robolectric.buildActivity(BasicSongListActivity.class, letter).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
    }
}
