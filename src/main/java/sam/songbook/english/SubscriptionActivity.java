package sam.songbook.english;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The subscription screen: its title, from the manifest.
 */
public class SubscriptionActivity extends AppCompatActivity {
}
