/*
 * Shows one cloze question taken from its arguments, checks the typed answer against the stored
 * one, and reports to its host. The host must be MsClozeQuestionActivity, because it is cast to
 * that type and called directly on submit and on next. A submit with a blank box does nothing. Any
 * non-blank submit shows the right answer, whether or not the typed one matched, and calls
 * postResult.
 */
package com.pelrolio.communitycomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.activity.MsClozeQuestionActivity;
import com.pelrolio.communitycomponent.entity.RememberBookDetailEntity;

/**
 * One page of MsClozeQuestionActivity: the question, a box for the blank and, once answered,
 * the right answer. Answering marks the question finished on the activity (postResult); "next"
 * turns the page (cutNext).
 */
public class MsClozeFragment extends Fragment {

    private static final String QUESTION = "question";

    /**
     * The question goes in the fragment arguments so a fragment rebuilt by the pager or the
     * system, through the no-argument constructor, still has it.
     */
    public static MsClozeFragment newInstance(RememberBookDetailEntity question) {
        MsClozeFragment fragment = new MsClozeFragment();
        Bundle args = new Bundle();
        args.putSerializable(QUESTION, question);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tk_fragment_cloze, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast ties this page to MsClozeQuestionActivity; any other host throws
        // ClassCastException here.
        final MsClozeQuestionActivity activity = (MsClozeQuestionActivity) getActivity();
        final RememberBookDetailEntity entity = (RememberBookDetailEntity) getArguments().getSerializable(QUESTION);
        final EditText etAnswer = (EditText) view.findViewById(R.id.et_answer);
        final TextView tvResult = (TextView) view.findViewById(R.id.tv_result);
        ((TextView) view.findViewById(R.id.tv_question)).setText(entity.getTitle());
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only surrounding spaces are ignored; the comparison after this is exact and
                // case-sensitive, so "Abc" does not match "abc".
                String answer = etAnswer.getText().toString().trim();
                if (TextUtils.isEmpty(answer)) {
                    return;
                }
                boolean right = TextUtils.equals(answer, entity.getAnswer());
                // Either way the stored answer is shown, after a "correct" or a "wrong, correct
                // answer:" prefix.
                tvResult.setText((right ? "回答正确：" : "回答错误，正确答案：") + entity.getAnswer());
                tvResult.setVisibility(View.VISIBLE);
                // Runs on every non-blank submit, so submitting twice calls postResult twice.
                activity.postResult();
            }
        });
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works whether or not the question was answered.
                activity.cutNext();
            }
        });
    }
}
