/*
 * Tests MineThreeHundredActivity, built directly, with a Backend started before and stopped after
 * each test. Each test seeds one online class and a schedule row with its live list (plus a room
 * for the replay case), then signs in the first seeded user and builds the activity. The calendar
 * list has one row per day of the shown month, so the tests scroll to or bind the row for a day
 * index computed with Calendar. controller is shared with tearDown, which destroys the activity,
 * so each test assigns it.
 */
package com.pelrolio.minecomponent.fragment;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineThreeHundredActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The online class calendar against the backend stand-in: a replay whose room login fails says so, and the
 * month arrows show another month's days and lessons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MineThreeHundredFragmentTest {

    /**
     * Assigned by each test and taken through pause, stop and destroy in tearDown.
     */
    private ActivityController<MineThreeHundredActivity> controller;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void replayWhoseRoomLoginFailsShowsTheFailure() {
        // The test gives the seed's user a class with a finished CC lesson today.
        String user = Backend.table("users").get(0).getAsJsonObject().get("id").getAsString();
        // The lesson ran from two hours ago until one hour ago, so it has ended by the time the
        // page loads.
        long now = System.currentTimeMillis();
        Backend.table("onlineClasses").add(json("{userId:'" + user + "',classId:'c1',className:'法硕一班'}"));
        Backend.table("classSchedules").add(json("{classId:'c1',days:" + now + ",liveList:[{type:'1',liveType:'cc',"
                + "roomId:'r1',recordId:'rec1',ccLiveId:'l1',title:'民法',stageName:'基础',liveUrl:'live/r1',"
                + "playbackUrl:'replay/r1',startDate:" + (now - 7200000) + ",endDate:" + (now - 3600000) + "}]}"));
        // The room row gives r1 a ccUserId, and the lesson's roomId must match it.
        Backend.table("liveRooms").add(json("{roomId:'r1',ccUserId:'cc1'}"));
        AppApplication.getInstance().setUserId(user);

        controller = Robolectric.buildActivity(MineThreeHundredActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        // One row a day of this month: today's row holds the lesson.
        Screens.waitFor(screen, () -> screen.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollToPosition(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
        // The replay control exists only once today's row has been bound.
        Screens.waitFor(screen, () -> screen.findViewById(R.id.mine_item_return) != null);
        screen.findViewById(R.id.mine_item_return).performClick();
        // The replay press opens a dialog listing lines, and the first line is chosen.
        ListView lines = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        lines.performItemClick(lines.getChildAt(0), 0, 0);

        // A failed room login is reported by a toast, which the wait polls for.
        Screens.waitFor(screen, () -> "直播间登录失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theNextMonthArrowShowsThatMonthsDaysAndLessons() {
        // The test gives the seed's user a class with a lesson on the 10th of next month.
        String user = Backend.table("users").get(0).getAsJsonObject().get("id").getAsString();
        // Adding a month before setting day 10 at noon keeps the lesson on the 10th of next month,
        // even when today is late in a long month.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 10);
        next.set(Calendar.HOUR_OF_DAY, 12);
        Backend.table("onlineClasses").add(json("{userId:'" + user + "',classId:'c1',className:'法硕一班'}"));
        Backend.table("classSchedules").add(json("{classId:'c1',days:" + next.getTimeInMillis() + ",liveList:[{type:'1',liveType:'cc',"
                + "roomId:'r1',title:'刑法',stageName:'强化',startDate:" + next.getTimeInMillis() + ",endDate:" + (next.getTimeInMillis() + 3600000) + "}]}"));
        AppApplication.getInstance().setUserId(user);

        controller = Robolectric.buildActivity(MineThreeHundredActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        Screens.waitFor(screen, () -> screen.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // The right arrow moves the calendar one month on. The header shows the year, 年, the month
        // plus one (Calendar months count from zero) and 月.
        screen.findViewById(R.id.mine_iv_right).performClick();
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月",
                ((TextView) screen.findViewById(R.id.mine_tv_date)).getText().toString());
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        // The 10th's row shows its lessons in place of the no-lesson line.
        Screens.waitFor(screen, () -> days.getAdapter().getItemCount() == next.getActualMaximum(Calendar.DAY_OF_MONTH)
                && !texts(days, 9).contains("今日无课程安排"));
        // Row 8, the 9th, has no lesson, and its second text is the no-lesson line.
        assertEquals("今日无课程安排", texts(days, 8).get(1));
    }

    /** The texts of a row of the list, bound afresh. */
    private static java.util.List<String> texts(RecyclerView list, int position) {
        // Creates and binds a holder off screen, so any position can be read whether or not it is
        // laid out. The view type comes from that position.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return Screens.texts(row.itemView);
    }

    private static JsonObject json(String text) {
        // JsonParser.parseString reads leniently, which accepts the single-quoted, unquoted-key
        // text used here, and getAsJsonObject throws if the text is not an object.
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
