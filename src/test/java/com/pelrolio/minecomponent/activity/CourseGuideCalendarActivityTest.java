package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The guide calendar (route mine/CourseGuideCalendarActivity): today's cards of the user's guide plan. */
@RunWith(RobolectricTestRunner.class)
public class CourseGuideCalendarActivityTest {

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
    public void todayShowsThePlansCardsAndHowManyAreFinished() {
        AppApplication.getInstance().setUserId("10001");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "G1");
        plan.addProperty("userId", "10001");
        plan.addProperty("classId", "C1");
        plan.addProperty("planName", "带学营计划");
        plan.addProperty("onlineId", "O1");
        Backend.table("selfPlans").add(plan);
        Backend.table("selfPlanCards").add(card("k1", "意思表示", "2", today));
        Backend.table("selfPlanCards").add(card("k2", "代理", "0", today));

        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "C1");
        bundle.putString("onlineId", "O1");
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/CourseGuideCalendarActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseGuideCalendarActivity.class.getName(), started.getComponent().getClassName());
        Activity calendar = Robolectric.buildActivity(CourseGuideCalendarActivity.class, started).setup().get();
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        // The header, then the day, its plan and the plan's two cards, expanded.
        waitFor(() -> days.getAdapter().getItemCount() == 5);
        days.scrollToPosition(4);
        waitFor(days, () -> texts(days).contains("代理"));
        days.scrollToPosition(2);
        waitFor(days, () -> texts(days).containsAll(Arrays.asList("带学营计划", "1/2")));
    }

    private static JsonObject card(String cardId, String name, String state, String day) {
        JsonObject card = new JsonObject();
        card.addProperty("userId", "10001");
        card.addProperty("planUserId", "G1");
        card.addProperty("cardId", cardId);
        card.addProperty("lawName", "民法");
        card.addProperty("pointName", name);
        card.addProperty("cardType", "zy");
        card.addProperty("qCount", 0);
        card.addProperty("cardState", state);
        card.addProperty("planDay", day);
        return card;
    }
}
