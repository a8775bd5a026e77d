/*
 * Stand-in for the PDF view of android-pdf-viewer (com.github.barteksc.pdfviewer), whose native
 * pdfium renderer does not load here: a plain view that takes a PDF file, reads its pages through
 * the PDF SDK stand-in's document and draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bririzo.core.document.CPDFDocument;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

public class PDFView extends RelativeLayout {

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The pages of the loaded document; 0 before a load and when the file is no PDF. */
    public int getPageCount() {
        return pageCount;
    }

    /** What the document is shown with; load() opens it. */
    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            CPDFDocument document = new CPDFDocument(getContext());
            pageCount = document.open(file.getPath()) == CPDFDocument.PDFDocumentError.PDFDocumentErrorSuccess
                    ? document.getPageCount() : 0;
            document.close();
        }
    }
}
