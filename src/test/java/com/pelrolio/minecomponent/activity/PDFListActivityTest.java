/*
 * Tests the lecture PDF list reached from class C1's 电子讲义 menu entry, against a Backend started
 * once for the class. It checks the title bar, that only lectures of the menu entry's course type
 * are listed, and that tapping a row opens the PDF reader with that lecture's file and id. It also
 * checks that the read is recorded on the Backend for the signed-in user.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.tapMenu;
import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.pdf.DocumentPDFActivity;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The lecture PDF list (a class's study menu entry 电子讲义): the backend stand-in's lectures of the
 * course type, each opening the PDF reader with its file, and the read stored.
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

    @Test
    public void listsTheObjectiveLecturesAndOpensOneInTheReader() {
        // The recorded read must carry this user id.
        AppApplication.getInstance().setUserId("10001");
        // The C1 class's study menu: its entry's type "5" is the objective course type.
        Intent plan = new Intent(RuntimeEnvironment.getApplication(), CoursePlanContinueActivity.class)
                .putExtra("class_id", "C1").putExtra("id", "P1");
        // tapMenu returns the intent the menu tap started, and the list is built from it.
        Intent started = tapMenu(CoursePlanContinueActivity.class, plan, "电子讲义");
        PDFListActivity list = Robolectric.buildActivity(PDFListActivity.class, started).setup().get();
        // The title set by setTitle stays in the title bar.
        assertEquals("讲义列表", ((TextView) list.findViewById(com.pelrolio.app.R.id.tv_toolbar)).getText().toString());
        RecyclerView lectures = list.findViewById(R.id.recyclerView);
        // Two lectures match the course type. Each row shows its stage and its title.
        waitFor(lectures, () -> lectures.getChildCount() == 2);
        assertTrue(texts(lectures).containsAll(Arrays.asList("精讲阶段", "客观 2025 民法", "基础阶段", "客观 2025 刑法")));
        // A lecture from another stage, 主观阶段, must not be listed.
        assertFalse(texts(lectures).contains("主观阶段"));

        lectures.getChildAt(0).performClick();
        // Tapping the first row starts the reader with that lecture's PDF address and knowledge
        // id.
        Intent reader = shadowOf(list).getNextStartedActivity();
        assertEquals(DocumentPDFActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(Backend.baseUrl() + "handouts/civil-law.pdf", reader.getStringExtra(DocumentPDFActivity.PDF_URL));
        assertEquals("51E", reader.getStringExtra(DocumentPDFActivity.KNOWLEDGE_ID));
        // The read is posted asynchronously, so the test polls until the Backend's ebookViews
        // table has exactly one row.
        waitFor(() -> Backend.table("ebookViews").size() == 1);
        JsonObject read = Backend.table("ebookViews").get(0).getAsJsonObject();
        assertEquals("51", read.get("ebookId").getAsString());
        assertEquals("10001", read.get("userId").getAsString());
    }
}
