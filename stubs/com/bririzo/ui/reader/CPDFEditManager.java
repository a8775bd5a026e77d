/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: the reader's
 * editing of page content. Nothing here edits pages, so it is never in edit mode.
 */
package com.bririzo.ui.reader;

public class CPDFEditManager {

    public boolean isEditMode() {
        return false;
    }

    public void endEdit() {
    }
}
