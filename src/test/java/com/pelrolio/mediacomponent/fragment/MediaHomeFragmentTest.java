package com.pelrolio.mediacomponent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.readerbook.ReadMediaHomeService;
import com.pelrolio.app.AppApplication;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The media home (free classes by year), as the media component hands it out, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MediaHomeFragmentTest {

    private ActivityController<AppCompatActivity> controller;
    private View root;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        new MediaHomeApplike().onStop();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void showsTheYearsAndTheFirstYearsObjectiveClassesByPhaseLawAndTeacher() {
        JsonObject classes = classesOf("1", "2025");
        List<String> phases = new ArrayList<>();
        for (JsonElement phase : classes.getAsJsonArray("phaseList")) {
            phases.add(phase.getAsJsonObject().get("phaseName").getAsString());
        }
        show();
        // The other year's page shares a phase name and may answer first: wait for all of them.
        waitFor(() -> texts().containsAll(phases));

        List<String> texts = texts();
        for (JsonElement year : Backend.table("freeClassYears").get(0).getAsJsonObject().getAsJsonArray("yearList")) {
            assertTrue(texts.contains(year.getAsJsonObject().get("year").getAsString()));
        }

        // Opening the first phase lists its laws, each with its teachers and their days.
        // The first year's page: the pages' views are not in the pager in a fixed order.
        ViewPager pager = root.findViewById(R.id.freeclass_vp);
        ExpandableListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.paper_list);
        // The page asks twice (on first showing and on the home's year event); each answer sets a
        // new adapter with its groups closed: open the first phase again until its laws show.
        waitFor(() -> {
            if (list.getExpandableListAdapter() != null
                    && list.getExpandableListAdapter().getGroupCount() > 0 && !list.isGroupExpanded(0)) {
                list.expandGroup(0);
            }
            return texts().contains("张老师");
        });
        texts = texts();
        assertTrue(texts.contains("民法"));
        assertTrue(texts.contains("刑法"));
        assertTrue(texts.contains("李老师"));
        assertTrue(texts.contains("5天/共30天"));
        assertFalse(texts.contains("赵老师"));
    }

    @Test
    public void subjectiveSegmentShowsTheYearsSubjectiveClassesByCategory() {
        JsonObject classes = classesOf("2", "2025");
        String category = classes.getAsJsonArray("categoryList").get(0).getAsJsonObject().get("categoryName").getAsString();
        show();
        waitFor(() -> texts().contains("基础阶段"));

        // The second segment (主观题) reloads the years' pages with course type 2.
        ViewGroup segments = (ViewGroup) ((ViewGroup) root.findViewById(R.id.stl_tab)).getChildAt(0);
        segments.getChildAt(1).performClick();
        // Both years' pages reload; each lists its subjective categories.
        waitFor(() -> texts(root, false).stream().filter(category::equals).count() == 2);
        assertTrue(texts().contains(category));
        assertFalse(texts().contains("基础阶段"));
    }

    @Test
    public void yearWithoutClassesShowsTheServersRefusal() {
        // No objective classes for the first year: the answer's code is not "1", and its
        // message is shown in place of the list.
        Backend.table("freeClassHomes").remove(classesOf("1", "2025"));
        show();
        waitFor(() -> texts(root, false).contains("没有找到"));
        assertFalse(texts().contains("强化阶段"));
    }

    @Test
    public void leavingAndReturningKeepsTheSecondYearsRefusal() {
        // The second year's page shows the server's refusal in place of its list; leaving the
        // screen and coming back reorders the pages' views in the pager.
        Backend.table("freeClassHomes").remove(classesOf("1", "2024"));
        show();
        waitFor(() -> texts(root, false).contains("没有找到") && texts().contains("强化阶段"));
        controller.pause().resume();
        assertTrue(texts(root, false).contains("没有找到"));
        assertTrue(texts().contains("强化阶段"));
    }

    /** Registers the media component and shows the fragment its service hands out. */
    private void show() {
        new MediaHomeApplike().onCreate();
        ReadMediaHomeService service = (ReadMediaHomeService) Router.getInstance()
                .getService(ReadMediaHomeService.class.getSimpleName());
        Fragment fragment = service.getMediaHomeFragment();
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        root = controller.get().findViewById(android.R.id.content);
    }

    private static JsonObject classesOf(String courseType, String year) {
        for (JsonElement record : Backend.table("freeClassHomes")) {
            JsonObject classes = record.getAsJsonObject();
            if (classes.get("courseType").getAsString().equals(courseType)
                    && classes.get("year").getAsString().equals(year)) {
                return classes;
            }
        }
        throw new AssertionError("no classes for " + courseType + " " + year);
    }

    private List<String> texts() {
        return texts(root, true);
    }

    /** The texts of the TextViews under view (only the shown ones, when shownOnly). */
    private static List<String> texts(View view, boolean shownOnly) {
        List<String> texts = new ArrayList<>();
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), shownOnly));
            }
        }
        return texts;
    }

    /** Runs the main looper until the condition holds (the answers come from another thread). */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out on " + texts(root, false), condition.getAsBoolean());
    }
}
