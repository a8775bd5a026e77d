/*
 * Builds a two-level list for one year and class type. Each group row shows a phase name with an
 * open or closed arrow, and its single child row holds a GridView of that phase's law names.
 * Tapping a law opens the media list page through the component router and passes the class type,
 * year, phase and law in a Bundle. classType and year are fixed at construction, while addData
 * swaps the group list and redraws.
 */
package com.pelrolio.downloadcomponent.downloadNew;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.downloadcomponent.R;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

public class DownloadObjectiveElvAdapter extends BaseExpandableListAdapter {

    private List<ObjectiveEntity> objectiveList = new ArrayList<>();
    private Context mContext;
    private int classType;
    private String year;

    public DownloadObjectiveElvAdapter(Context mContext, int classType, String year) {
        this.mContext = mContext;
        this.classType = classType;
        this.year = year;
    }

    /**
     * Replaces all groups. Elements are copied into the adapter's own list, so later changes to
     * the caller's list are not seen.
     */
    public void addData(List<ObjectiveEntity> list) {
        objectiveList.clear();
        objectiveList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return objectiveList.size();
    }

    /**
     * Always returns one child per group, whatever the number of laws, because that one child row
     * is the whole grid.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return objectiveList.get(groupPosition);
    }

    /**
     * childPosition is always 0 here, so this returns the group's first law name.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return objectiveList.get(groupPosition).getLawList().get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = View.inflate(mContext, R.layout.download_objective_expandable_group_item, null);
            groupViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_objective_group_item);
            groupViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_icon_right);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        String phaseName = objectiveList.get(groupPosition).getPhaseName();
        groupViewHolder.textView.setText(phaseName);
        // The icon follows the expanded flag each time the group is drawn, so a recycled group
        // view shows the state of the group it now holds.
        int res = isExpanded ? R.drawable.expandable_open : R.drawable.expandable_close;
        groupViewHolder.imageView.setVisibility(View.VISIBLE);
        groupViewHolder.imageView.setImageResource(res);
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(mContext, R.layout.download_objective_expandable_child_item, null);
            childViewHolder.gridView = (GridView) convertView.findViewById(R.id.download_objective_child_item_gv);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Captured as final for the anonymous grid adapter and click listener, which read it when
        // they run.
        final List<String> lawList = objectiveList.get(groupPosition).getLawList();
        //查看法规
        childViewHolder.gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return lawList.size();
            }

            @Override
            public Object getItem(int position) {
                return lawList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ChildGVViewHolder childGVViewHolder;
                if (convertView == null) {
                    childGVViewHolder = new ChildGVViewHolder();
                    convertView = View.inflate(mContext, R.layout.download_objective_expandable_child_gv_item, null);
                    childGVViewHolder.textView = (TextView) convertView.findViewById(R.id.download_law_tv);
                    convertView.setTag(childGVViewHolder);
                } else {
                    childGVViewHolder = (ChildGVViewHolder) convertView.getTag();
                }
                childGVViewHolder.textView.setText(lawList.get(position));
                return convertView;
            }
        });
        // The click listener is also replaced on every bind, so it uses the groupPosition and law
        // list of the current group.
        childViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The target page receives classType, year, phaseName and lawName. The year is the
                // string given to the constructor.
                Bundle bundle = new Bundle();
                bundle.putInt("classType", classType);
                bundle.putString("year", year);
                bundle.putString("phaseName", objectiveList.get(groupPosition).getPhaseName());
                bundle.putString("lawName", lawList.get(position));
                UIRouter.getInstance().openUri(mContext, "DDComp://download/DownloadMediaList", bundle);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself is not selectable; taps are handled per grid cell by the grid's
        // item listener.
        return false;
    }

    /**
     * Each holder is cached in its view's tag, one holder type per layout, so findViewById runs
     * only when a view is first inflated.
     */
    class GroupViewHolder {
        TextView textView;
        ImageView imageView;
    }

    class ChildViewHolder {
        GridView gridView;
    }

    class ChildGVViewHolder {
        TextView textView;
    }
}
