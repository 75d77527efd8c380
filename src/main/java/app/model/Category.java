/*
 * The name serves as both getName and toString, so list adapters show it. songCount stays mutable
 * because loadSongs counts songs into it.
 */
package app.model;

/**
 * An album (type 0), artist (1) or genre (2), with the number of its songs.
 */
public class Category {
    public final int id;
    public final int type;
    public final String name;
    public int songCount;

    public Category(int id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
