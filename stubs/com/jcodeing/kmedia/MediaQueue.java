/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * queue a Player plays from. Skipping makes an item current, tells the listeners and plays it.
 */
package com.jcodeing.kmedia;

import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.definition.IMediaQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaQueue implements IMediaQueue {

    /** Auto-skip mode: when an item ends, the next one plays (none after the last). */
    public static final int AUTO_SKIP_MODE_NEXT = 32;

    private final IPlayer player;
    private final List<IMediaItem> items = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int currentIndex = -1;
    private int autoSkipMode;

    public MediaQueue(IPlayer player) {
        this.player = player;
    }

    @Override
    public void update(List<? extends IMediaItem> mediaList) {
        items.clear();
        items.addAll(mediaList);
        currentIndex = -1;
        for (Listener listener : listeners) {
            listener.onQueueUpdated(mediaList);
        }
    }

    @Override
    public void clear() {
        update(new ArrayList<IMediaItem>());
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public IMediaItem getMediaItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public IMediaItem getCurrentMediaItem() {
        return getMediaItem(currentIndex);
    }

    @Override
    public boolean skipToIndex(int index) {
        if (index < 0 || index >= items.size()) {
            return false;
        }
        for (Listener listener : listeners) {
            if (listener.onSkipQueueIndex(index)) {
                return false;
            }
        }
        currentIndex = index;
        for (Listener listener : listeners) {
            listener.onCurrentQueueIndexUpdated(index);
        }
        return player.play(items.get(index));
    }

    @Override
    public boolean skipToNext() {
        return skipToIndex(currentIndex + 1);
    }

    @Override
    public boolean skipToPrevious() {
        return skipToIndex(currentIndex - 1);
    }

    @Override
    public void setAutoSkipMode(int mode) {
        autoSkipMode = mode;
    }

    /** Called by the player when the current item ended. */
    void onCompletion() {
        if (autoSkipMode == AUTO_SKIP_MODE_NEXT) {
            skipToNext();
        }
    }

    @Override
    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
