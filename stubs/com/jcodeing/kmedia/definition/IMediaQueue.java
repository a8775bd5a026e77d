/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * media queue type. Only the members callers use; the main screen only declares a field of it.
 */
package com.jcodeing.kmedia.definition;

public interface IMediaQueue {
}
