/*
 * Shows the preference screen from R.xml.settings and watches the default SharedPreferences while
 * the screen lives. When the theme or font key changes, it raises AppData.restartNeeded.
 */
package sam.songbook.english;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import app.util.AppData;

/**
 * The settings; a new theme or font needs a restart, which the main screen offers.
 */
public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // The listener is registered here and removed in onDestroy, so it never outlives the
        // screen.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Changes to other keys leave the flag alone, and nothing here ever clears it.
        if (key.equals("prefAppTheme") || key.equals("prefFont")) {
            AppData.restartNeeded = true;
        }
    }
}
