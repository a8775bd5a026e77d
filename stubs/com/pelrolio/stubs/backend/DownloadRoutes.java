/*
 * Stand-in for the app's backend server (see Backend): the paths of the download component (downloadcomponent),
 * with the pictures and web pages that records name.
 */
package com.pelrolio.stubs.backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register() {
        // The course files that downloads fetch: the bytes of a "download_files" record.
        Backend.route("files/{name}", r -> bytes(r.find("download_files", "name")));
        // The pictures that records name (users' heads, teachers' photos and video covers).
        Backend.route("pictures/{name}", r -> picture(r.first(r.find("pictures", "name"))));
        // The web pages that records link to (notices, news, shop and live pages): a "pages" record's HTML body.
        Backend.route("pages/{name}", DownloadRoutes::page);
    }

    /** A PNG placeholder: one solid circle in the record's colour (hex "RRGGBB") on white. */
    private static byte[] picture(JsonObject record) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 96);
        g.setColor(new Color(Integer.parseInt(record.get("color").getAsString(), 16)));
        g.fillOval(8, 8, 80, 80);
        g.dispose();
        return LoginRoutes.png(image);
    }

    /** A plain HTML page holding the body of the "pages" record the request names. */
    private static byte[] page(Backend.Req r) {
        JsonObject record = r.first(r.find("pages", "name"));
        r.type = "text/html;charset=UTF-8";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + record.get("body").getAsString()
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The record's "size" bytes, made from its name (the same bytes on every request, so a
     * resumed download joins up); a name with no record is a server error, never a file.
     */
    private static byte[] bytes(List<JsonObject> records) {
        if (records.isEmpty()) {
            throw new IllegalArgumentException("no such file");
        }
        JsonObject record = records.get(0);
        byte[] name = record.get("name").getAsString().getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[record.get("size").getAsInt()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (name[i % name.length] + i / name.length);
        }
        return bytes;
    }
}
