/*
 * Stand-in for the live-class SDK (com.bokecc.sdk.mobile.live), which no registry serves.
 * Details a successful login hands over; never made here, since no login succeeds.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
}
