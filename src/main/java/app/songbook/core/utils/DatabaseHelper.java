/*
 * Keeps a writable copy of the asset songs.db in the app's database folder and runs queries on it.
 * openDatabase must be called first, since database stays null until then. copyDatabase also
 * replaces an existing copy, closing the open handle before overwriting the file.
 */
package app.songbook.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import songbook.shared.core.model.Song2;

/**
 * The song database: a copy of the one in the assets, holding the lyrics and a history of the
 * letters that links opened.
 */
public class DatabaseHelper {
    private static final String NAME = "songs.db";
    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /** Opens the copy, made first if there is none. */
    public void openDatabase() throws IOException {
        File file = context.getDatabasePath(NAME);
        if (!file.exists()) {
            copyDatabase();
        } else {
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /** Copies the asset database over the copy, and opens it. */
    public void copyDatabase() throws IOException {
        if (database != null) {
            database.close();
        }
        File file = context.getDatabasePath(NAME);
        // The database folder may not exist yet, and FileOutputStream does not create parent
        // folders.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(NAME); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void recordIndex(String letter) {
        record("index", letter);
    }

    public void recordVideo(String letter) {
        record("video", letter);
    }

    private void record(String type, String letter) {
        // Both values are bound as arguments, so any letter text, quotes included, is stored as
        // given.
        database.execSQL("INSERT INTO history (type, letter) VALUES (?, ?)", new Object[] {type, letter});
    }

    public Song2 getSong(int id) {
        try (Cursor cursor = database.rawQuery("SELECT video_id, title, content FROM songs WHERE id = ?",
                new String[] {String.valueOf(id)})) {
            // Returns null when no row has this id. The columns are read in the order selected
            // (video_id, title, content), and the try block closes the cursor on either outcome.
            return cursor.moveToFirst() ? new Song2(cursor.getString(0), cursor.getString(1), cursor.getString(2)) : null;
        }
    }
}
