/*
 * Drives CommunityHomeActivity under Robolectric against the Backend server, whose address the
 * class puts in the judicial.base.url system property before any test and clears after all of
 * them. Each test sets user 10001 on AppApplication, builds the screen and polls with
 * Screens.waitFor until rows are bound, since posts arrive asynchronously. The tests then check
 * the first page's size, the retweet screen opened from a post, and the picture preview opened
 * from a post's grid.
 */
package com.pelrolio.communitycomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.pelrolio.app.AppApplication;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The community home as the mine home page opens it (route community/communityHome): the first
 * page of posts from the stand-in, and a post's details opened from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start returns the started server's address, which must be in place before any
        // screen is built.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so no later test class reads the address of a server
        // that is gone.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void routeOpensTheHomeWithTheFirstPageOfPosts() {
        AppApplication.getInstance().setUserId("10001");
        Application app = RuntimeEnvironment.getApplication();
        // openUri returns true when the route matched. The router was handed the application, so
        // the started intent is read from the application's shadow.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://community/communityHome", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        CommunityHomeActivity activity = Robolectric.buildActivity(CommunityHomeActivity.class, started).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // Waits for the view to exist and for at least one row, because the adapter stays empty
        // until the first page arrives.
        Screens.waitFor(root, () -> list(root) != null && list(root).getAdapter().getItemCount() > 0);
        // Twelve seed posts, ten a page.
        assertEquals(10, list(root).getAdapter().getItemCount());
        assertTrue(Screens.texts(root).contains("#刑法# 第1条动态：今天复习了刑法的第1章。"));
    }

    @Test
    public void retweetShowsThePostAndCloses() {
        AppApplication.getInstance().setUserId("10001");
        CommunityHomeActivity activity = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // A row must be bound before its buttons can be clicked; a null view holder means position
        // 1 is not laid out yet.
        Screens.waitFor(root, () -> list(root) != null && list(root).findViewHolderForAdapterPosition(1) != null);
        list(root).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_rl_retweet).performClick();
        CommunityRetweetActivity retweet = Robolectric.buildActivity(CommunityRetweetActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        List<String> texts = Screens.texts(retweet.findViewById(android.R.id.content));
        assertTrue(texts.contains("民法笔记"));
        assertTrue(texts.contains("#民法# 第2条动态：今天复习了民法的第2章。"));
        // The toast and isFinishing are read straight after this click, so the retweet screen must
        // confirm and close on the click itself.
        retweet.findViewById(R.id.ib_rightTxt).performClick();
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        assertTrue(retweet.isFinishing());
    }

    @Test
    public void aTapOnAPostsPictureOpensItFullSize() {
        AppApplication.getInstance().setUserId("10001");
        CommunityHomeActivity activity = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        Screens.waitFor(root, () -> list(root) != null && list(root).findViewHolderForAdapterPosition(1) != null);
        // The second seed post has one picture.
        ViewGroup grid = (ViewGroup) list(root).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_nineGrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getChildCount());
        // The preview is started from the home activity, so its intent comes from the activity's
        // shadow, not the application's.
        grid.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        View picture = ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        // The preview's first content child carries the picture's URL as its content description,
        // which is the server's base URL plus the post's picture path.
        assertEquals(Backend.baseUrl() + "pictures/post3002_0.png", picture.getContentDescription());
    }

    /**
     * May return null while the screen is still loading, which is why each wait checks for null
     * before touching the adapter.
     */
    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.community_home_recyclerView);
    }
}
