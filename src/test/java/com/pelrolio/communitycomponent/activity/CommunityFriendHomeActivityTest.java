package com.pelrolio.communitycomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A friend's home page as a tap on a post's head on the community home opens it: the user's
 * info and follow counts, and the user's own posts, from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFriendHomeActivityTest {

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
    public void showsTheWritersInfoCountsAndPosts() {
        CommunityFriendHomeActivity friend = writerOfTheSecondPost(home());
        View root = friend.findViewById(android.R.id.content);
        Screens.waitFor(root, () -> "民法笔记".equals(text(friend, R.id.tv_name)));
        // 民法笔记 follows 刑法小组 and has no fans.
        assertEquals("1", text(friend, R.id.focus));
        assertEquals("0", text(friend, R.id.fans));
        assertEquals("+关注", text(friend, R.id.tv_focus));
        // Looked up each time: the loading view stands in the list's place until the posts come.
        Screens.waitFor(root, () -> friend.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) friend.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
    }

    @Test
    public void aSecondTapOnLikeCountsNoMoreOnTheHomeOrTheWritersPage() {
        CommunityHomeActivity home = home();
        likeTwice((RecyclerView) home.findViewById(R.id.community_home_recyclerView), 1);
        CommunityFriendHomeActivity friend = writerOfTheSecondPost(home);
        Screens.waitFor(friend.findViewById(android.R.id.content), () -> friend.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) friend.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0) != null);
        likeTwice((RecyclerView) friend.findViewById(R.id.recyclerView), 0);
    }

    /** The community home, once its second post shows. */
    private static CommunityHomeActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        AppApplication.getInstance().setUserId("10001");
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://community/communityHome", null));
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView posts = (RecyclerView) home.findViewById(R.id.community_home_recyclerView);
        Screens.waitFor(home.findViewById(android.R.id.content), () -> posts.findViewHolderForAdapterPosition(1) != null);
        return home;
    }

    /** A tap on the second post's head opens its writer's page. */
    private static CommunityFriendHomeActivity writerOfTheSecondPost(CommunityHomeActivity home) {
        RecyclerView posts = (RecyclerView) home.findViewById(R.id.community_home_recyclerView);
        // The second post is 民法笔记's.
        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.commun_home_item_toolbar_image).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("20002", started.getStringExtra("userId"));
        return Robolectric.buildActivity(CommunityFriendHomeActivity.class, started).setup().get();
    }

    /** Two taps on a post's like add one to its count. */
    private static void likeTwice(RecyclerView posts, int position) {
        int before = Integer.parseInt(zans(posts, position));
        for (int tap = 0; tap < 2; tap++) {
            posts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_rl_zan).performClick();
            Screens.waitFor(() -> posts.findViewHolderForAdapterPosition(position) != null);
        }
        assertEquals(String.valueOf(before + 1), zans(posts, position));
    }

    private static String zans(RecyclerView posts, int position) {
        return ((TextView) posts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_tv_zan)).getText().toString();
    }

    /** The view's text; "" while the loading view stands in the page's place. */
    private static String text(CommunityFriendHomeActivity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
