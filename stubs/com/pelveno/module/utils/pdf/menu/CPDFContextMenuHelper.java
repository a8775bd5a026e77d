/*
 * Stand-in for the PDF SDK's UI module (com.pelveno.module), which no registry serves: the
 * context menu over a selection in the reader. The stand-in reader selects nothing, so no menu
 * is ever open.
 */
package com.pelveno.module.utils.pdf.menu;

import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.IContextMenuShowListener;

public class CPDFContextMenuHelper implements IContextMenuShowListener {

    private final CPDFReaderView readerView;

    CPDFContextMenuHelper(CPDFReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void dismissContextMenu() {
    }

    public static class Builder {

        public Builder defaultHelper() {
            return this;
        }

        public CPDFContextMenuHelper create(CPDFReaderView readerView) {
            return new CPDFContextMenuHelper(readerView);
        }
    }
}
