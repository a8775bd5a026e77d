/*
 * Shows one year's objective classes for a teacher as an expandable list. Each phase is a group
 * row with its name and an arrow. Each group has one child view holding a grid of the phase's law
 * names, built from the law list on every bind. Phases arrive only through addData, which appends.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaObjectiveListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's objective free classes of one year: a group per phase, whose one child is a grid
 * of the phase's laws.
 */
public class MediaObjectiveExpandableLvAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final String year;
    private String teacherName;
    /**
     * Starts empty and only grows. addData never clears it, so passing the same phases again
     * repeats them.
     */
    private final List<MediaObjectiveListEntity> phaseList = new ArrayList<>();

    public MediaObjectiveExpandableLvAdapter(Context context, String year) {
        mContext = context;
        this.year = year;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void addData(List<MediaObjectiveListEntity> phases) {
        phaseList.addAll(phases);
        // Makes the list ask again for counts and views.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return phaseList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always 1: all of a phase's laws are drawn in one child view, as a grid.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return phaseList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole law list of the phase, matching the single child.
        return phaseList.get(groupPosition).getLawList();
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
        name.setText(phaseList.get(groupPosition).getPhaseName());
        // The arrow points down for an open group and right for a closed one. It is set on every
        // bind because group views are reused.
        arrow.setImageResource(isExpanded ? R.drawable.media_arrow_down : R.drawable.media_arrow_right);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a different child layout from the home lists: this one holds the grid with
            // id media_objective_grid.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.media_objective_elv_child_item, parent, false);
        }
        // Turns the law entries into plain names for the grid. Example: laws named A and B give a
        // two-cell grid of "A" and "B".
        List<String> laws = new ArrayList<>();
        // A phase whose law list is null gets an empty grid instead of a NullPointerException.
        if (phaseList.get(groupPosition).getLawList() != null) {
            for (MediaObjectiveListEntity.LawListBean law : phaseList.get(groupPosition).getLawList()) {
                laws.add(law.getLawName());
            }
        }
        GridView grid = (GridView) convertView.findViewById(R.id.media_objective_grid);
        // ArrayAdapter built this way needs media_objective_law_item to be a single TextView,
        // since it sets each law name as that view's text.
        grid.setAdapter(new ArrayAdapter<>(mContext, R.layout.media_objective_law_item, laws));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row is not reported as selectable.
        return false;
    }
}
