/*
 * Stand-in for the app's backend server (see Backend): the paths of the download component (downloadcomponent).
 */
package com.pelrolio.stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register() {
        // The course files that downloads fetch: the bytes of a "download_files" record.
        Backend.route("files/{name}", r -> bytes(r.find("download_files", "name")));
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
