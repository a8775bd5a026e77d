/*
 * Follows a card's reports from list to detail to analysis in one Robolectric test, against a
 * Backend server started once per class, with user 10001 signed in before each test. The list is
 * opened through the router with class, card, record, content-type and title extras. The test
 * expects one record row and taps it. The detail intent must carry the row's record id, and the
 * detail screen's three round counters must each read 1. Its analyze-all button must start
 * MineObjectQuestion2023Activity in ANALYSIS mode. That screen's pager must reach three pages, one
 * showing a known question.
 */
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.enum_.QuestionPageType;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A card's reports (route mine/CardsReportListActivity, as a card's report button opens it): the
 * user's records of the card, one record's report computed from its answers, and its analysis
 * on the question screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsReportListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // The records and answers the backend returns are looked up for this user id.
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void aRecordOfTheCardShowsItsReportAndAnalysis() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "C1");
        bundle.putString("card_id", "card1");
        bundle.putString("record_id", "rec1");
        bundle.putString("content_type", "1");
        bundle.putString("title", "法律职业伦理");
        // openUri returns true only when the route resolves; the started intent is then built into
        // the activity by hand.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/CardsReportListActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(CardsReportListActivity.class, started).setup().get();
        RecyclerView records = list.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously; the wait is for exactly one row, the user's only record of
        // the card.
        waitFor(records, () -> records.getChildCount() == 1);
        assertTrue(texts(records).contains("第1次练习"));
        records.getChildAt(0).performClick();

        Intent detail = shadowOf(app).getNextStartedActivity();
        // The detail gets the row's own record id, R0, not the rec1 extra the list was opened
        // with.
        assertEquals("R0", detail.getStringExtra("recordId"));
        Activity report = Robolectric.buildActivity(CardsReportDetailActivity.class, detail).setup().get();
        TextView right = report.findViewById(R.id.report_round_1_text);
        // The counters are filled once the report has been computed from the record's answers;
        // waiting on the first one is enough before the other two are read directly.
        waitFor(right, () -> "1".equals(right.getText().toString()));
        assertEquals("1", ((TextView) report.findViewById(R.id.report_round_2_text)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.report_round_3_text)).getText().toString());

        report.findViewById(R.id.report_analyze_all).performClick();
        Intent analysis = shadowOf(app).getNextStartedActivity();
        assertEquals(MineObjectQuestion2023Activity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(QuestionPageType.ANALYSIS, analysis.getSerializableExtra("pageType"));
        // reportList is a string and is checked only for naming question oq2.
        assertTrue(analysis.getStringExtra("reportList").contains("oq2"));
        MineObjectQuestion2023Activity shown = Robolectric.buildActivity(MineObjectQuestion2023Activity.class, analysis).setup().get();
        ViewPager pager = shown.findViewById(R.id.viewPager);
        // The pager is filled asynchronously; the wait covers both the page count and the question
        // text on a shown page.
        waitFor(pager, () -> pager.getAdapter().getCount() == 3
                && texts(pager).contains("根据《律师法》，律师执业应当遵守下列哪一项规定？"));
        // In analysis mode the first page's submit button reads 下一题 rather than a submit label.
        assertEquals("下一题", ((TextView) shown.findViewById(R.id.question_submit)).getText().toString());
    }
}
