/*
 * Backs an ExpandableListView whose groups are phases and whose children are the entries in each
 * phase's getFabie() list. Each child row holds a GridView of that entry's getJiaoshi() teachers,
 * drawn by MediaExpandableGridAdapter. Tapping a teacher cell starts MediaHomeActivity with the
 * class, teacher, law and phase details as intent extras. Group and child ids are plain positions
 * and are reported as unstable. The data list is kept by reference and read again on every call,
 * so its current contents decide counts and row text.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.mediacomponent.MediaHomeActivity;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaLawInfoEntity;
import com.pelrolio.mediacomponent.entity.MediaLawItemEntity;
import com.pelrolio.mediacomponent.entity.MediaTeacherEntity;

import java.util.List;

/**
 * 按阶段分组的法条及授课老师列表
 *
 */
public class MediaExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Used both to build each grid adapter and to start MediaHomeActivity from a cell tap.
     */
    private Context mContext;
    private List<MediaLawInfoEntity> mediaLawInfoEntities;
    private String type;
    private LayoutInflater mLayoutInflater;

    public MediaExpandableAdapter(Context context, List<MediaLawInfoEntity> mediaLawInfoEntities, String type) {
        this.mContext = context;
        this.mediaLawInfoEntities = mediaLawInfoEntities;
        this.type = type;
        // Fetched once here and reused to inflate every group and child row.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return mediaLawInfoEntities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null phase, or a phase with no getFabie() list, counts as zero children, so expanding
        // it shows nothing.
        MediaLawInfoEntity mediaLawInfoEntity = mediaLawInfoEntities.get(groupPosition);
        if (mediaLawInfoEntity == null || mediaLawInfoEntity.getFabie() == null) {
            return 0;
        }
        return mediaLawInfoEntity.getFabie().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mediaLawInfoEntities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        // Inflates only when the list view offers no recycled row; every field below is reset on
        // each call so a reused row shows the current group.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.media_paper_list_group_item, viewGroup, false);
        }
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        ImageView ivLeft = (ImageView) view.findViewById(R.id.iv_icon_left);
        ImageView right = (ImageView) view.findViewById(R.id.iv_icon_right);
        content.setText(mediaLawInfoEntities.get(groupPosition).getPhaseName());
        // Expanded groups get the down arrow and the solid icon, collapsed groups the right arrow
        // and the ring icon.
        int res = isExpanded ? R.drawable.media_arrow_down : R.drawable.media_arrow_right;
        ivLeft.setImageResource(isExpanded ? R.drawable.media_paper_solid : R.drawable.media_paper_annulus);
        right.setImageResource(res);
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.media_paper_list_child_item, viewGroup, false);
        }
        TextView name = (TextView) view.findViewById(R.id.name);
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        name.setText(mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getName());
        // A fresh grid adapter is built on every bind; it receives the whole getFabie() list plus
        // childPosition and reads only that child's teachers.
        MediaExpandableGridAdapter mediaExpandableGridAdapter = new MediaExpandableGridAdapter(mContext, mediaLawInfoEntities.get(groupPosition).getFabie(), childPosition);
        gridView.setAdapter(mediaExpandableGridAdapter);
        // groupPosition and childPosition are captured at bind time, and the teacher is looked up
        // again at tap time using i as the grid cell index.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("media_class_id", mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getJiaoshi().get(i).getId());
                bundle.putString("media_introduce", mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getJiaoshi().get(i).getDescription());
                bundle.putString("media_img", mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getJiaoshi().get(i).getShowImage());
                bundle.putString("media_days", mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getJiaoshi().get(i).getDays());
                bundle.putString("media_upload_days", mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getJiaoshi().get(i).getUploadDays());
                // The law name comes from the child entry itself, while the id, description,
                // image, days, upload days and names come from the tapped teacher.
                bundle.putString("media_law", mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getName());
                bundle.putString("media_name", mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getJiaoshi().get(i).getTeacherName());
                bundle.putString("teacher_id", mediaLawInfoEntities.get(groupPosition).getFabie().get(childPosition).getJiaoshi().get(i).getTeacherId());
                // The phase name is the only extra taken from the group.
                bundle.putString("phases_name", mediaLawInfoEntities.get(groupPosition).getPhaseName());
                Intent intent = new Intent(mContext, MediaHomeActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return view;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the list does not treat the child row itself as a
        // click target; taps land on the grid cells instead.
        return false;
    }
}
