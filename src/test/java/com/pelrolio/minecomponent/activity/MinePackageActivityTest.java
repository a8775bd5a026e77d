package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.fragment.MinePackageAnswerFragment;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The package page, opened by its mine route as a bought service opens it, against the backend
 * stand-in: in a package the user holds, its answer tab lists the questions asked and takes a new
 * one, and its download tab lists the teacher's materials, downloads one and lists the files kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePackageActivityTest {

    @Before
    public void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
    }

    @After
    public void stopBackend() {
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void aBoughtPackageListsItsQuestions() {
        Activity page = open();
        View screen = page.getWindow().getDecorView();
        Screens.waitFor(screen, () -> filledList(screen) != null);
        ListView questions = filledList(screen);
        assertTrue(Screens.texts(questions.getAdapter().getView(0, null, questions)).contains("物权变动的时点"));
        // A question opens its answer.
        questions.performItemClick(questions.getChildAt(0), 0, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(MineAnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q1", detail.getStringExtra("questionId"));

        // The download tab lists the package teacher's materials.
        page.findViewById(R.id.title_package_bt2).performClick();
        Screens.waitFor(screen, () -> filledRecycler(screen) != null);
        RecyclerView materials = filledRecycler(screen);
        RecyclerView.ViewHolder row = materials.getAdapter().createViewHolder(materials, materials.getAdapter().getItemViewType(0));
        materials.getAdapter().bindViewHolder(row, 0);
        assertTrue(Screens.texts(row.itemView).contains("民法讲义"));

        // Its download button fetches the file and counts the download.
        row.itemView.findViewById(R.id.item_iv_download).performClick();
        Screens.waitFor(screen, () -> Backend.table("packageMaterials").get(0).getAsJsonObject().has("downLoads")
                && OkDownload.getInstance().getTask("民法讲义" + Backend.baseUrl() + "files/m1.pdf").progress.status == Progress.FINISH);
        assertEquals(1, Backend.table("packageMaterials").get(0).getAsJsonObject().get("downLoads").getAsInt());

        // The downloaded button lists the files kept on the phone, by name.
        page.findViewById(R.id.title_some_bt).performClick();
        Screens.waitFor(screen, () -> {
            RecyclerView.ViewHolder local = materials.getAdapter().createViewHolder(materials, materials.getAdapter().getItemViewType(0));
            materials.getAdapter().bindViewHolder(local, 0);
            return Screens.texts(local.itemView).equals(Collections.singletonList("民法讲义"));
        });
    }

    @Test
    public void aQuestionAskedIsStoredAndListedAmongTheUsersOwn() {
        View screen = open().getWindow().getDecorView();
        Screens.waitFor(screen, () -> filledList(screen) != null);
        screen.findViewById(R.id.mine_bt).performClick();
        assertEquals("疑问知识点未填写", ShadowToast.getTextOfLatestToast());

        // The book and the course boxes start ticked: their details are asked for too.
        int[] fields = {R.id.mine_et_point, R.id.mine_et_book, R.id.mine_et_class, R.id.mine_et_question};
        String[] values = {"善意取得", "民法讲义第40页", "物权编第3讲", "构成要件有哪些？"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) screen.findViewById(fields[i])).setText(values[i]);
        }
        screen.findViewById(R.id.mine_bt).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JsonObject stored = Backend.table("packageQuestions").get(Backend.table("packageQuestions").size() - 1).getAsJsonObject();
        assertEquals("善意取得", stored.get("title").getAsString());
        assertEquals("2", stored.get("menuType").getAsString());

        // Its dialog's button turns to the user's own questions, which now list it.
        ShadowDialog.getLatestDialog().findViewById(R.id.mine_questions_ceart).performClick();
        Screens.waitFor(screen, () -> listing(screen, "善意取得"));
    }

    @Test
    public void aRecreatedPageKeepsOneAnswerTab() {
        ActivityController<MinePackageActivity> controller = Robolectric.buildActivity(MinePackageActivity.class, route()).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int answers = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MinePackageAnswerFragment) {
                answers++;
            }
        }
        assertEquals(1, answers);
    }

    /** Whether a list under view shows a row with the text. */
    private static boolean listing(View view, String text) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listing(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Gives the seed's user a package with a question and a material, and opens the page by its route. */
    private static Activity open() {
        // The seed's user bought nothing: the test gives them a package, a question asked in it and
        // the teacher's material with its file.
        Backend.table("packagePowers").add(JsonParser.parseString(
                "{userId:'10001',type:'5',lawId:'MF',lawName:'民法',teacherId:'t1',teacherName:'张老师'}"));
        Backend.table("packageQuestions").add(JsonParser.parseString(
                "{id:'q1',userId:'10001',teacherId:'t1',menuType:'1',serviceType:'5',title:'物权变动的时点',content:'登记还是交付？',type:'1'}"));
        Backend.table("packageMaterials").add(JsonParser.parseString(
                "{id:'m1',teacherId:'t1',serviceType:'5',title:'民法讲义',downLoadUrl:'" + Backend.baseUrl() + "files/m1.pdf',createTime:'2024-03-01'}"));
        Backend.table("download_files").add(JsonParser.parseString("{name:'m1.pdf',size:4096}"));

        return Robolectric.buildActivity(MinePackageActivity.class, route()).setup().get();
    }

    /** The intent that the page's mine route starts. */
    private static Intent route() {
        Bundle bundle = new Bundle();
        bundle.putString("package_type", "5");
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "DDComp://mine/MinePackageActivity", bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MinePackageActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first recycler view under view that holds rows. */
    private static RecyclerView filledRecycler(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = filledRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list under view that holds rows. */
    private static ListView filledList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = filledList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
