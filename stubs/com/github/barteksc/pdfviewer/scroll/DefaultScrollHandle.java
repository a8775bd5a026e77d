/*
 * Stand-in for android-pdf-viewer's page scroll handle (see PDFView): the handle a PDF view is
 * shown with; it draws nothing.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
