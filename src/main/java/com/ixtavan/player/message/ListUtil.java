/*
 * Timestamp search helpers for the message handlers. findIndex runs a recursive binary search over
 * a list in ascending timestamp order, and findLastIndexAtOrBefore builds on it. subListInRange
 * turns an index pair into a bounded view, or an immutable empty list for an empty or inverted
 * range.
 */
package com.ixtavan.player.message;

import java.util.Collections;
import java.util.List;

public class ListUtil {
    public static List<? extends Message2> subListInRange(List<? extends Message2> messages, int fromIndex, int toIndex) {
        if(messages == null || messages.size() == 0)
            return Collections.emptyList();

        if(fromIndex < 0) {
            return Collections.emptyList();
        }

        if(fromIndex > toIndex)
            return Collections.emptyList();

        if(fromIndex >= messages.size()) {
            return Collections.emptyList();
        }

        // Clamps toIndex to the size; the result is a view backed by messages, not a copy.
        return toIndex <= messages.size() ? messages.subList(fromIndex, toIndex) : messages.subList(fromIndex, messages.size());
    }

    public static int findLastIndexAtOrBefore(List<? extends Message2> messages, int timestamp) {
        if(messages == null) {
            return -1;
        }

        int index = findIndex(messages, timestamp, true);
        // Also 0 for an empty list, so callers check size() > index before get. -1 when every
        // timestamp is after the target, so callers check index >= 0 too.
        if(index <= 0) {
            // Index 0 means no timestamp is below the target; with first timestamp 10, target 5
            // gives -1 and target 10 gives 0.
            return messages.size() > 0 && messages.get(0).getTimestamp() > timestamp ? -1 : 0;
        }

        if(index >= messages.size()) {
            return messages.size() - 1;
        }

        int lastIndex = index;
        // The search returned the last equal entry or an insertion point whose entry is later: for
        // 10, 20, 30 and target 25 it returns 2, and one step back gives 1.
        while(lastIndex > 0 && messages.get(lastIndex).getTimestamp() > timestamp) {
            --lastIndex;
        }

        return lastIndex;
    }

    // binary search on timestamps; returns the first (or, with last, the last) match, else the insertion point
    public static int findIndex(List<? extends Message2> messages, int timestamp, boolean last) {
        return binarySearch(messages, timestamp, 0, messages.size(), last);
    }

    private static int binarySearch(List<? extends Message2> messages, int timestamp, int low, int high, boolean lastIndex) {
        int index = low;
        while(index <= high - 1) {
            // Midpoint of the half-open range [index, high); an empty range skips the loop and
            // returns low as the insertion point.
            int mid = index + high - 1 >>> 1;
            Message2 message = messages.get(mid);
            if(message.getTimestamp() > timestamp) {
                index = binarySearch(messages, timestamp, index, mid, lastIndex);
                break;
            }

            if(message.getTimestamp() < timestamp) {
                index = binarySearch(messages, timestamp, mid + 1, high, lastIndex);
                break;
            }

            // On a hit, findBoundary widens to the first or last equal timestamp: for 10, 20, 20,
            // 30 and target 20 it gives 1, or 2 with lastIndex.
            index = findBoundary(messages, timestamp, mid, lastIndex);
            break;
        }

        return index;
    }

    private static int findBoundary(List<? extends Message2> messages, int timestamp, int index, boolean lastIndex) {
        if(index == 0 && !lastIndex) {
            return index;
        }

        if(lastIndex) {
            int endIndex = messages.size() - 1;
            while((index < endIndex) && (messages.get(index + 1).getTimestamp() == timestamp)) {
                index += 1;
            }
            return index;
        }
        else {
            while((index >= 0) && (messages.get(index).getTimestamp() == timestamp)) {
                index -= 1;
            }

            return index + 1;
        }
    }
}
