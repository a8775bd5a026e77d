/*
 * Drives MineErrorActivity and its feedback form, MineErrorSuggestActivity, under Robolectric.
 * Backend is started once for the class, with its base URL passed through the judicial.base.url
 * property. One test switches the law filter and follows the feedback button. Another adds an
 * erratum whose file Backend serves, downloads it, destroys the screen, and checks through a
 * WeakReference that garbage collection can reclaim the screen. The last fills the form and checks
 * that nothing is stored until a law has been picked in the dialog.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.ref.WeakReference;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The errata book the mine tab opens, and its feedback form, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineErrorActivityTest {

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
    public void listsTheErrataOfTheChosenLawAndOpensTheFeedbackForm() {
        MineErrorActivity activity = Robolectric.buildActivity(MineErrorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.error_list);
        // The default law lists 英语真题解析勘误 and not the 民法 erratum.
        waitFor(list, () -> texts(list).contains("英语真题解析勘误"));
        assertFalse(texts(list).contains("民法精讲勘误"));

        activity.findViewById(R.id.mine_error_mf).performClick();
        // After the 民法 tab is tapped, the list must hold that law's errata and no longer the
        // English one.
        waitFor(list, () -> texts(list).contains("民法精讲勘误") && !texts(list).contains("英语真题解析勘误"));

        activity.findViewById(R.id.ib_rightTxt).performClick();
        // The started intent is only recorded, so the test checks which component it targets.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineErrorSuggestActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aScreenLeftAfterADownloadIsNotKept() {
        // The added erratum belongs to law YY, and its download URL points at a file under
        // Backend's base URL.
        Backend.table("errata").add(JsonParser.parseString("{id:'3',lawId:'YY',subName:'英语讲义勘误',errorDate:'2024-04-01',"
                + "downLoadUrl:'" + Backend.baseUrl() + "handouts/civil-law.pdf'}"));
        WeakReference<MineErrorActivity> left = downloadAndLeave("英语讲义勘误");
        // Each poll runs System.gc and succeeds once nothing holds the destroyed screen.
        waitFor(() -> {
            System.gc();
            return left.get() == null;
        });
    }

    @Test
    public void feedbackNeedsALawAndIsStoredOncePicked() {
        MineErrorSuggestActivity activity = Robolectric.buildActivity(MineErrorSuggestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mine_et_name)).setText("民法精讲");
        ((EditText) activity.findViewById(R.id.mine_et_num)).setText("12");
        ((EditText) activity.findViewById(R.id.mine_et_content)).setText("第三段的条文序号有误");
        // Every text field is filled but no law is picked, so the tap gives a toast and stores no
        // report.
        activity.findViewById(R.id.mine_bt).performClick();
        assertEquals("请选择学科", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.table("errataReports").size());

        // The picker lists 英语, 政治, 民法, ...: pick 民法.
        activity.findViewById(R.id.mine_ll_suggest).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        // find returns the first NumberPicker and the first Button in depth-first order, so that
        // Button must be the dialog's confirm button.
        find(root, NumberPicker.class).setValue(2);
        find(root, Button.class).performClick();
        activity.findViewById(R.id.mine_bt).performClick();
        // The form finishing shows that the report was accepted.
        waitFor(() -> activity.isFinishing());

        JsonObject report = Backend.table("errataReports").get(0).getAsJsonObject();
        // The report stores the picked law as subId MF and the typed fields as bookName, pageNum
        // and content.
        assertEquals("MF", report.get("subId").getAsString());
        assertEquals("民法精讲", report.get("bookName").getAsString());
        assertEquals("12", report.get("pageNum").getAsString());
        assertTrue(report.get("content").getAsString().contains("条文序号"));
    }

    /** Opens the errata, downloads the named one's file, then leaves the screen, which is handed back. */
    private static WeakReference<MineErrorActivity> downloadAndLeave(String name) {
        ActivityController<MineErrorActivity> controller = Robolectric.buildActivity(MineErrorActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.error_list);
        waitFor(list, () -> texts(list).contains(name));
        // Only rows currently laid out are children of the list, so the search covers the visible
        // rows alone.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).findViewById(R.id.mine_error_download).performClick();
            }
        }
        // Waits until a row's button reads 查看, which marks the download as done.
        waitFor(list, () -> texts(list).contains("查看"));
        // The screen goes through pause, stop and destroy before the reference is taken, so only a
        // leak could keep it alive.
        controller.pause().stop().destroy();
        return new WeakReference<>(controller.get());
    }

    /** The first view of this type under view. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first and checks the view itself first. It returns null when nothing
        // under view matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
