package sam.songbook.english;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The presenter screen: its title, from the manifest.
 */
public class PresenterActivity extends AppCompatActivity {
}
