/*
 * Stand-in for the wheel view library (com.github.gzuliyujiang.wheelview), not served by a
 * registry: the text a wheel shows for one of its items.
 */
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
