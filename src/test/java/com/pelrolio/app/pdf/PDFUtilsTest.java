/*
 * Calls PDFUtils.initPDFSDK with a callback that appends "success" or the error message to errors,
 * then waits until an entry arrives. setUp resets the static initSuccess flag, which would
 * otherwise carry over between tests in the same process, and points HttpClient at a new Backend.
 * The second test overrides the certificate route so the server returns content that the SDK
 * itself then refuses.
 */
package com.pelrolio.app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDF SDK's licence check: it stays in force, so the reader never gets past it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class PDFUtilsTest {

    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        System.setProperty(HttpClient.BASE_URL_SETTING, Backend.start());
        PDFUtils.initSuccess = false;
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_SETTING);
        Backend.stop();
    }

    @Test
    public void refusedLicenceReachesTheCallersErrorBranch() {
        init();
        Screens.waitFor(() -> !errors.isEmpty());
        // The exact refusal text reaches onError; the reader shows the same text as a toast.
        assertEquals("没有可用的证书", errors.get(0));
        assertFalse(PDFUtils.initSuccess);
    }

    @Test
    public void licenceTheSdkDoesNotAcceptIsAnErrorToo() {
        // Answers the certificate request with content the SDK cannot accept, so the refusal comes
        // from the SDK rather than from the server.
        Backend.route("api/other/pdfcertificate/pdfCertificate/v2", r -> {
            JsonObject licence = new JsonObject();
            licence.addProperty("content", "not-a-licence");
            licence.addProperty("useable", "1");
            return licence;
        });
        init();
        Screens.waitFor(() -> !errors.isEmpty());
        assertFalse(PDFUtils.initSuccess);
        // The refusal leaves initSuccess false but does not clear enable.
        assertEquals(true, PDFUtils.enable);
    }

    private void init() {
        PDFUtils.initPDFSDK(RuntimeEnvironment.getApplication(), new PDFUtils.PDFCallBack() {
            @Override
            public void onSuccess() {
                errors.add("success");
            }

            @Override
            public void onError(String msg) {
                errors.add(msg);
            }
        });
    }
}
