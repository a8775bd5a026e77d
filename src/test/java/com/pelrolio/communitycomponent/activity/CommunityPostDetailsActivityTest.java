/*
 * Signs the seed user in through the login screen, opens the community home, taps its first post
 * and keeps the details screen for each test. Screens opened through open() are recorded and torn
 * down after every test. Comments, replies and likes are checked on screen and in the Backend
 * tables. Those tables keep rows across tests in the class, so assertions read the newest row or
 * count matching rows instead of assuming fixed totals.
 */
package com.pelrolio.communitycomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.logincomponent.LoginActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's details as a tap on the community home's first post opens them, the seed user signed
 * in: the comments and their replies from the stand-in; a comment and a reply are stored and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostDetailsActivityTest {

    /**
     * Controllers built through open(), so that closeScreens can pause, stop and destroy each of
     * them after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private CommunityPostDetailsActivity details;
    private View root;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Published before setup signs in, so login and the community screens reach the started
        // server.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void openTheFirstPost() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before the home opens, so every screen after it sees a signed-in user.
        signIn(app);
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://community/communityHome", null));
        CommunityHomeActivity home = open(CommunityHomeActivity.class, shadowOf(app).getNextStartedActivity());
        View homeRoot = home.findViewById(android.R.id.content);
        RecyclerView posts = (RecyclerView) home.findViewById(R.id.community_home_recyclerView);
        // Row 0 must be bound before it can be tapped.
        Screens.waitFor(homeRoot, () -> posts.findViewHolderForAdapterPosition(0) != null);
        // A tap on the whole row, not on a child view, opens the details.
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        details = open(CommunityPostDetailsActivity.class, started);
        root = details.findViewById(android.R.id.content);
    }

    @After
    public void closeScreens() {
        // Each controller is torn down in the order it was opened. JUnit makes a new test object
        // per test, so the list holds only this test's screens.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void commentsAndRepliesAreListedAndNewOnesStored() {
        // Newest first, with its replies.
        Screens.waitFor(root, () -> Screens.texts(root).contains("一起加油！"));
        // A reply is listed under its comment as the replier's name, a colon and the text.
        assertTrue(Screens.texts(root).contains("学员一: 谢谢提醒"));

        // ll_comment opens the input; send then fills et_comment and taps tv_send.
        details.findViewById(R.id.ll_comment).performClick();
        send("说得好");
        // Shown at the top once stored; the box is emptied.
        EditText box = (EditText) details.findViewById(R.id.et_comment);
        // Polls both conditions together, so the test moves on only once the comment is listed and
        // the box is cleared.
        Screens.waitFor(root, () -> box.getText().length() == 0 && Screens.texts(root).contains("说得好"));
        // The newest stored comment must be on post 3001, the home's first post, and written by
        // user 10001.
        JsonObject comment = last("communityComments");
        assertEquals("3001", comment.get("tieziId").getAsString());
        assertEquals("10001", comment.get("userId").getAsString());

        // A tap on a comment row replies to that comment's writer.
        ListView list = (ListView) details.findViewById(R.id.listview);
        // Position getHeaderViewsCount() is the first comment, just after the post header. The
        // view passed is null, so the screen's handler has to work from the position alone.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        send("同意");
        Screens.waitFor(root, () -> "同意".equals(last("communityReplies").get("replyContent").getAsString()));
        // replyId holds the reply's writer, here the signed-in user.
        assertEquals("10001", last("communityReplies").get("replyId").getAsString());
    }

    @Test
    public void thePostCountsTheCommentsItHolds() {
        Screens.waitFor(root, () -> Screens.texts(root).contains("一起加油！"));
        // The seed's two comments on post 3001, and any that another test stored.
        int held = 0;
        for (JsonElement comment : Backend.table("communityComments")) {
            held += "3001".equals(comment.getAsJsonObject().get("tieziId").getAsString()) ? 1 : 0;
        }
        assertEquals(String.valueOf(held), ((TextView) details.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    @Test
    public void replyDetailsShowTheCommentAndItsReplies() {
        Screens.waitFor(root, () -> Screens.texts(root).contains("一起加油！"));
        ListView list = (ListView) details.findViewById(R.id.listview);
        // The child index skips the header rows; item_reply_linearLayout on a comment opens that
        // comment's reply details.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_reply_linearLayout).performClick();
        CommunityReplyDetailsActivity replies = Robolectric.buildActivity(CommunityReplyDetailsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        View repliesRoot = replies.findViewById(android.R.id.content);
        Screens.waitFor(repliesRoot, () -> Screens.texts(repliesRoot).contains("谢谢提醒"));
        // The reply details show the comment itself and the replier's name along with the reply.
        assertTrue(Screens.texts(repliesRoot).contains("一起加油！"));
        assertTrue(Screens.texts(repliesRoot).contains("学员一"));
    }

    @Test
    public void aTapOnThePostAboveTheCommentsOpensNoReplyBox() {
        Screens.waitFor(root, () -> Screens.texts(root).contains("一起加油！"));
        ListView list = (ListView) details.findViewById(R.id.listview);
        // Row 0 is the post itself, a header of the list, not a comment to reply to.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        // post_rl is the reply box, and GONE shows that the header tap left it closed.
        assertEquals(View.GONE, details.findViewById(R.id.post_rl).getVisibility());
    }

    @Test
    public void aSecondLikeOnACommentCountsNoMore() {
        Screens.waitFor(root, () -> Screens.texts(root).contains("一起加油！"));
        // The seed gives this comment one like.
        commentRow("一起加油！").findViewById(R.id.item_ll_zan).performClick();
        // One like from the seed plus this tap makes 2; waiting for 2 confirms the first tap was
        // stored and shown.
        Screens.waitFor(root, () -> "2".equals(likes("一起加油！")));
        commentRow("一起加油！").findViewById(R.id.item_ll_zan).performClick();
        // A count that should not change gives nothing to wait for, so the main looper is drained
        // once and the count is read at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", likes("一起加油！"));
    }

    @Test
    public void replyDetailsTitleCountsTheReplies() {
        Screens.waitFor(root, () -> Screens.texts(root).contains("一起加油！"));
        // A like first, so the comment's likes (2) differ from its replies (1, from the seed).
        commentRow("一起加油！").findViewById(R.id.item_ll_zan).performClick();
        // 2 likes against 1 reply, so a title showing the like count would not pass the check
        // below.
        Screens.waitFor(root, () -> "2".equals(likes("一起加油！")));
        commentRow("一起加油！").findViewById(R.id.item_reply_linearLayout).performClick();
        CommunityReplyDetailsActivity replies = open(CommunityReplyDetailsActivity.class,
                shadowOf(details).getNextStartedActivity());
        View repliesRoot = replies.findViewById(android.R.id.content);
        Screens.waitFor(repliesRoot, () -> Screens.texts(repliesRoot).contains("谢谢提醒"));
        // On failure the message lists every text on the screen; 1条回复 is the title for the single
        // seeded reply.
        assertTrue(Screens.texts(repliesRoot).toString(), Screens.texts(repliesRoot).contains("1条回复"));
    }

    @Test
    public void aReplyFromTheReplyDetailsIsStoredOnThePostToTheCommentsWriter() {
        Screens.waitFor(root, () -> Screens.texts(root).contains("一起加油！"));
        commentRow("一起加油！").findViewById(R.id.item_reply_linearLayout).performClick();
        CommunityReplyDetailsActivity replies = open(CommunityReplyDetailsActivity.class,
                shadowOf(details).getNextStartedActivity());
        // reply_rl opens the reply input before et_reply is filled and tv_send tapped.
        replies.findViewById(R.id.reply_rl).performClick();
        ((EditText) replies.findViewById(R.id.et_reply)).setText("我也加油");
        replies.findViewById(R.id.tv_send).performClick();
        // The size is checked first, because last on an empty table would throw inside the wait.
        Screens.waitFor(() -> Backend.table("communityReplies").size() > 0
                && "我也加油".equals(last("communityReplies").get("replyContent").getAsString()));
        assertEquals("3001", last("communityReplies").get("tieziId").getAsString());
        // 一起加油！ is 20002's comment.
        assertEquals("20002", last("communityReplies").get("toUserId").getAsString());
    }

    @Test
    public void emptyCommentIsRefusedAndNothingStored() {
        Screens.waitFor(root, () -> Screens.texts(root).contains("一起加油！"));
        // Count taken before the attempt; the same count afterwards shows nothing was added.
        int comments = Backend.table("communityComments").size();
        details.findViewById(R.id.ll_comment).performClick();
        send("");
        // The screen's refusal for empty input, shown as a toast.
        assertEquals("你还没有输入内容呢", ShadowToast.getTextOfLatestToast());
        assertEquals(comments, Backend.table("communityComments").size());
    }

    /** Signs the seed user in on the login screen (立即登录), which keeps the user's info as the app does. */
    private static void signIn(Application app) {
        // Login is started through the router, and its screen is built from the application's next
        // started intent.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://login/loginHome", null));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The login screen asks for a verification code once set up; the wait holds until the
        // server has stored one, and the first row's code is read.
        Screens.waitFor(() -> Backend.table("validateCodes").size() > 0);
        // Phone, password and code, matched by index to the three field ids below.
        String[] fields = {"13800000001", "123456", Backend.table("validateCodes").get(0).getAsJsonObject().get("code").getAsString()};
        int[] ids = {R.id.login_et_tel, R.id.login_et_password, R.id.login_et_image_verification};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) login.get().findViewById(ids[i])).setText(fields[i]);
        }
        login.get().findViewById(R.id.login_bt).performClick();
        // A finishing login screen marks sign-in as complete. Its controller is torn down here
        // because it is not in opened.
        Screens.waitFor(() -> login.get().isFinishing());
        login.pause().stop().destroy();
    }

    /**
     * Builds and sets up the activity, records its controller for closeScreens and returns the
     * activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    private void send(String text) {
        ((EditText) details.findViewById(R.id.et_comment)).setText(text);
        details.findViewById(R.id.tv_send).performClick();
    }

    /** The shown comment row whose text is the given comment. */
    private View commentRow(String comment) {
        ListView list = (ListView) details.findViewById(R.id.listview);
        // Starts after the headers so the post itself never matches. Only rows laid out as
        // children are searched, so a comment scrolled off screen is not found.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(comment)) {
                return list.getChildAt(i);
            }
        }
        // The error lists every text under root to show what was on screen.
        throw new AssertionError("no row for " + comment + " in " + Screens.texts(root));
    }

    private String likes(String comment) {
        // item_tv_zan holds the comment's like count as text.
        return ((TextView) commentRow(comment).findViewById(R.id.item_tv_zan)).getText().toString();
    }

    /**
     * Newest row of the named table; on an empty table get(-1) throws.
     */
    private static JsonObject last(String table) {
        return Backend.table(table).get(Backend.table(table).size() - 1).getAsJsonObject();
    }
}
