/*
 * Stand-in for the PDF SDK's UI module (com.pelveno.module), which no registry serves: the outline
 * of the reader's document, and the entry a page belongs to.
 */
package com.pelveno.module.utils.pdf.pdfoutline.data;

import com.bririzo.ui.reader.CPDFReaderView;
import com.pelveno.module.utils.pdf.pdfoutline.bean.COutlineData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class COutlineDatas {

    private COutlineDatas() {
    }

    /** The outline's entries in order; the stand-in document's outline has one level. */
    public static ArrayList<COutlineData> getOutlineList(CPDFReaderView readerView, int maxLevel) {
        ArrayList<COutlineData> list = new ArrayList<>();
        if (readerView.getPDFDocument() != null) {
            for (Map.Entry<String, Integer> entry : readerView.getPDFDocument().getOutline().entrySet()) {
                list.add(new COutlineData(entry.getKey(), entry.getValue()));
            }
        }
        return list;
    }

    /** The last entry that starts at or before the page; null when the page comes before all. */
    public static COutlineData getOutline(int pageIndex, List<COutlineData> outlines) {
        COutlineData found = null;
        for (COutlineData outline : outlines) {
            if (outline.getPageIndex() <= pageIndex) {
                found = outline;
            }
        }
        return found;
    }
}
