package sam.songbook.english;

import b.b.c.l;

/**
 * The meeting screen: its title, from the manifest.
 */
public class MeetingActivity extends l {
}
