/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: the reader view's
 * settings.
 */
package com.bririzo.ui.attribute;

public class CPDFReaderAttribute {

    private final CPDFAnnotAttribute annotAttribute = new CPDFAnnotAttribute();

    public CPDFAnnotAttribute getAnnotAttribute() {
        return annotAttribute;
    }
}
