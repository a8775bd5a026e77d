/*
 * Stand-in for the PDF SDK's UI module (com.pelveno.module), which no registry serves: a tab of the
 * bookmarks/outline/annotations dialog, its kind (1 bookmarks, 2 outline, 4 annotations) and
 * title.
 */
package com.pelveno.module.utils.pdf.book.others;

public class CPDFBotaFragmentTabs {

    public static final int BOOKMARKS = 1;
    public static final int OUTLINE = 2;
    public static final int ANNOTATIONS = 4;

    private final int type;
    private final String title;

    public CPDFBotaFragmentTabs(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
