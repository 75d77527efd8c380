package sam.songbook.english;

import b.b.c.l;

/**
 * The subscription screen: its title, from the manifest.
 */
public class SubscriptionActivity extends l {
}
