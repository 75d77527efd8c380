/*
 * Lists every playlist in Prefs.playlists as plain text rows, built once in onCreate; the rows
 * have no click handling.
 */
package sam.songbook.english;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.songbook.core.utils.Prefs;

/**
 * The playlists, each with its number of songs.
 */
public class SongGroupActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < Prefs.playlists.length(); i++) {
            // Each row is the name followed by the size of its songs array. For example, a
            // playlist named Favorite Songs with songs ["2","4"] reads "Favorite Songs (2)".
            names.add(Prefs.playlists.optJSONObject(i).optString("name") + " ("
                    + Prefs.playlists.optJSONObject(i).optJSONArray("songs").length() + ")");
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
