/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: an annotation on a
 * page, of a kind. Nothing in this build draws one; CPDFAnnotationDragHelper takes it.
 */
package com.bririzo.core.annotation;

public class CPDFAnnotation {

    public enum Type {
        TEXT, LINK, FREETEXT, LINE, SQUARE, CIRCLE, INK, STAMP, SOUND, REDACT, WIDGET
    }

    private final Type type;

    public CPDFAnnotation(Type type) {
        this.type = type;
    }

    public boolean isValid() {
        return type != null;
    }

    public Type getType() {
        return type;
    }
}
