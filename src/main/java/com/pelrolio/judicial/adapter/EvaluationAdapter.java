/*
 * Backs a ListView with study-plan steps held by reference: the list is set once in the
 * constructor with no setter, so changes the caller makes to it show only after
 * notifyDataSetChanged. getView maps a position to its step and writes the step's title and
 * content.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.EvaluationEntity;

import java.util.ArrayList;

/**
 * Rows of the evaluation page's study plan: one step a row.
 */
public class EvaluationAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<EvaluationEntity.StudyPlansBean> studyPlans;

    public EvaluationAdapter(Context context, ArrayList<EvaluationEntity.StudyPlansBean> studyPlans) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount gives 0 instead of throwing.
        this.studyPlans = studyPlans != null ? studyPlans : new ArrayList<EvaluationEntity.StudyPlansBean>();
    }

    @Override
    public int getCount() {
        return studyPlans.size();
    }

    @Override
    public Object getItem(int position) {
        return studyPlans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh row is inflated, with parent for layout params but not attached to it.
            convertView = inflater.inflate(R.layout.evaluation_item, parent, false);
        }
        EvaluationEntity.StudyPlansBean plan = studyPlans.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(plan.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(plan.getContent());
        return convertView;
    }
}
