/*
 * An immutable value. The constructor fills all five final fields and only getters follow, so
 * playing another section needs a new instance.
 */
package com.pelrolio.mediacomponent.entity;

/** The section the player page plays: its addresses, id, name and place in the list. */
public class PlayerEntity {

    private final String audio;
    private final String video;
    private final String mediaId;
    private final String mediaName;
    /**
     * The section's place in the list. Nothing here checks it against a list's size.
     */
    private final int position;

    public PlayerEntity(String audio, String video, String mediaId, String mediaName, int position) {
        this.audio = audio;
        this.video = video;
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.position = position;
    }

    public String getAudio() {
        return audio;
    }

    public String getVideo() {
        return video;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public int getPosition() {
        return position;
    }
}
