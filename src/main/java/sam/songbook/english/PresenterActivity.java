package sam.songbook.english;

import b.b.c.l;

/**
 * The presenter screen: its title, from the manifest.
 */
public class PresenterActivity extends l {
}
