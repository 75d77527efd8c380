/*
 * Static holders shared across the app. Each stays null or false until set, and AppUtils reads
 * prefs without checking.
 */
package app.songbook.core.utils;

import android.content.SharedPreferences;

import org.json.JSONArray;

/**
 * The preferences, the song database and the playlists, set up by MainActivity.
 */
public class Prefs {
    public static SharedPreferences prefs;
    public static SharedPreferences defaultPrefs;
    public static DatabaseHelper db;
    public static boolean migrateFavs;
    public static JSONArray playlists;
}
