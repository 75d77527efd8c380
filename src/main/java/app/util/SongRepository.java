/*
 * findSong reads from the open Prefs.db. findByAlphabet scans AppData.songs in order, so the
 * results keep the index order.
 */
package app.util;

import java.util.ArrayList;

import app.model.Song;
import app.songbook.core.utils.Prefs;
import songbook.shared.core.model.Song2;

/**
 * Finds songs: by id in the database, by first letter in the index. currentIndex is the position in
 * AppData.songs of the song in front.
 */
public class SongRepository {
    public static int currentIndex;

    public static class SongLookup {
        public static Song2 findSong(int id) {
            return Prefs.db.getSong(id);
        }

        public static ArrayList<Song> findByAlphabet(String letter) {
            ArrayList<Song> found = new ArrayList<>();
            for (Song song : AppData.songs) {
                // startsWith is case-sensitive, so "A" matches "Amazing" but not "amazing", the
                // same split TabFragment makes with its first letters.
                if (song.title.startsWith(letter)) {
                    found.add(song);
                }
            }
            return found;
        }
    }
}
