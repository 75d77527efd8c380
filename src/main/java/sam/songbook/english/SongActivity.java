/*
 * Builds its view in code. It takes the Song at the "index" extra from AppData.songs and fetches
 * its Song2 by id through SongRepository.SongLookup. The title becomes the screen title, and the
 * lyrics go into a scrolling TextView sized by AppUtils.getFontSize().
 */
package sam.songbook.english;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Song;
import app.util.AppData;
import app.util.AppUtils;
import app.util.SongRepository;
import songbook.shared.core.model.Song2;

/**
 * The lyrics of the song at the "index" extra of AppData.songs, under its title.
 */
public class SongActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Song song = AppData.songs.get(getIntent().getExtras().getInt("index"));
        Song2 lyrics = SongRepository.SongLookup.findSong(song.id);
        setTitle(lyrics.getTitle());
        TextView content = new TextView(this);
        content.setText(lyrics.getContent());
        content.setTextSize(AppUtils.getFontSize());
        // These padding values are pixels, not dp.
        content.setPadding(32, 32, 32, 32);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }
}
