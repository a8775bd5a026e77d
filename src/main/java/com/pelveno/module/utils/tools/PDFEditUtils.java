/*
 * Keeps two static flags recording note and bookmark edits; the mark methods set them and restore
 * clears both, so the state is shared across all callers until reset.
 */
package com.pelveno.module.utils.tools;

public class PDFEditUtils {

    private static boolean noteChanged;//注释改变状态

    private static boolean bookMarkChanged;//书签改变状态


    public static void noteChanged() {
        noteChanged = true;
        CLog.d("PDFEditUtils", "noteChanged");
    }

    public static boolean isNoteChanged() {
        return noteChanged;
    }

    public static void bookMarkChanged() {
        bookMarkChanged = true;
        CLog.d("PDFEditUtils", "bookMarkChanged");
    }

    public static boolean isBookMarkChanged() {
        return bookMarkChanged;
    }

    /**
     * Flags stay true across repeated edits until this runs.
     */
    public static void restore() {
        noteChanged = false;
        bookMarkChanged = false;
        CLog.d("PDFEditUtils", "restore");
    }

    /**
     * True when either kind of edit happened.
     */
    public static boolean hasChanged() {
        return noteChanged || bookMarkChanged;
    }
}
