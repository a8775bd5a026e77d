/*
 * Opens CommunityMineActivity as user 10001 before each test against the Backend server, then
 * follows the hub's entries to the fans, messages and my-posts screens. Each sub-screen is built
 * from the intent the hub started. Follows and replies are checked in Backend's communityFocus and
 * communityReplies tables, so a change has to reach the server for the test to pass.
 */
package com.pelrolio.communitycomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's community hub (opened directly: nothing in the app opens it) and the lists it
 * opens: the fans list, where a follow is turned off and stored, and the messages, answered.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityMineActivityTest {

    /**
     * Rebuilt by openTheHub before every test.
     */
    private CommunityMineActivity mine;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The started server's address is published before any test builds a screen.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void openTheHub() {
        // Set before the build so the hub loads as 10001, the user whose data the assertions
        // expect.
        AppApplication.getInstance().setUserId("10001");
        mine = Robolectric.buildActivity(CommunityMineActivity.class).setup().get();
    }

    @Test
    public void fansListTurnsAFollowOffAndStoresIt() {
        // The message badge shows the hub's count.
        BadgeView badge = findBadge(mine.findViewById(R.id.iv_message));
        // The count is compared as text; 20 is what the server's starting data gives the hub.
        assertEquals("20", badge.getBadgeCount().toString());

        mine.findViewById(R.id.ll_fans).performClick();
        Intent started = shadowOf(mine).getNextStartedActivity();
        // The fans entry marks its intent with friend=2; a 0 here would mean the extra was absent.
        assertEquals(2, started.getIntExtra("friend", 0));
        CommunityMineFriendActivity fans = Robolectric.buildActivity(CommunityMineFriendActivity.class, started).setup().get();
        View root = fans.findViewById(android.R.id.content);
        // 刑法小组 follows the user, who follows back.
        Screens.waitFor(root, () -> Screens.texts(root).contains("刑法小组"));
        ListView list = (ListView) fans.findViewById(R.id.listview);
        // The first row's follow button turns the follow off. The change shows only in the table,
        // so the wait polls follows until the 10001→20001 pair is gone.
        list.getChildAt(0).findViewById(R.id.item_focus).performClick();
        Screens.waitFor(root, () -> !follows("10001", "20001"));
    }

    @Test
    public void messagesListRepliesAndAReplyIsStored() {
        mine.findViewById(R.id.rl_message).performClick();
        CommunityMineMessageActivity messages = Robolectric.buildActivity(CommunityMineMessageActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        View root = messages.findViewById(android.R.id.content);
        Screens.waitFor(root, () -> Screens.texts(root).contains("第3章的笔记发你了"));
        View page = messages.findViewById(R.id.viewPager);
        ListView list = (ListView) page.findViewById(R.id.listview);
        list.getChildAt(0).findViewById(R.id.item_reply).performClick();
        // The comment box is not in the row but two levels above the list, and tv_send is the
        // box's sibling, so both lookups walk up the view tree.
        EditText box = (EditText) ((View) list.getParent().getParent()).findViewById(R.id.et_comment);
        box.setText("收到，谢谢");
        ((View) box.getParent()).findViewById(R.id.tv_send).performClick();
        // Polls the stored row rather than the screen, because sending is asynchronous; the newest
        // row is taken to be this reply.
        Screens.waitFor(root, () -> "收到，谢谢".equals(lastReply().get("replyContent").getAsString()));
        JsonObject reply = lastReply();
        // The reply goes to the message's sender 20002, on post 3001, and is written by the
        // signed-in 10001.
        assertEquals("20002", reply.get("toUserId").getAsString());
        assertEquals("3001", reply.get("tieziId").getAsString());
        assertEquals("10001", reply.get("replyId").getAsString());
    }

    @Test
    public void myPostsListsTheFirstPage() {
        mine.findViewById(R.id.ll_action).performClick();
        Intent started = shadowOf(mine).getNextStartedActivity();
        // The my-posts entry marks its intent with action=1, and ten rows below is one full page.
        assertEquals(1, started.getIntExtra("action", 0));
        CommunityMinePostActivity posts = Robolectric.buildActivity(CommunityMinePostActivity.class, started).setup().get();
        View root = posts.findViewById(android.R.id.content);
        Screens.waitFor(root, () -> posts.findViewById(R.id.community_home_recyclerView) != null
                && ((RecyclerView) posts.findViewById(R.id.community_home_recyclerView)).getAdapter().getItemCount() == 10);
    }

    /**
     * Scans every follow row and returns true only when a single row holds both ids in this
     * direction, so a follow from 20001 to 10001 does not count.
     */
    private static boolean follows(String from, String to) {
        for (JsonElement element : Backend.table("communityFocus")) {
            JsonObject follow = element.getAsJsonObject();
            if (follow.get("userId").getAsString().equals(from) && follow.get("focusUserId").getAsString().equals(to)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The badge sits as a sibling of the target inside the same parent; with none found this
     * returns null, and the caller then fails on getBadgeCount.
     */
    private static BadgeView findBadge(View target) {
        ViewGroup frame = (ViewGroup) target.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) frame.getChildAt(i);
            }
        }
        return null;
    }

    private static JsonObject lastReply() {
        // The newest row of communityReplies; with an empty table, get(-1) throws.
        return Backend.table("communityReplies").get(Backend.table("communityReplies").size() - 1).getAsJsonObject();
    }
}
