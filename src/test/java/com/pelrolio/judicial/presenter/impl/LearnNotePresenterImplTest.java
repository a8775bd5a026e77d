/*
 * Runs LearnNotePresenterImpl against a test backend started once for the class. loadData lists
 * the signed-in user's notes, and loadPdfUrl sends the chosen note ids and gets back a link to a
 * generated handout. The check reads the newest row of the backend's handouts table to build the
 * expected URL and to see which pages were written. The second test asks for a note id outside the
 * user's notes and expects the generic error and no link.
 */
package com.pelrolio.judicial.presenter.impl;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnNoteEntityAll;
import com.pelrolio.judicial.entity.RequestOutNoteEntity;
import com.pelrolio.judicial.view.LearnNoteView;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user's study notes (no screen of the app creates this presenter), against the backend
 * stand-in: the notes, and a PDF of the chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class LearnNotePresenterImplTest {

    private final NoteView view = new NoteView();

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theUsersNotesAndAPdfOfTheChosenOnes() {
        // Notes are listed for this user, so it is set before the presenter loads anything.
        AppApplication.getInstance().setUserId("10001");
        LearnNotePresenterImpl presenter = new LearnNotePresenterImpl(RuntimeEnvironment.getApplication(), view);
        presenter.loadData("t");
        waitFor(() -> view.data != null);
        assertEquals(2, view.data.getList().size());
        assertEquals("正当防卫", view.data.getList().get(1).getTitle());

        RequestOutNoteEntity request = new RequestOutNoteEntity();
        // The ids are given in reverse order, ln2 then ln1. The handout's first page holds the
        // note shown as list entry 1, so the pages follow the requested order, not the list order.
        request.setIds("ln2,ln1");
        presenter.loadPdfUrl("t", request);
        waitFor(() -> view.pdfUrl != null);
        // The last row of the handouts table is the one this request created. Its name forms the
        // file path under the backend's base URL.
        JsonObject handout = Backend.table("handouts").get(Backend.table("handouts").size() - 1).getAsJsonObject();
        assertEquals(Backend.baseUrl() + "handouts/" + handout.get("name").getAsString(), view.pdfUrl);
        // Each page is one note's words joined by single spaces, stored as a JSON array in the
        // handouts row.
        assertEquals("[\"正当防卫 现实的不法侵害 正在进行\",\"善意取得 无权处分 善意 合理价格 已交付或登记\"]", handout.get("pages").toString());
    }

    @Test
    public void anotherUsersNotesMakeNoPdf() {
        AppApplication.getInstance().setUserId("10001");
        RequestOutNoteEntity request = new RequestOutNoteEntity();
        // The only id requested is ln3, which is not among user 10001's notes.
        request.setIds("ln3");
        new LearnNotePresenterImpl(RuntimeEnvironment.getApplication(), view).loadPdfUrl("t", request);
        waitFor(() -> view.error != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_error_friendly_msg), view.error);
        // On refusal the view gets the error and never a link.
        assertNull(view.pdfUrl);
    }

    private static class NoteView extends ViewRecord implements LearnNoteView {
        LearnNoteEntityAll data;
        String pdfUrl;

        @Override
        public void getData(LearnNoteEntityAll data) {
            this.data = data;
        }

        @Override
        public void getPdfUrl(String url) {
            pdfUrl = url;
        }
    }
}
