/*
 * Holds one shared IPlayer in a package-visible static field.
 */
package com.pelrolio.library.media;

import com.jcodeing.kmedia.IPlayer;

/**
 * 统一使用的播放讲解内容的player
 */
public class SinglePlayerVoice {
    static IPlayer playerVoice;
}
