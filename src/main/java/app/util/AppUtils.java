/*
 * Reads the stored settings through Prefs.prefs, loads the bundled song index into AppData, and
 * holds helpers the screens share: song lists with search, sharing, lower-third text, the cast
 * media id and the device's address. Prefs.prefs must be set before any settings getter runs.
 * Prefs.playlists needs initSettings before createPlaylist. AppData's category lists must exist
 * before loadSongs.
 */
package app.util;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.Category;
import app.model.Song;
import app.songbook.core.utils.Prefs;
import sam.songbook.english.LowerThirdController;
import sam.songbook.english.MainActivity;
import sam.songbook.english.MediaSongActivity;
import sam.songbook.english.R;
import sam.songbook.english.SongActivity;
import sam.songbook.english.util.WebServer;

/**
 * The settings the app reads, the loading of its data, and the helpers its screens share.
 */
public class AppUtils {
    public static SessionManager castSessionManager;
    public static Activity activity;
    public static String appPath;
    public static int appVersion;
    /**
     * Holds the last id passed to setCurrentMediaId, whether or not a cast session was running.
     */
    public static String currentMediaId;
    /**
     * Null when no session runs; only castListener changes it.
     */
    private static CastSession castSession;

    /** Keeps the cast session that is running, if any. */
    public static SessionManagerListener<CastSession> castListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            castSession = session;
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            castSession = null;
        }
    };

    public static String getAppTheme() {
        // These string getters return an empty string when the setting was never stored.
        return Prefs.prefs.getString("prefAppTheme", "");
    }

    public static String getChromeCastTheme() {
        return Prefs.prefs.getString("prefChromeCastTheme", "");
    }

    public static String getLowerThirdType() {
        return Prefs.prefs.getString("prefLowerThirdType", "");
    }

    public static int getFontSize() {
        // The size is stored as text, so "18" gives 18. A stored value that is not a whole number
        // throws NumberFormatException.
        return Integer.parseInt(Prefs.prefs.getString("prefFontSize", "16"));
    }

    public static boolean isStyledFontEnabled() {
        return Prefs.prefs.getBoolean("prefStyledFont", false);
    }

    public static boolean isLowerThirdEnabled() {
        return Prefs.prefs.getBoolean("prefLowerThird", false);
    }

    public static boolean isKeepScreenOnEnabled() {
        return Prefs.prefs.getBoolean("prefKeepScreenOn", false);
    }

    public static boolean isPreferencesAvailable() {
        // The other getters dereference Prefs.prefs, so code that may run before it is set checks
        // this first.
        return Prefs.prefs != null;
    }

    /** True until the intro of this version has been seen. */
    public static boolean isFirstRun() {
        // into_version is a string resource parsed as a number. For example, a stored 2 with a
        // resource of "3" gives true until prefIntroVersion holds 3 or more.
        return Prefs.prefs.getInt("prefIntroVersion", 0)
                < Integer.parseInt(MainActivity.appContext.getString(R.string.into_version));
    }

    public static Typeface getStyledTypeface(boolean bold) {
        return Typeface.create(Typeface.SERIF, bold ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
    }

    /** The font chosen in the settings, or null for "Default". */
    public static Typeface getCustomTypeface() {
        String font = Prefs.prefs.getString("prefFont", "Default");
        // The lower-cased setting is used as a font family name, so "Monospace" becomes
        // "monospace".
        return font.equals("Default") ? null : Typeface.create(font.toLowerCase(), Typeface.NORMAL);
    }

    public static TypefaceSpan getTitleSpan() {
        Typeface typeface = getCustomTypeface();
        return typeface == null ? null : new TypefaceSpan(typeface);
    }

    public static void initSettings() {
        try {
            // Stored playlists that can't be parsed fall back to an empty array, so later calls
            // always find one.
            Prefs.playlists = new JSONArray(Prefs.prefs.getString("playlists", "[]"));
        } catch (JSONException e) {
            Prefs.playlists = new JSONArray();
        }
    }

    public static void createPlaylist(String name) {
        try {
            // Appends {"name": name, "songs": []} to the array in memory. The whole array is then
            // rewritten to prefs.
            Prefs.playlists.put(new JSONObject().put("name", name).put("songs", new JSONArray()));
        } catch (JSONException e) {
            return;
        }
        Prefs.prefs.edit().putString("playlists", Prefs.playlists.toString()).commit();
    }

    /** Fills the songs and the albums, artists and genres, with their song counts, from songs.json. */
    public static void loadSongs() {
        try (InputStream in = MainActivity.appContext.getAssets().open("songs.json")) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The lists are taken in category-type order (0 albums, 1 artists, 2 genres), matching
            // Song.categoryIds.
            List<ArrayList<Category>> lists = Arrays.asList(AppData.albums, AppData.artists, AppData.genres);
            String[] keys = {"albums", "artists", "genres"};
            for (int type = 0; type < keys.length; type++) {
                // Clearing keeps the list objects other code holds. The new Category objects start
                // at songCount 0, so a reload does not double the counts.
                lists.get(type).clear();
                JSONArray items = data.getJSONArray(keys[type]);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    lists.get(type).add(new Category(item.getInt("id"), type, item.getString("name")));
                }
            }
            // songs gets a new list rather than being cleared, so an adapter built on the old list
            // keeps the old Song objects.
            AppData.songs = new ArrayList<>();
            JSONArray songs = data.getJSONArray("songs");
            for (int i = 0; i < songs.length(); i++) {
                JSONObject item = songs.getJSONObject(i);
                Song song = new Song(item.getInt("id"), item.getString("title"), item.getString("videoId"),
                        item.getString("audioId"), item.getInt("album"), item.getInt("artist"), item.getInt("genre"));
                AppData.songs.add(song);
                for (int type = 0; type < keys.length; type++) {
                    // Each song adds one to its album, artist and genre. A category id missing
                    // from the file throws IllegalArgumentException, which the catch below does
                    // not take.
                    AppData.findCategory(lists.get(type), song.categoryIds[type]).songCount++;
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The bundled songs can't be read", e);
        }
    }

    public static Context getServerContext() {
        // The application context lives as long as the process rather than one screen.
        return MainActivity.appContext.getApplicationContext();
    }

    /** Puts the lower-third page into appPath when this app version is newer than the one there. */
    public static void prepareData() throws IOException {
        if (Prefs.prefs.getInt("prefDataVersion", 0) < appVersion) {
            File dir = new File(getServerContext().getFilesDir(), appPath);
            dir.mkdirs();
            try (InputStream in = getServerContext().getAssets().open("lowerthird.html");
                 OutputStream out = new FileOutputStream(new File(dir, "index.html"))) {
                in.transferTo(out);
            }
            // The version is stored only after the copy succeeded, so a failed copy is tried again
            // on the next call. For example, a stored 0 with appVersion 5 copies once and stores
            // 5.
            Prefs.prefs.edit().putInt("prefDataVersion", appVersion).commit();
        }
    }

    /** Lists the songs; a tap opens the song by its position in AppData.songs, as the tab in front plays it. */
    public static void setupSongListView(final Activity activity, ListView listView, ArrayList<Song> songs, boolean reorderable) {
        listView.setAdapter(new ArrayAdapter<Song>(activity, android.R.layout.simple_list_item_1, songs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Rows are recoloured on every call because super.getView hands back recycled
                // rows.
                row.setTextColor(activity.getResources().getColor(ThemeColors.getSecondaryTextColor()));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tabs 1 and 2 open the media screen. Otherwise the lower-third controller opens
                // when that setting is on, else the plain song screen.
                Class<?> screen = MainActivity.selectedTab == 1 || MainActivity.selectedTab == 2 ? MediaSongActivity.class
                        : isLowerThirdEnabled() ? LowerThirdController.class : SongActivity.class;
                Intent intent = new Intent(activity, screen);
                // The position refers to the shown, possibly filtered list, so the song is taken
                // from the item. indexOf compares by identity because Song keeps Object's equals,
                // so the list must hold the same objects as AppData.songs; any other object gives
                // -1.
                intent.putExtra("index", AppData.songs.indexOf(parent.getItemAtPosition(position)));
                activity.startActivity(intent);
            }
        });
    }

    /** The menu's search view filters the songs of the list. */
    public static void setupActionBarSearch(Menu menu, SearchManager searchManager, ComponentName componentName,
                                            Activity activity, final ListView listView) {
        // The menu must have an item with id search whose action view is a SearchView.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to the search view's default handling, the
                // searchable set just above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                ((ArrayAdapter<?>) listView.getAdapter()).getFilter().filter(text);
                return true;
            }
        });
    }

    /** Keeps the id that plays, and hands it to the cast session when there is one. */
    public static void setCurrentMediaId(String id, Context context) {
        currentMediaId = id;
        if (castSession != null) {
            // A Cast custom channel needs a namespace beginning "urn:x-cast:". The receiver has to
            // listen on the one built from this package name.
            castSession.sendMessage("urn:x-cast:" + context.getPackageName(), id);
        }
    }

    public static void shareSong(Song song, Context context) {
        // Uri.encode escapes the title. For example, id 12 and "Amazing Grace" give
        // "index.php?id=12&title=Amazing%20Grace&" followed by lang_param. The replacement turns
        // any whitespace left in the two string resources into %20.
        String url = (context.getString(R.string.site_url) + "index.php?id=" + song.id + "&title=" + Uri.encode(song.title) + "&"
                + context.getString(R.string.lang_param)).replaceAll("\\s", "%20");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, song.title);
        intent.putExtra(Intent.EXTRA_TEXT, "Sing the song '" + song.title + "' with me: " + url);
        // The new-task flag lets this start from a context that is not an activity.
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Makes the song with this id the one in front. */
    public static void selectSong(int id) {
        // The loop does not stop at a match, so with repeated ids the last one wins. With no
        // match, currentIndex keeps its value.
        for (int i = 0; i < AppData.songs.size(); i++) {
            if (AppData.songs.get(i).id == id) {
                SongRepository.currentIndex = i;
            }
        }
    }

    /** Sets what the lower third served by the web server shows. */
    public static void showLowerThird(String title, String text) {
        // Both are static fields, so the text stays until the next call replaces it.
        WebServer.title = title;
        WebServer.text = text;
    }

    /** This device's IPv4 address on its network, or a text starting "Something" when it has none. */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are tried in the order the system lists them, and the
            // first non-loopback IPv4 address found is returned.
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // Errors come back as text rather than as an exception, so a caller that must tell
            // them apart checks for the "Something" prefix.
            return "Something went wrong: " + e.getMessage();
        }
        return "Something went wrong: no network address";
    }

    /** The ad view shows no ad, and is hidden after a purchase. */
    public static void loadAd(AdView adView) {
        adView.setVisibility(AppData.hasAnyPurchase ? View.GONE : View.VISIBLE);
    }

    public static String getCategoryImageUrl(int category, int id) {
        // category picks the folder by type. For example, category 1 and id 7 give site_url +
        // "images/artists/7.jpg". A category outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return MainActivity.appContext.getString(R.string.site_url) + "images/"
                + new String[] {"albums", "artists", "genres"}[category] + "/" + id + ".jpg";
    }
}
