/*
 * Stand-in for the app's backend server (see Backend): the paths of the mine component's lecture
 * PDF list, 2023 objective questions and their reports, and the error book.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;
import static com.pelrolio.stubs.backend.Backend.save;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lecture PDFs: ebooks (id, name, image, pdfUrl, secretKey, phaseName, courseType, year,
 * lawName); the user's openings of them are stored in ebookViews (ebookId).
 */
final class ObjectQuestionRoutes {

    private ObjectQuestionRoutes() {
    }

    static void register() {
        // ---- lecture PDFs (PDFListActivity) ----
        route("api/other/ebook/list/v2", ObjectQuestionRoutes::ebooks);
        route("api/other/ebook/view/add", mine(save("ebookViews")));
    }

    /** A page of the ebooks of the request's courseType, their files named by this server's address. */
    private static Object ebooks(Backend.Req r) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject ebook : r.page(r.find("ebooks", "courseType"))) {
            JsonObject copy = ebook.deepCopy();
            copy.addProperty("pdfUrl", Backend.baseUrl() + ebook.get("pdfUrl").getAsString());
            page.add(copy);
        }
        return Collections.singletonMap("ebookList", page);
    }
}
