/*
 * On every data change, copies the user's "username" child into prefs. While doItOnce is false, it
 * also parses the "playlists" child into Prefs.playlists, stores it in prefs and sets the
 * "doItOnce" flag in the default prefs. Both writes use commit, which writes synchronously.
 */
package app.songbook.core.utils;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Brings the signed-in user's stored name and, once on this device, the user's playlists.
 */
public class UserDataListener implements ValueEventListener {
    public final FirebaseUser user;
    public final boolean doItOnce;

    public UserDataListener(FirebaseUser user, boolean doItOnce) {
        this.user = user;
        this.doItOnce = doItOnce;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Object username = snapshot.child("username").getValue();
        if (username != null) {
            Prefs.prefs.edit().putString("username", username.toString()).commit();
        }
        Object playlists = snapshot.child("playlists").getValue();
        if (!doItOnce && playlists != null) {
            try {
                Prefs.playlists = new JSONArray(playlists.toString());
            } catch (JSONException e) {
                // A playlists value that is not a JSON array leaves the playlists in memory and in
                // prefs unchanged, and the flag unset.
                return;
            }
            Prefs.prefs.edit().putString("playlists", playlists.toString()).commit();
            Prefs.defaultPrefs.edit().putBoolean("doItOnce", true).commit();
        }
    }
}
