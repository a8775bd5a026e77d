/*
 * Adapts one queue item to kmedia's IMediaItem. Text values are stored as plain strings, and the
 * two Uri getters build a Uri from them on each call.
 */
package com.pelrolio.mediacomponent.entity;

import android.net.Uri;
import android.os.Bundle;

import com.jcodeing.kmedia.definition.IMediaItem;

/**
 * One item of the player's queue: a section's audio or video, or a local file.
 */
public class MediaInfoEntity implements IMediaItem {

    private String mediaId;
    private String mediaUri;
    private String title;
    private String description;
    private String iconUri;
    private Bundle extras;

    @Override
    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public Uri getMediaUri() {
        // Parses the stored string on every call and returns null, rather than parsing, when no
        // string was set.
        return mediaUri == null ? null : Uri.parse(mediaUri);
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    @Override
    public CharSequence getTitle() {
        // The stored String is handed back as the CharSequence the interface asks for.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Uri getIconUri() {
        // Follows the same rule as getMediaUri: a new parse on each call, or null when unset.
        return iconUri == null ? null : Uri.parse(iconUri);
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    @Override
    public Bundle getExtras() {
        // Returns the very Bundle that was set, so changes to it show through this item.
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
