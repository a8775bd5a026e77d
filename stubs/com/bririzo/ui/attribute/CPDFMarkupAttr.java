/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: the colour and
 * opacity a markup tool (highlight, underline, squiggly, strikeout) gives new annotations; onstore
 * keeps them as that tool's default.
 */
package com.bririzo.ui.attribute;

public class CPDFMarkupAttr {

    private int color;
    private int alpha = 255;
    private int storedColor;
    private int storedAlpha = 255;

    public int getColor() {
        return storedColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAlpha() {
        return storedAlpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void onstore() {
        storedColor = color;
        storedAlpha = alpha;
    }
}
