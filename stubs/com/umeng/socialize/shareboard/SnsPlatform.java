/*
 * Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the share
 * board's entry that was tapped.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
