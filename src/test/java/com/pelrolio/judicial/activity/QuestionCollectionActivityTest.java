/*
 * Opens QuestionCollectionActivity with TYPE "1" for user 10001 against a Backend server started
 * per test. The test waits for one count line to appear, then checks the title, both major tabs,
 * the two year headers, another count line and the button text.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelrolio.app.AppApplication;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The favourites screen against the backend stand-in: its title, a tab a major, and the law
 * major's years.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class QuestionCollectionActivityTest {

    private ActivityController<QuestionCollectionActivity> controller;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        // The user is set before the test builds the screen, so its first requests are made as
        // 10001.
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void tearDown() {
        // controller is assigned by the test itself, not in setUp, so each test here must build a
        // screen.
        controller.pause().stop().destroy();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void favouritesShowTheMajorsAndTheLawYears() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionCollectionActivity.class)
                .putExtra(QuestionCollectionActivity.TYPE, "1");
        controller = Robolectric.buildActivity(QuestionCollectionActivity.class, intent).setup();
        View content = controller.get().findViewById(android.R.id.content);
        // The page is waited on through one count line from the answer; the rest of the texts are
        // then checked in one go.
        waitFor(content, () -> texts(content).contains("基础卷0/3道"));
        assertTrue(texts(content).containsAll(Arrays.asList("我的收藏", "法学", "非法学", "2024", "综合卷0/1道", "2023", "查看习题")));
    }
}
