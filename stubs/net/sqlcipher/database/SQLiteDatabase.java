// Stand-in for SQLCipher: loadLibs() loads a phone's native library, and there is none to load
// here; the app's database runs on the framework's SQLite.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    public static void loadLibs(Context context) {
    }
}
