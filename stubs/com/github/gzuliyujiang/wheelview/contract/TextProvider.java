/*
 * Stand-in for the wheel view library (com.github.gzuliyujiang.wheelview), not served by a
 * registry: an item that gives the text a wheel shows for it.
 */
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}
