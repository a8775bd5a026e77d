/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: a document. It reads
 * an uncompressed PDF's objects for what the app uses (the pages, the outline's titles and their
 * pages, the text shown on each page) and keeps the bookmarks and the annotations (XFDF) the app
 * hands it. It renders nothing.
 */
package com.bririzo.core.document;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CPDFDocument {

    public enum PDFDocumentError {
        PDFDocumentErrorSuccess, PDFDocumentErrorUnknown, PDFDocumentErrorFile,
        PDFDocumentErrorFormat, PDFDocumentErrorPassword
    }

    public enum PDFDocumentSaveType {
        PDFDocumentSaveIncremental, PDFDocumentSaveNoIncremental
    }

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+0\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s+(\\d+)\\s+0\\s+R");
    /**
     * Only strings shown with Tj in an uncompressed content object are read, so text set with TJ
     * arrays or held in compressed streams comes back empty here, unlike the SDK, which extracts
     * such text.
     */
    private static final Pattern SHOWN_TEXT = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj");
    private static final Pattern TITLE = Pattern.compile("/Title\\s*\\(((?:\\\\.|[^\\\\)])*)\\)");
    private static final Pattern DEST = Pattern.compile("/Dest\\s*\\[\\s*(\\d+)\\s+0\\s+R");

    private final List<String> pageTexts = new ArrayList<>();
    private final Map<String, Integer> outline = new LinkedHashMap<>();
    private final List<CPDFBookmark> bookmarks = new ArrayList<>();
    private final List<String> annotations = new ArrayList<>();
    private String path;

    public CPDFDocument(Context context) {
    }

    public PDFDocumentError open(String path) {
        return open(path, null);
    }

    /**
     * The password is ignored and PDFDocumentErrorPassword is never returned, unlike the SDK,
     * which needs the password to open an encrypted document.
     */
    public PDFDocumentError open(String path, String password) {
        File file = new File(path);
        if (!file.isFile()) {
            return PDFDocumentError.PDFDocumentErrorFile;
        }
        String pdf;
        try {
            pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return PDFDocumentError.PDFDocumentErrorFile;
        }
        if (!pdf.startsWith("%PDF-")) {
            return PDFDocumentError.PDFDocumentErrorFormat;
        }
        Map<String, String> objects = new LinkedHashMap<>();
        Matcher object = OBJECT.matcher(pdf);
        while (object.find()) {
            objects.put(object.group(1), object.group(2));
        }
        List<String> pageNumbers = new ArrayList<>();
        for (Map.Entry<String, String> entry : objects.entrySet()) {
            if (PAGE.matcher(entry.getValue()).find()) {
                pageNumbers.add(entry.getKey());
                Matcher contents = CONTENTS.matcher(entry.getValue());
                StringBuilder text = new StringBuilder();
                if (contents.find() && objects.containsKey(contents.group(1))) {
                    Matcher shown = SHOWN_TEXT.matcher(objects.get(contents.group(1)));
                    while (shown.find()) {
                        text.append(shown.group(1));
                    }
                }
                pageTexts.add(new String(text.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (pageNumbers.isEmpty()) {
            return PDFDocumentError.PDFDocumentErrorFormat;
        }
        for (String body : objects.values()) {
            Matcher title = TITLE.matcher(body);
            Matcher dest = DEST.matcher(body);
            if (title.find() && dest.find() && pageNumbers.contains(dest.group(1))) {
                outline.put(new String(title.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        pageNumbers.indexOf(dest.group(1)));
            }
        }
        this.path = path;
        return PDFDocumentError.PDFDocumentErrorSuccess;
    }

    public int getPageCount() {
        return pageTexts.size();
    }

    /** The text shown on a page; empty past the last page. */
    public String getPageText(int pageIndex) {
        return pageIndex < pageTexts.size() ? pageTexts.get(pageIndex) : "";
    }

    /** The outline's titles with the page each leads to, in the document's order. */
    public Map<String, Integer> getOutline() {
        return outline;
    }

    /** The pages whose text holds the keyword. */
    public List<Integer> searchText(String keyword) {
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < pageTexts.size(); i++) {
            if (!keyword.isEmpty() && pageTexts.get(i).contains(keyword)) {
                pages.add(i);
            }
        }
        return pages;
    }

    public List<CPDFBookmark> getBookmarks() {
        return new ArrayList<>(bookmarks);
    }

    public boolean addBookmark(CPDFBookmark bookmark) {
        removeBookmark(bookmark.getPageIndex());
        return bookmarks.add(bookmark);
    }

    public boolean removeBookmark(int pageIndex) {
        for (CPDFBookmark bookmark : getBookmarks()) {
            if (bookmark.getPageIndex() == pageIndex) {
                bookmarks.remove(bookmark);
                return true;
            }
        }
        return false;
    }

    /** The annotations, each an element of the XFDF's annots. */
    public List<String> getAnnotations() {
        return annotations;
    }

    public boolean removeAllAnnotations() {
        annotations.clear();
        return true;
    }

    /** Reads the annotations of an XFDF file; false when it cannot be read. */
    public boolean importAnnotations(String xfdfPath, String tempDir) {
        try {
            String xfdf = new String(Files.readAllBytes(new File(xfdfPath).toPath()), StandardCharsets.UTF_8);
            Matcher annots = Pattern.compile("<annots>(.*)</annots>", Pattern.DOTALL).matcher(xfdf);
            if (!annots.find()) {
                return false;
            }
            Matcher element = Pattern.compile("<(\\w+)\\b[^>]*?(/>|>.*?</\\1>)", Pattern.DOTALL).matcher(annots.group(1));
            while (element.find()) {
                annotations.add(element.group());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the annotations as an XFDF file. */
    public boolean exportAnnotations(String xfdfPath, String tempDir) {
        StringBuilder xfdf = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xfdf><annots>");
        for (String annotation : annotations) {
            xfdf.append(annotation);
        }
        xfdf.append("</annots></xfdf>\n");
        try {
            Files.write(new File(xfdfPath).toPath(), xfdf.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Nothing is drawn into the file, so saving keeps it as it is; false once closed. */
    public boolean save(PDFDocumentSaveType type) {
        return path != null;
    }

    public void close() {
        path = null;
    }
}
