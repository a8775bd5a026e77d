/*
 * Launches DocumentPDFActivity under Robolectric with a bundle from
 * DocumentPDFActivity.Companion.getBundle for a handout served by the local Backend, then drives
 * its fragment and view model directly. setUp points the base URL property at the Backend and sets
 * user id 10001, which reappears in the notes file name 10001_31E. Tests that need the document
 * call viewModel.downloadFile themselves and wait with Screens.waitFor on views or LiveData. The
 * other tests check the licence refusal, the notes round trip through the upload host, and an
 * encrypted download that fails to decrypt.
 */
package com.pelrolio.app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.R;
import com.pelrolio.app.base.ModelErrorEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;
import com.pelveno.module.utils.pdf.pdfsearch.CSearchReplaceToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The lecture PDF reader, opened with the bundle PDFListActivity builds. The SDK's licence check
 * refuses, so the app shows that; the reader's own work is tried behind the check, by calling what
 * the check's success would run.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPDFActivityTest {

    private String baseUrl;
    private ActivityController<DocumentPDFActivity> controller;
    private DocumentPDFragment fragment;

    @Before
    public void setUp() throws Exception {
        baseUrl = Backend.start();
        System.setProperty("judicial.base.url", baseUrl);
        AppApplication.getInstance().setUserId("10001");
        // 31E is the handout id. It names the server's notes (notes/31E.zip and the zhishiId
        // field) and, together with the user id, the notes file exported later.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentPDFActivity.class)
                .putExtras(DocumentPDFActivity.Companion.getBundle(baseUrl + "handouts/civil-law.pdf", "31E", "民法讲义", ""));
        // setup() runs the activity from create through resume, so the fragment is attached and
        // reachable through the activity's fragment field.
        controller = Robolectric.buildActivity(DocumentPDFActivity.class, intent).setup();
        fragment = controller.get().fragment;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Clearing both properties puts HttpClient back on its defaults for the next test; only
        // the notes test sets the upload host.
        System.clearProperty("judicial.base.url");
        System.clearProperty(HttpClient.UPLOAD_HOST_SETTING);
        Backend.stop();
    }

    @Test
    public void refusedLicenceIsShownAndNoDocumentOpens() {
        // The refusal appears as a toast with exactly this text. The page counter stays empty
        // because no document was opened.
        Screens.waitFor(() -> "没有可用的证书".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.tv_page_count));
    }

    @Test
    public void readerBehindTheCheckOpensTheDocumentFollowsItsOutlineAndSearches() {
        // Downloads the handout into PDF_DIR, and the reader then opens it; a page count of 3
        // shows the document loaded.
        fragment.viewModel.downloadFile(baseUrl + "handouts/civil-law.pdf", DocumentPDFragment.PDF_DIR);
        Screens.waitFor(() -> "3".equals(text(R.id.tv_page_count)));

        fragment.showSearch();
        CSearchReplaceToolbar search = fragment.getSearchView();
        // The keyword field is the first direct EditText child of the toolbar; firstEditText does
        // not look into nested groups.
        EditText keyword = firstEditText(search);
        keyword.setText("合同");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting with the IME search action is expected to move the reader to page 3, where 合同
        // is found.
        Screens.waitFor(() -> "3".equals(text(R.id.tv_page_index)));
        // The page's outline entry names the topic in the title bar.
        assertEquals("合同", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void serverNotesArriveAndWithAnAddedBookmarkAreUploadedOnLeaving() throws Exception {
        // The server's notes: a bookmark, and the zipped XFDF of one highlight at a file address.
        System.setProperty(HttpClient.UPLOAD_HOST_SETTING, baseUrl.substring("http://".length()) + "upload");
        // The entry name has the same user_handout stem as the uploaded key checked at the end,
        // and it holds one highlight on page 2.
        byte[] zip = zip("10001_31E.xfdf", "<?xml version=\"1.0\"?><xfdf><annots><highlight page=\"2\">要约</highlight></annots></xfdf>");
        Backend.route("notes/31E.zip", r -> zip);
        // The Backend keeps this very object as the table row, so the test can read the app's
        // later changes to it directly.
        JsonObject notes = new JsonObject();
        notes.addProperty("userId", "10001");
        notes.addProperty("zhishiId", "31E");
        notes.addProperty("version", 1);
        notes.addProperty("cdnUrl", baseUrl + "notes/31E.zip");
        notes.addProperty("bookMark", "[{\"pageIndex\":1,\"title\":\"物权\"}]");
        Backend.table("handoutNotes").add(notes);
        fragment.viewModel.downloadFile(baseUrl + "handouts/civil-law.pdf", DocumentPDFragment.PDF_DIR);
        // Waits until opening has succeeded and both server notes are applied: one bookmark from
        // bookMark and one annotation from the zip.
        Screens.waitFor(() -> fragment.getOpenSuccess()
                && fragment.binding.readerView.getPDFDocument().getBookmarks().size() == 1
                && fragment.binding.readerView.getPDFDocument().getAnnotations().size() == 1);

        // showBOTA(1) opens the annotationList dialog. Clicking the view with the text 添加书签 adds a
        // bookmark, which ends up at page index 0 beside the server's index 1.
        fragment.showBOTA(1);
        Screens.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("annotationList") != null);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("annotationList");
        clickText(dialog.getView(), "添加书签");

        // Leaving exports the notes, stores the zip through the storage SDK and posts its address.
        controller.get().onBackPressed();
        // Waits until cdnUrl points at the stored object. By then bookMark must hold both indexes
        // and version must have gone from 1 to 2.
        Screens.waitFor(() -> notes.get("cdnUrl").getAsString().endsWith("objects/notes/10001_31E.zip"));
        assertTrue(notes.get("bookMark").getAsString().contains("\"pageIndex\":0"));
        assertTrue(notes.get("bookMark").getAsString().contains("\"pageIndex\":1"));
        assertEquals(2, notes.get("version").getAsInt());
        assertEquals("notes/10001_31E.zip", Backend.table("storedObjects").get(0).getAsJsonObject().get("key").getAsString());
    }

    @Test
    public void anEncryptedHandoutWithAQueryInItsLinkIsNotHandedOverUndecrypted() {
        // Opened with a password, the handout counts as encrypted. Its decryption fails here, so
        // opening it a second time must hand the reader nothing, not the raw download.
        String link = baseUrl + "handouts/civil-law.pdf?v=2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentPDFActivity.class)
                .putExtras(DocumentPDFActivity.Companion.getBundle(link, "32E", "民法讲义", "c2VhbGVk"));
        ActivityController<DocumentPDFActivity> sealed = Robolectric.buildActivity(DocumentPDFActivity.class, intent).setup();
        DocumentPDFViewModel viewModel = sealed.get().fragment.viewModel;
        viewModel.downloadFile(link, DocumentPDFragment.PDF_DIR);
        Screens.waitFor(() -> viewModel.errorMsg.getValue() != null);
        ModelErrorEntity first = viewModel.errorMsg.getValue();

        viewModel.downloadFile(link, DocumentPDFragment.PDF_DIR);
        // Waits for either a new error object (compared by reference with the first one) or a
        // path. A path would mean the raw download was handed over, and the assertion below
        // rejects that.
        Screens.waitFor(() -> viewModel.errorMsg.getValue() != first || viewModel.getPathLiveData().getValue() != null);
        assertEquals(null, viewModel.getPathLiveData().getValue());
        sealed.pause().stop().destroy();
    }

    /**
     * Builds an in-memory zip with one UTF-8 entry. Closing the stream at the end of the try block
     * writes the zip's directory before the bytes are taken.
     */
    private static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static EditText firstEditText(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("no keyword field");
    }

    /**
     * Walks the view tree depth first and clicks each TextView whose whole text equals the label.
     */
    private static void clickText(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
