/*
 * categoryIds is indexed by Category.type, so [0] holds the album id, [1] the artist id and [2]
 * the genre id. toString gives the title, which list adapters show and their filters match
 * against.
 */
package app.model;

/**
 * A song of the index: its ids on the player, and the ids of its album, artist and genre by
 * category type (0, 1, 2).
 */
public class Song {
    public final int id;
    public final String title;
    public final String videoId;
    public final String audioId;
    public final int[] categoryIds;

    public Song(int id, String title, String videoId, String audioId, int album, int artist, int genre) {
        this.id = id;
        this.title = title;
        this.videoId = videoId;
        this.audioId = audioId;
        this.categoryIds = new int[] {album, artist, genre};
    }

    @Override
    public String toString() {
        return title;
    }
}
