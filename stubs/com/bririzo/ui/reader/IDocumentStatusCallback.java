/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: what the reader
 * view tells of loading its document's pages.
 */
package com.bririzo.ui.reader;

public interface IDocumentStatusCallback {
    void onLoadComplete();

    void onLoading();

    void onLoadFailed();
}
