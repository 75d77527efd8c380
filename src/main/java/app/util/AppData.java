/*
 * Static holders for the loaded data, read by the lists and screens. Every list is null until
 * assigned. loadSongs clears albums, artists and genres in place, so those three must exist first.
 */
package app.util;

import java.util.ArrayList;

import app.model.AppInfo;
import app.model.Category;
import app.model.IntroSlide;
import app.model.Song;

/**
 * The app's shared data: the songs and categories loaded at start, and its state flags.
 */
public class AppData {
    public static ArrayList<Category> albums;
    public static ArrayList<Category> artists;
    public static ArrayList<Category> genres;
    public static ArrayList<Song> songs;
    public static ArrayList<AppInfo> appList;
    public static ArrayList<IntroSlide> introSlides;

    /** One theme for each five days of the month; the 31st keeps the sixth. */
    public static final String[] dailyThemes = {"Blue", "Green", "Orange", "Purple", "Red", "Teal"};
    public static String dailyTheme;

    public static boolean hasInAppPurchase;
    public static boolean hasSubPurchase;
    public static boolean hasAnyPurchase;
    public static boolean restartNeeded;
    public static boolean serverStarted;

    public static Category findCategory(ArrayList<Category> list, int id) {
        // Throws the same IllegalArgumentException as findIndex when no category has the id.
        return list.get(findIndex(list, id));
    }

    /** The position of the category with this id; throws when there is none. */
    public static int findIndex(ArrayList<Category> list, int id) {
        // A linear scan that returns the first match, so with repeated ids the earlier entry wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                return i;
            }
        }
        throw new IllegalArgumentException("No category " + id);
    }
}
