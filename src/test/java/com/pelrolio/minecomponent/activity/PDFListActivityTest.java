package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.pdf.DocumentPDFActivity;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lecture PDF list (route mine/PDFListActivity, opened from the learning menu's 电子讲义 entry)
 * and the reader it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void menuTypeFiveListsTheObjectiveLecturesAndOpensOneInTheReader() {
        Activity list = open("5");
        RecyclerView lectures = list.findViewById(R.id.recyclerView);
        waitFor(() -> texts(lectures).contains("客观 2023 刑法"));
        assertTrue(texts(lectures).containsAll(java.util.Arrays.asList("基础阶段", "客观 2023 民法")));
        assertFalse(texts(lectures).contains("主观题阶段"));

        lectures.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reader = shadowOf(list).getNextStartedActivity();
        assertEquals(DocumentPDFActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(Backend.baseUrl() + "handouts/civil-law.pdf", reader.getStringExtra(DocumentPDFActivity.PDF_URL));
        assertEquals("31E", reader.getStringExtra(DocumentPDFActivity.KNOWLEDGE_ID));
        assertEquals("民法讲义", reader.getStringExtra("title"));
        waitFor(() -> viewed("31"));
    }

    @Test
    public void anyOtherMenuTypeListsTheSubjectiveLectures() {
        Activity list = open("7");
        RecyclerView lectures = list.findViewById(R.id.recyclerView);
        waitFor(() -> texts(lectures).contains("主观 2023 民法"));
        assertFalse(texts(lectures).contains("基础阶段"));
    }

    private static Activity open(String type) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/PDFListActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PDFListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PDFListActivity.class, started).setup().get();
    }

    private static boolean viewed(String ebookId) {
        for (JsonElement view : Backend.table("ebookViews")) {
            if (view.getAsJsonObject().get("ebookId").getAsString().equals(ebookId)
                    && view.getAsJsonObject().get("userId").getAsString().equals("10001")) {
                return true;
            }
        }
        return false;
    }
}
