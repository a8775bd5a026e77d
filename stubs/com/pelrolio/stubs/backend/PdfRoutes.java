/*
 * Stand-in for the app's backend server (see Backend): the paths of the PDF reader (app/pdf).
 */
package com.pelrolio.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class PdfRoutes {

    private PdfRoutes() {
    }

    static void register() {
        // The lecture PDFs the reader downloads: each "handouts" record written out as a PDF.
        Backend.route("handouts/{name}", r -> pdf(r.find("handouts", "name")));
        // The notes' upload token: the zip is stored under notes/<name>.zip in the object store.
        Backend.route("api/sys/oss/getToken/pdf/{name}", Backend.login(r -> MineRoutes.storageToken(r, "notes/" + r.str("name") + ".zip")));
    }

    /**
     * A PDF of the record's pages (one text line each) with an outline entry per "outline"
     * record; a name with no record is a server error, never a file.
     */
    private static byte[] pdf(List<JsonObject> records) {
        if (records.isEmpty()) {
            throw new IllegalArgumentException("no such handout");
        }
        JsonObject handout = records.get(0);
        List<JsonElement> pages = new ArrayList<>();
        handout.getAsJsonArray("pages").forEach(pages::add);
        List<JsonElement> outline = new ArrayList<>();
        handout.getAsJsonArray("outline").forEach(outline::add);
        // Objects: 1 catalog, 2 page tree, 3 outline root, 4 font, then a page and its contents
        // for each page, then the outline entries.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R /Outlines 3 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(5 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        int firstEntry = 5 + 2 * pages.size();
        objects.add("<< /Type /Outlines /Count " + outline.size()
                + (outline.isEmpty() ? "" : " /First " + firstEntry + " 0 R /Last " + (firstEntry + outline.size() - 1) + " 0 R") + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents "
                    + (6 + 2 * i) + " 0 R >>");
            String text = "BT /F1 14 Tf 72 770 Td (" + escape(pages.get(i).getAsString()) + ") Tj ET";
            objects.add("<< /Length " + text.getBytes(StandardCharsets.UTF_8).length + " >>\nstream\n" + text + "\nendstream");
        }
        for (int i = 0; i < outline.size(); i++) {
            JsonObject entry = outline.get(i).getAsJsonObject();
            objects.add("<< /Title (" + escape(entry.get("title").getAsString()) + ") /Parent 3 0 R /Dest ["
                    + (5 + 2 * entry.get("page").getAsInt()) + " 0 R /Fit]"
                    + (i > 0 ? " /Prev " + (firstEntry + i - 1) + " 0 R" : "")
                    + (i < outline.size() - 1 ? " /Next " + (firstEntry + i + 1) + " 0 R" : "") + " >>");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(out, String.format("%010d 00000 n \n", offset));
        }
        write(out, "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
