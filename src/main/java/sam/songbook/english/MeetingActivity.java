package sam.songbook.english;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The meeting screen: its title, from the manifest.
 */
public class MeetingActivity extends AppCompatActivity {
}
