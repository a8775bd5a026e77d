/*
 * Holds one playlist's id, name, song count, album art and author in public final fields, set only
 * by the constructors.
 */
package com.pelrolio.downloadcomponent;

public class Playlist {
    public final long id;
    public final String name;
    public final int songCount;
    public final String albumArt;
    public final String author;

    /**
     * Placeholder values: -1 for id and count, empty strings for text.
     */
    public Playlist() {
        id = -1;
        name = "";
        songCount = -1;
        albumArt = "";
        author = "";
    }

    public Playlist(final long id, final String name, final int songCount, final String albumArt,
                    String author) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
        this.albumArt = albumArt;
        this.author = author;
    }
}
