/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: the reader's
 * annotation tools and their defaults.
 */
package com.bririzo.ui.attribute;

public class CPDFAnnotAttribute {

    private final CPDFHighlightAttr highlightAttr = new CPDFHighlightAttr();
    private final CPDFUnderlineAttr underlineAttr = new CPDFUnderlineAttr();
    private final CPDFSquigglyAttr squigglyAttr = new CPDFSquigglyAttr();
    private final CPDFStrikeoutAttr strikeoutAttr = new CPDFStrikeoutAttr();

    public CPDFHighlightAttr getHighlightAttr() {
        return highlightAttr;
    }

    public CPDFUnderlineAttr getUnderlineAttr() {
        return underlineAttr;
    }

    public CPDFSquigglyAttr getSquigglyAttr() {
        return squigglyAttr;
    }

    public CPDFStrikeoutAttr getStrikeoutAttr() {
        return strikeoutAttr;
    }
}
