/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: the helper that
 * shows the reader's context menu over a selection.
 */
package com.bririzo.ui.reader;

public interface IContextMenuShowListener {
    void dismissContextMenu();
}
