/*
 * Opens the store's shop home and online tutoring screens through the component router, the way
 * the home menu does, passing a parentId category. Once the local backend has answered, it checks
 * what each screen shows. The open helper asks UIRouter to start the route, checks that the
 * started intent names the expected activity, and then builds and resumes that activity from the
 * same intent with Robolectric. The tutoring test also checks that tapping a course's cart icon
 * writes a row to the cart database.
 */
package com.pelrolio.storecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.storecomponent.activity.StoreCartActivity;
import com.pelrolio.storecomponent.activity.StoreOnlineTutoringActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The shop home (route store/storeHome) and the online tutoring list (route
 * store/storeOnlineTutoring), as the home screen's menu opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StoreHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        // Both screens are opened as user 10001, and setUp sets this for every test.
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theShopShowsItsCategoriesAndTheFirstCategorysBooks() {
        StoreHomeActivity home = open("DDComp://store/storeHome", "3", StoreHomeActivity.class);
        // Waits on a title from category 3 because the list fills asynchronously; the title
        // asserted absent below must not be shown for this category.
        Screens.waitFor(root(home), () -> texts(home).contains("民法精讲讲义"));
        List<String> texts = texts(home);
        assertTrue(texts.contains("法考图书") && texts.contains("真题试卷"));
        assertFalse(texts.contains("历年主观题真题"));
        // The right title button must start the cart screen, which is read from the shadow's next
        // started activity.
        home.findViewById(R.id.ib_rightbtn).performClick();
        assertEquals(StoreCartActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineTutoringListsItsCoursesAndPutsOneInTheCart() {
        // Starts from an empty cart so that the single-row check below counts only this tap.
        Cart.clear();
        StoreOnlineTutoringActivity tutoring = open("DDComp://store/storeOnlineTutoring", "4", StoreOnlineTutoringActivity.class);
        Screens.waitFor(root(tutoring), () -> texts(tutoring).contains("主观题冲刺在线辅导"));
        assertTrue(texts(tutoring).contains("客观题考点在线辅导"));
        assertFalse(texts(tutoring).contains("民法精讲讲义"));

        // findViewById returns the first matching cart icon in the hierarchy, and the expected row
        // shows that it adds course 401.
        tutoring.findViewById(R.id.iv_cart).performClick();
        Screens.waitFor(root(tutoring), () -> Cart.rows().size() == 1);
        assertEquals(401, Cart.rows().get(0).getId());
    }

    /**
     * The router must accept the URI, since openUri returns true, and must start the expected
     * class. The started intent, which carries parentId in its bundle, is then used to build,
     * start and resume the activity.
     */
    private static <T extends Activity> T open(String uri, String parentId, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("parentId", parentId);
        assertTrue(UIRouter.getInstance().openUri(app, uri, bundle));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> texts(Activity activity) {
        return Screens.texts(root(activity));
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
