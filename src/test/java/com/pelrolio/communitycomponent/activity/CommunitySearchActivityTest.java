/*
 * Checks that CommunitySearchActivity, started with an "invitation" extra that holds a topic
 * between hash marks, loads and lists that topic's posts from the local Backend. The class hooks
 * start the Backend once and point the app at it through the judicial.base.url system property, so
 * the property is set before any activity is built and is removed after the last test.
 */
package com.pelrolio.communitycomponent.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
 * The search by topic, opened as a tap on a #topic# in a post's text opens it: the posts of
 * that topic from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start returns the base URL that the app's requests go to, and every test in the
        // class shares that one server.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops so a later class does not pick up a URL
        // for a closed server.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void topicListsItsPosts() {
        // The user id is set on the application singleton before the activity is built, so it is
        // already in place during setup.
        AppApplication.getInstance().setUserId("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunitySearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("invitation", "#行政法#");
        intent.putExtras(bundle);
        // setup() runs create, start and resume, but the posts arrive from a request, so the list
        // is polled below instead of read at once.
        CommunitySearchActivity search = Robolectric.buildActivity(CommunitySearchActivity.class, intent).setup().get();
        View root = search.findViewById(android.R.id.content);
        // Three of the twelve seed posts are on 行政法.
        Screens.waitFor(root, () -> search.findViewById(R.id.community_search_recyclerView) != null
                && ((RecyclerView) search.findViewById(R.id.community_search_recyclerView)).getAdapter().getItemCount() == 3);
        // The row text keeps the topic's hash marks, as in the post body.
        assertTrue(Screens.texts(root).contains("#行政法# 第3条动态：今天复习了行政法的第3章。"));
    }
}
