/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * player type. Only the members callers use; the main screen only declares a field of it.
 */
package com.jcodeing.kmedia;

public interface IPlayer {
}
