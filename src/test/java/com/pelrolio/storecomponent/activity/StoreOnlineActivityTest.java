/*
 * Builds the online and face-to-face class-category screens by class under Robolectric and checks
 * what each shows against the local Backend. setUp puts the Backend's base URL in
 * judicial.base.url, and tearDown removes it before stopping the Backend. Each test builds its
 * screen with start(), then polls the window with Screens.waitFor, because the categories arrive
 * after setup returns.
 */
package com.pelrolio.storecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.pelrolio.judicial.Screens;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The online and face-to-face class pages (no screen of the app opens them; started here by
 * their class), which show the class categories the stand-in lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StoreOnlineActivityTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theOnlinePageHasATabACategoryAndListsTheFirstCategorysClasses() {
        StoreOnlineActivity online = start(StoreOnlineActivity.class);
        // Waits on a class of the first category. Once it shows, both category names are expected
        // in the same text snapshot.
        Screens.waitFor(root(online), () -> Screens.texts(root(online)).contains("主观题全程班"));
        assertTrue(Screens.texts(root(online)).containsAll(java.util.Arrays.asList("主观题班", "客观题班")));
    }

    @Test
    public void theFaceToFacePageShowsTheCategoriesInAGrid() {
        StoreFace2FaceTeachActivity teach = start(StoreFace2FaceTeachActivity.class);
        GridView grid = teach.findViewById(R.id.gridview);
        // The adapter is null until the data arrives, so it is checked before getCount; a count of
        // 2 means both categories are in the grid.
        Screens.waitFor(root(teach), () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Grid items are StoreTypeEntity objects, and the first is expected to be the first
        // category.
        assertEquals("主观题班", ((StoreTypeEntity) grid.getAdapter().getItem(0)).getName());
    }

    private static <T extends Activity> T start(Class<T> type) {
        // A bare intent with no extras; setup() takes the screen through create, start and resume
        // before it is returned.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
