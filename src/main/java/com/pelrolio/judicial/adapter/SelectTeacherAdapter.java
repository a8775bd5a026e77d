/*
 * Binds a list of teacher entries to rows of a list view. The constructor keeps the caller's list
 * by reference, and every count and row lookup reads that same list. getView inflates a row layout
 * once, caches its child views in a ViewHolder stored as the row's tag, and on each call fills the
 * cached views from the entry at that position. The law and level labels are shown only when their
 * text is non-empty, and the picture is loaded through Glide.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.pelrolio.judicial.R;

import java.util.ArrayList;

public class SelectTeacherAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stored by reference, so changes the caller makes to this list show up here; the adapter
     * never calls notifyDataSetChanged itself.
     */
    private ArrayList<ChangeTeacherEntity> teacherIntroEntities;
    private Context context;

    public SelectTeacherAdapter(Context context, ArrayList<ChangeTeacherEntity> teacherIntroEntities) {
        this.context = context;
        this.teacherIntroEntities = teacherIntroEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return teacherIntroEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return teacherIntroEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout's root is created without layout parameters
            // from the list.
            convertView = inflater.inflate(R.layout.select_teacher_item, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.lawTag = (TextView) convertView.findViewById(R.id.tv_law_tab);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tagContainerLayoutInto = (TextView) convertView.findViewById(R.id.tag_into);
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_img);
            // Caches the holder on the row so a recycled row skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        ChangeTeacherEntity teacherIntroEntity = teacherIntroEntities.get(position);

        viewHolder.name.setText(teacherIntroEntity.getName());

        // Glide loads the image URL into the cached view, and the request is tied to the context
        // passed to the constructor.
        Glide.with(context)
                .load(teacherIntroEntity.getImage())
                .into(viewHolder.ivIcon);
        // Both branches set visibility because a recycled row may keep the state of the previous
        // row; for example, a row hidden for an empty law name must be made visible again for the
        // next entry that has one.
        if (TextUtils.isEmpty(teacherIntroEntity.getLawName())) {
            viewHolder.lawTag.setVisibility(View.GONE);
        } else {
            viewHolder.lawTag.setVisibility(View.VISIBLE);

            viewHolder.lawTag.setText(teacherIntroEntity.getLawName());
        }
        viewHolder.content.setText(teacherIntroEntity.getDescription());
        // Null or empty level text hides the label; any other text shows it with that text.
        if (TextUtils.isEmpty(teacherIntroEntity.getLevel())) {
            viewHolder.tagContainerLayoutInto.setVisibility(View.GONE);
        } else {
            viewHolder.tagContainerLayoutInto.setVisibility(View.VISIBLE);
            viewHolder.tagContainerLayoutInto.setText(teacherIntroEntity.getLevel());
        }

        return convertView;
    }

    private class ViewHolder {

        TextView name, lawTag, content,
                tagContainerLayoutInto;
        ImageView icon;
        ImageView ivIcon;

    }

}
