/*
 * Checks MyHwAndExamAdapter on its own, with no screen of the app around it. Each test fills the
 * adapter's mData through an anonymous subclass's initializer, puts the adapter in a RecyclerView
 * set as the content of QuestionCollectionFragmentTest's Host activity, and compares each row's
 * visible texts from Screens.texts against a fixed list. The rows built by exam() share their
 * class, title pattern, duration and times. The tests vary zkg, exerciseStatus, dates and answer
 * history, and check which buttons show. Taps reach a Listener subclass that records the entity
 * passed to it.
 */
package com.pelrolio.judicial.adapter;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.entity.LearnExamEntity;
import com.pelrolio.app.utils.QuestionHistoryUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.fragment.QuestionCollectionFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The homework and exam rows, which no screen of the app shows yet: their texts, the buttons by
 * what the user has done, and the taps handed to the listener (on a screen tall enough for every
 * row).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MyHwAndExamAdapterTest {

    /**
     * Set by show(). tearDown destroys it, so each test must call show() first.
     */
    private ActivityController<QuestionCollectionFragmentTest.Host> host;

    @After
    public void tearDown() {
        host.pause().stop().destroy();
    }

    @Test
    public void examRowsStartOrContinueByTheAnswerHistoryAndDoneOnesShowTheReport() {
        // e1 has zkg 1 and exerciseStatus 1, plus a correction flag and the deadline that the row
        // shows as 主观题提交截止.
        LearnExamEntity begun = exam("e1", "1", "1");
        begun.setCorrect("2");
        begun.setCorrectDeadline("2026-12-25");
        LearnExamEntity done = exam("e2", "2", "1");
        LearnExamEntity doneZkg4 = exam("e3", "4", "1");
        final List<LearnExamEntity> started = new ArrayList<>();
        // The anonymous subclass fills mData in its initializer, so the rows exist before the
        // adapter is attached.
        MyHwAndExamAdapter adapter = new MyHwAndExamAdapter(MyHwAndExamAdapter.STATE_EXAMINATION) {
            {
                mData.add(begun);
                mData.add(done);
                mData.add(doneZkg4);
            }
        };
        // Only continu is overridden. It records each entity it is handed.
        adapter.setOnItemClickListener(new Listener() {
            @Override
            public void continu(LearnExamEntity entity) {
                started.add(entity);
            }
        });
        // The user has answered part of the first exam.
        RecyclerView rows = show(adapter);
        // The history entry for exam e1 in class c1 is stored after the rows are attached, so the
        // test polls until the first row shows its continue button.
        QuestionHistoryUtils.insertQuestionHistoryEntity(rows.getContext(), "e1", "c1");
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);

        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        waitFor(first, () -> first.findViewById(R.id.aihl_continu).getVisibility() == View.VISIBLE);
        // The duration 5400 seconds shows as 90分钟 (5400 / 60). The start time 2026-12-20 09:00
        // shows with dots as 2026.12.20 09:00.
        assertEquals("[考试e1, 考试时长：, 90分钟, 考试班群：, 刑法班, 开始时间：, 2026.12.20 09:00, 主观题提交截止：, 2026-12-25, 继续考试]",
                texts(first).toString());
        first.findViewById(R.id.aihl_continu).performClick();
        // assertSame checks that the listener gets the very entity from mData, not a copy.
        assertSame(begun, started.get(0));

        // Row 1 (e2, zkg 2) offers both the report and a retake. Row 2 (zkg 4) offers only the
        // retake.
        assertEquals("[查看报告, 再考一次]", texts(buttons(rows, 1)).toString());
        // zkg 4 has no report.
        assertEquals("[再考一次]", texts(buttons(rows, 2)).toString());
    }

    @Test
    public void overdueHomeworkShowsItsTipUntilDone() {
        LearnExamEntity overdue = exam("h1", "1", "1");
        // currentTime 2000 is past endDate 1000, so both homework rows are overdue.
        overdue.setCurrentTime(2000);
        overdue.setEndDate(1000);
        LearnExamEntity doneOverdue = exam("h2", "1", "2");
        doneOverdue.setCurrentTime(2000);
        doneOverdue.setEndDate(1000);
        MyHwAndExamAdapter adapter = new MyHwAndExamAdapter(MyHwAndExamAdapter.STATE_HOME_WORK) {
            {
                mData.add(overdue);
                mData.add(doneOverdue);
            }
        };
        RecyclerView rows = show(adapter);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // The expected list is the e1 text with its title changed to 考试h1. The end time 2026-12-31
        // 18:00 shows with dots.
        assertEquals("[考试e1, 已过期, 截止时间：, 2026.12.31 18:00, 开始做题]".replace("考试e1", "考试h1"),
                texts(rows.findViewHolderForAdapterPosition(0).itemView).toString());
        // h2 differs from h1 only in exerciseStatus 2. Its tip layout is gone, and it offers
        // report and practise-again instead of start.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.aihl_tips_layout).getVisibility());
        assertEquals("[查看报告, 再次练习]", texts(buttons(rows, 1)).toString());
    }

    private RecyclerView show(MyHwAndExamAdapter adapter) {
        // The theme is set before setup() so the rows inflate against AppTheme. The list replaces
        // the host's content afterwards.
        host = Robolectric.buildActivity(QuestionCollectionFragmentTest.Host.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        RecyclerView rows = new RecyclerView(host.get());
        rows.setLayoutManager(new LinearLayoutManager(host.get()));
        rows.setAdapter(adapter);
        host.get().setContentView(rows);
        return rows;
    }

    private static View buttons(RecyclerView rows, int position) {
        // The parent of aihl_start is taken as the row's button group, so texts() of it lists only
        // the buttons.
        return (View) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.aihl_start).getParent();
    }

    /**
     * Every entity gets class c1/刑法班, a 5400-second exam time and the same start and end strings.
     * Only the id, zkg and exerciseStatus differ.
     */
    private static LearnExamEntity exam(String id, String zkg, String exerciseStatus) {
        LearnExamEntity entity = new LearnExamEntity();
        entity.setId(id);
        entity.setClassId("c1");
        entity.setClassName("刑法班");
        entity.setTitle("考试" + id);
        entity.setZkg(zkg);
        entity.setExerciseStatus(exerciseStatus);
        entity.setExamTime(5400);
        entity.setStartTime("2026-12-20 09:00");
        entity.setEndTime("2026-12-31 18:00");
        return entity;
    }

    /** Takes no tap but the ones a test overrides. */
    private static class Listener implements MyHwAndExamAdapter.OnItemClickListener {
        @Override
        public void start(LearnExamEntity entity) {
        }

        @Override
        public void continu(LearnExamEntity entity) {
        }

        @Override
        public void again(LearnExamEntity entity) {
        }

        @Override
        public void report(LearnExamEntity entity) {
        }
    }
}
