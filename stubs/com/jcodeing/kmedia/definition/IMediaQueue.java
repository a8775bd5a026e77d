/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * queue of items a player plays (see MediaQueue). Only the members callers use.
 */
package com.jcodeing.kmedia.definition;

import java.util.List;

public interface IMediaQueue {

    /** What a queue reports, on the thread that changed it. */
    interface Listener {
        void onQueueUpdated(List<? extends IMediaItem> mediaList);

        void onItemRemoved(int position);

        void onCurrentQueueIndexUpdated(int position);

        /** Asked before skipping to an index; true stops the skip. */
        boolean onSkipQueueIndex(int skipIndex);
    }

    /** Replaces the items; the current index is reset. */
    void update(List<? extends IMediaItem> mediaList);

    void clear();

    int size();

    boolean isEmpty();

    IMediaItem getMediaItem(int index);

    /** The item at the current index, or null. */
    IMediaItem getCurrentMediaItem();

    /** Makes the index current and plays its item; false when out of range or stopped. */
    boolean skipToIndex(int index);

    boolean skipToNext();

    boolean skipToPrevious();

    /** What happens when an item ends (see MediaQueue). */
    void setAutoSkipMode(int mode);

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
