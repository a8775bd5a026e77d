/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: an
 * item of a media queue. Only the members callers use.
 */
package com.jcodeing.kmedia.definition;

import android.net.Uri;
import android.os.Bundle;

public interface IMediaItem {

    String getMediaId();

    Uri getMediaUri();

    CharSequence getTitle();

    CharSequence getDescription();

    Uri getIconUri();

    Bundle getExtras();
}
