/*
 * Gives typed, non-null handles to the views of one layout rooted at a BLLinearLayout. It has 36
 * public fields: 35 are found by id, and llTopContent is the root itself. Callers inflate or bind
 * once, then read the fields; the holder never changes afterwards. bind checks the ids in a fixed
 * order and stops at the first one missing, throwing a NullPointerException that names it, so a
 * partly filled holder is never returned. Each field's declared type must match the widget in the
 * layout, since every lookup is cast to that type.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class LayoutCourseDetailSelfTopBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object is also exposed as llTopContent.
     */
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout llDay;

    @NonNull
    public final LinearLayout llHour;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final BLLinearLayout llNextContent;

    @NonNull
    public final BLLinearLayout llNotice;

    @NonNull
    public final LinearLayout llPlan;

    @NonNull
    public final LinearLayout llPlanContent;

    /**
     * Not looked up by id: bind assigns the root view here, so changes made through this field and
     * through getRoot affect one view.
     */
    @NonNull
    public final BLLinearLayout llTopContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SeekBar seek;

    @NonNull
    public final FontTextView tvAlready;

    @NonNull
    public final FontTextView tvContinue;

    @NonNull
    public final FontTextView tvGuide;

    @NonNull
    public final TextView tvHourFlag;

    @NonNull
    public final FontTextView tvKnowledgeName;

    @NonNull
    public final FontTextView tvLeft;

    @NonNull
    public final BLTextView tvMyPlan;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final BLTextView tvNext;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final FontTextView tvPlan;

    @NonNull
    public final TextView tvPlanDay;

    @NonNull
    public final TextView tvPlanDayName;

    @NonNull
    public final TextView tvPlanHour;

    @NonNull
    public final TextView tvPlanItem;

    @NonNull
    public final FontTextView tvPlanName;

    @NonNull
    public final BLTextView tvPlanReset;

    @NonNull
    public final FontTextView tvPlanSet;

    @NonNull
    public final TextView tvPlanTime;

    @NonNull
    public final TextView tvProgressAlready;

    @NonNull
    public final TextView tvProgressAlreadyName;

    @NonNull
    public final BLTextView tvProgressNotice;

    @NonNull
    public final FontTextView tvRed;

    @NonNull
    public final TextView tvStudyTime;

    /**
     * Declared only as View, so whatever widget carries the id view satisfies the lookup.
     */
    @NonNull
    public final View view;

    /**
     * Takes every handle by position. Many parameters share a type (TextView, FontTextView,
     * BLTextView), so a reordered argument in bind would still compile but bind the wrong widget.
     */
    private LayoutCourseDetailSelfTopBinding(@NonNull BLLinearLayout rootView,
            @NonNull Guideline guideline, @NonNull LinearLayout llDay, @NonNull LinearLayout llHour,
            @NonNull LinearLayout llItem, @NonNull BLLinearLayout llNextContent,
            @NonNull BLLinearLayout llNotice, @NonNull LinearLayout llPlan,
            @NonNull LinearLayout llPlanContent, @NonNull BLLinearLayout llTopContent,
            @NonNull ProgressBar progressBar, @NonNull SeekBar seek,
            @NonNull FontTextView tvAlready, @NonNull FontTextView tvContinue,
            @NonNull FontTextView tvGuide, @NonNull TextView tvHourFlag,
            @NonNull FontTextView tvKnowledgeName, @NonNull FontTextView tvLeft,
            @NonNull BLTextView tvMyPlan, @NonNull TextView tvName, @NonNull BLTextView tvNext,
            @NonNull TextView tvNotice, @NonNull FontTextView tvPlan, @NonNull TextView tvPlanDay,
            @NonNull TextView tvPlanDayName, @NonNull TextView tvPlanHour,
            @NonNull TextView tvPlanItem, @NonNull FontTextView tvPlanName,
            @NonNull BLTextView tvPlanReset, @NonNull FontTextView tvPlanSet,
            @NonNull TextView tvPlanTime, @NonNull TextView tvProgressAlready,
            @NonNull TextView tvProgressAlreadyName, @NonNull BLTextView tvProgressNotice,
            @NonNull FontTextView tvRed, @NonNull TextView tvStudyTime, @NonNull View view) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.llDay = llDay;
        this.llHour = llHour;
        this.llItem = llItem;
        this.llNextContent = llNextContent;
        this.llNotice = llNotice;
        this.llPlan = llPlan;
        this.llPlanContent = llPlanContent;
        this.llTopContent = llTopContent;
        this.progressBar = progressBar;
        this.seek = seek;
        this.tvAlready = tvAlready;
        this.tvContinue = tvContinue;
        this.tvGuide = tvGuide;
        this.tvHourFlag = tvHourFlag;
        this.tvKnowledgeName = tvKnowledgeName;
        this.tvLeft = tvLeft;
        this.tvMyPlan = tvMyPlan;
        this.tvName = tvName;
        this.tvNext = tvNext;
        this.tvNotice = tvNotice;
        this.tvPlan = tvPlan;
        this.tvPlanDay = tvPlanDay;
        this.tvPlanDayName = tvPlanDayName;
        this.tvPlanHour = tvPlanHour;
        this.tvPlanItem = tvPlanItem;
        this.tvPlanName = tvPlanName;
        this.tvPlanReset = tvPlanReset;
        this.tvPlanSet = tvPlanSet;
        this.tvPlanTime = tvPlanTime;
        this.tvProgressAlready = tvProgressAlready;
        this.tvProgressAlreadyName = tvProgressAlreadyName;
        this.tvProgressNotice = tvProgressNotice;
        this.tvRed = tvRed;
        this.tvStudyTime = tvStudyTime;
        this.view = view;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCourseDetailSelfTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCourseDetailSelfTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent supplies layout parameters only. When
        // attachToParent is true, the addView below attaches the root, and a null parent then
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_course_detail_self_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCourseDetailSelfTopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block gives every failure a single exit. Each step sets id before its
        // lookup, so a break leaves id naming exactly the view that was not found, and the code
        // after the block reports it.
        missingId: {
            id = R.id.guideline;
            // findViewById returns its result typed to the assignment. A view that exists under
            // this id but has another type therefore throws ClassCastException here instead of
            // taking the missing-id path. The search covers rootView itself and its descendants
            // and returns the first match.
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ll_day;
            LinearLayout llDay = rootView.findViewById(id);
            if (llDay == null) {
                break missingId;
            }

            id = R.id.ll_hour;
            LinearLayout llHour = rootView.findViewById(id);
            if (llHour == null) {
                break missingId;
            }

            id = R.id.ll_item;
            LinearLayout llItem = rootView.findViewById(id);
            if (llItem == null) {
                break missingId;
            }

            // Requires the layout's widget to be a BLLinearLayout; a plain LinearLayout with this
            // id would fail the cast.
            id = R.id.ll_next_content;
            BLLinearLayout llNextContent = rootView.findViewById(id);
            if (llNextContent == null) {
                break missingId;
            }

            id = R.id.ll_notice;
            BLLinearLayout llNotice = rootView.findViewById(id);
            if (llNotice == null) {
                break missingId;
            }

            id = R.id.ll_plan;
            LinearLayout llPlan = rootView.findViewById(id);
            if (llPlan == null) {
                break missingId;
            }

            id = R.id.ll_plan_content;
            LinearLayout llPlanContent = rootView.findViewById(id);
            if (llPlanContent == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so this step cannot break out. If the
            // root is not a BLLinearLayout, the ClassCastException is thrown before the remaining
            // ids are checked.
            BLLinearLayout llTopContent = (BLLinearLayout) rootView;

            // This id is spelled progressBar, unlike the snake-case ids around it; the constant
            // must match the layout's id exactly.
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.seek;
            SeekBar seek = rootView.findViewById(id);
            if (seek == null) {
                break missingId;
            }

            id = R.id.tv_already;
            FontTextView tvAlready = rootView.findViewById(id);
            if (tvAlready == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            FontTextView tvContinue = rootView.findViewById(id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            FontTextView tvGuide = rootView.findViewById(id);
            if (tvGuide == null) {
                break missingId;
            }

            // Typed as plain TextView, so any TextView subclass in the layout satisfies this
            // lookup.
            id = R.id.tv_hour_flag;
            TextView tvHourFlag = rootView.findViewById(id);
            if (tvHourFlag == null) {
                break missingId;
            }

            id = R.id.tv_knowledge_name;
            FontTextView tvKnowledgeName = rootView.findViewById(id);
            if (tvKnowledgeName == null) {
                break missingId;
            }

            id = R.id.tv_left;
            FontTextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_my_plan;
            BLTextView tvMyPlan = rootView.findViewById(id);
            if (tvMyPlan == null) {
                break missingId;
            }

            // R.id.tv_name is the same constant the other bindings in this package use. The search
            // only covers this root's tree, so other layouts do not interfere; here the view must
            // be a TextView.
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_next;
            BLTextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_plan;
            FontTextView tvPlan = rootView.findViewById(id);
            if (tvPlan == null) {
                break missingId;
            }

            // Lookups follow the field order, and only the first miss is reported. If both
            // tv_plan_day and tv_red are absent, the error names tv_plan_day; the tv_red error
            // appears only once the first is fixed.
            id = R.id.tv_plan_day;
            TextView tvPlanDay = rootView.findViewById(id);
            if (tvPlanDay == null) {
                break missingId;
            }

            id = R.id.tv_plan_day_name;
            TextView tvPlanDayName = rootView.findViewById(id);
            if (tvPlanDayName == null) {
                break missingId;
            }

            id = R.id.tv_plan_hour;
            TextView tvPlanHour = rootView.findViewById(id);
            if (tvPlanHour == null) {
                break missingId;
            }

            id = R.id.tv_plan_item;
            TextView tvPlanItem = rootView.findViewById(id);
            if (tvPlanItem == null) {
                break missingId;
            }

            id = R.id.tv_plan_name;
            FontTextView tvPlanName = rootView.findViewById(id);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.tv_plan_reset;
            BLTextView tvPlanReset = rootView.findViewById(id);
            if (tvPlanReset == null) {
                break missingId;
            }

            id = R.id.tv_plan_set;
            FontTextView tvPlanSet = rootView.findViewById(id);
            if (tvPlanSet == null) {
                break missingId;
            }

            id = R.id.tv_plan_time;
            TextView tvPlanTime = rootView.findViewById(id);
            if (tvPlanTime == null) {
                break missingId;
            }

            id = R.id.tv_progress_already;
            TextView tvProgressAlready = rootView.findViewById(id);
            if (tvProgressAlready == null) {
                break missingId;
            }

            id = R.id.tv_progress_already_name;
            TextView tvProgressAlreadyName = rootView.findViewById(id);
            if (tvProgressAlreadyName == null) {
                break missingId;
            }

            id = R.id.tv_progress_notice;
            BLTextView tvProgressNotice = rootView.findViewById(id);
            if (tvProgressNotice == null) {
                break missingId;
            }

            // Needs a FontTextView or a subclass of it; a plain TextView with this id fails the
            // cast.
            id = R.id.tv_red;
            FontTextView tvRed = rootView.findViewById(id);
            if (tvRed == null) {
                break missingId;
            }

            id = R.id.tv_study_time;
            TextView tvStudyTime = rootView.findViewById(id);
            if (tvStudyTime == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 35 searched ids were
            // found.
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Casts the root a second time for the rootView argument and passes the earlier cast
            // as llTopContent, so both fields hold the same object.
            return new LayoutCourseDetailSelfTopBinding((BLLinearLayout) rootView, guideline,
                    llDay, llHour, llItem, llNextContent, llNotice, llPlan, llPlanContent,
                    llTopContent, progressBar, seek, tvAlready, tvContinue, tvGuide, tvHourFlag,
                    tvKnowledgeName, tvLeft, tvMyPlan, tvName, tvNext, tvNotice, tvPlan,
                    tvPlanDay, tvPlanDayName, tvPlanHour, tvPlanItem, tvPlanName, tvPlanReset,
                    tvPlanSet, tvPlanTime, tvProgressAlready, tvProgressAlreadyName,
                    tvProgressNotice, tvRed, tvStudyTime, view);
        }
        // Resolves the numeric id to its full resource name, giving a message that ends in the
        // form package:id/tv_red.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
