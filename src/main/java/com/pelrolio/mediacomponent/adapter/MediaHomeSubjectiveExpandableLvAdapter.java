/*
 * Shows one year's subjective classes as an expandable list. Each category is a group row with its
 * name and an arrow. Each group has exactly one child view, which is a ListView whose adapter gets
 * the category's law list, the category name and the year. Categories arrive only through addData.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaHomeFragmentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Subjective free classes of one year: a group per category, whose one child lists the category's
 * laws, each with its grid of teachers.
 */
public class MediaHomeSubjectiveExpandableLvAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private String year;
    /**
     * Starts empty and is only appended to, so adding the same categories again lists them twice.
     */
    private List<MediaHomeFragmentEntity.CategoryListBean> categoryList = new ArrayList<>();

    public MediaHomeSubjectiveExpandableLvAdapter(Context context, String year) {
        mContext = context;
        this.year = year;
    }

    public void addData(List<MediaHomeFragmentEntity.CategoryListBean> categories) {
        categoryList.addAll(categories);
        // Makes the list ask again for counts and views.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return categoryList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always 1: the one child view holds the whole law list of the category.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categoryList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the category's whole law list, the same data the child view shows.
        return categoryList.get(groupPosition).getLawList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.media_home_elv_group_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.media_home_elv_group_tv);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.media_home_elv_group_arrow);
        name.setText(categoryList.get(groupPosition).getCategoryName());
        // Set on each bind because recycled group views would otherwise keep the arrow from
        // another group's state.
        arrow.setImageResource(isExpanded ? R.drawable.media_arrow_down : R.drawable.media_arrow_right);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same child layout as the objective list, so both expect the ListView with
            // id media_home_elv_child_lv.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.media_home_objective_elv_child_item, parent, false);
        }
        MediaHomeFragmentEntity.CategoryListBean category = categoryList.get(groupPosition);
        ListView laws = (ListView) convertView.findViewById(R.id.media_home_elv_child_lv);
        // A fresh adapter per bind keeps a recycled child from showing another category's laws.
        laws.setAdapter(new MediaHomeElvChildItemAdapter(mContext, category.getLawList(), category.getCategoryName(), year));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row is not reported as selectable.
        return false;
    }
}
