/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: the reader view.
 * It draws no page; it shows the text of the page it is on, moves between pages and tells its
 * callbacks, as the app's code expects of it.
 */
package com.bririzo.ui.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.ui.attribute.CPDFReaderAttribute;

public class CPDFReaderView extends FrameLayout {

    public enum ViewMode {
        VIEW, ANNOT, FORM, PDFEDIT
    }

    private final TextView pageView;
    private final CPDFReaderAttribute readerAttribute = new CPDFReaderAttribute();
    private final CPDFEditManager editManager = new CPDFEditManager();
    private CPDFDocument pdfDocument;
    private IReaderViewCallback readerViewCallback;
    private IDocumentStatusCallback documentStatusCallback;
    private IContextMenuShowListener contextMenuShowListener;
    private ViewMode viewMode = ViewMode.VIEW;
    private int pageIndex;

    public CPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageView = new TextView(context);
        addView(pageView);
    }

    public void setPDFDocument(CPDFDocument document) {
        pdfDocument = document;
        pageIndex = 0;
        showPage();
        post(() -> {
            if (documentStatusCallback != null) {
                documentStatusCallback.onLoadComplete();
            }
        });
    }

    public CPDFDocument getPDFDocument() {
        return pdfDocument;
    }

    public void setDisplayPageIndex(int index) {
        if (pdfDocument == null || index < 0 || index >= pdfDocument.getPageCount()) {
            return;
        }
        if (readerViewCallback != null) {
            readerViewCallback.onRecordLastJumpPageNum(pageIndex);
        }
        pageIndex = index;
        showPage();
        if (readerViewCallback != null) {
            readerViewCallback.onMoveToChild(index);
        }
    }


    public void reloadPages() {
        showPage();
    }

    private void showPage() {
        pageView.setText(pdfDocument == null ? "" : pdfDocument.getPageText(pageIndex));
    }

    public void setReaderViewCallback(IReaderViewCallback callback) {
        readerViewCallback = callback;
    }

    public void setDocumentStatusCallback(IDocumentStatusCallback callback) {
        documentStatusCallback = callback;
    }

    public void setContextMenuShowListener(IContextMenuShowListener listener) {
        contextMenuShowListener = listener;
    }

    public IContextMenuShowListener getContextMenuShowListener() {
        return contextMenuShowListener;
    }

    public CPDFReaderAttribute getReaderAttribute() {
        return readerAttribute;
    }

    public CPDFEditManager getEditManager() {
        return editManager;
    }

    public void setViewMode(ViewMode mode) {
        viewMode = mode;
    }

    public void setDoublePageMode(boolean doublePage) {
    }

    public void setMinScaleEnable(boolean enable) {
    }

    /** No annotation is ever selected here, so there is no focus to clear. */
    public void removeAllAnnotFocus() {
    }
}
