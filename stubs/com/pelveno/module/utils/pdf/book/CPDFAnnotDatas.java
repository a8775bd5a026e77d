/*
 * Stand-in for the PDF SDK's UI module (com.pelveno.module), which no registry serves: writing a
 * document's annotations to an XFDF file.
 */
package com.pelveno.module.utils.pdf.book;

import com.bririzo.core.document.CPDFDocument;

import java.io.File;

public final class CPDFAnnotDatas {

    private CPDFAnnotDatas() {
    }

    /** Writes dir/fileName.xfdf; false when it cannot be written. */
    public static boolean exportAnnotations(CPDFDocument document, String dir, String fileName) {
        new File(dir).mkdirs();
        return document.exportAnnotations(dir + "/" + fileName + ".xfdf", dir);
    }
}
