/*
 * An immutable song record: id, title and lyrics are set once in the constructor, with id public
 * and the other two read through getters.
 */
package songbook.shared.core.model;

/**
 * A song as the database holds it: id is its video id, with its title and lyrics.
 */
public class Song2 {
    public final String id;
    private final String title;
    private final String content;

    public Song2(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
