/*
 * Lists the laws of one phase, each row showing the law name above a GridView of its teachers. The
 * grid adapter is an anonymous BaseAdapter built per bind over that row's teacher list; each cell
 * shows the teacher image, name and an uploaded/total days line. Tapping a teacher opens the
 * MediaObjectivesNew page through UIRouter, passing the teacher's class id, day counts and name
 * together with the law name and the phaseName and year given at construction. Row and cell views
 * are recycled through holders stored as view tags.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaHomeFragmentEntity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

/**
 * 阶段下的法条列表，每项内含授课老师网格
 *
 */

public class MediaHomeElvChildItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<MediaHomeFragmentEntity.PhaseListBean.LawListBean> lawList;
    /**
     * phaseName and year are fixed per adapter and copied into the bundle of every teacher tap.
     */
    private String phaseName;
    private String year;


    public MediaHomeElvChildItemAdapter(Context context, List<MediaHomeFragmentEntity.PhaseListBean.LawListBean> lawList, String phaseName, String year) {
        mContext = context;
        this.lawList = lawList;
        this.phaseName = phaseName;
        this.year = year;
    }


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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use inflates the row and caches its two views in a ViewHolder stored as the tag;
        // recycled rows get the holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.media_home_objective_elv_child_child_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.media_home_objective_grandson_tv);
            viewHolder.gridView = (GridView) convertView.findViewById(R.id.media_home_elv_grandson_gv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so the grid's click listener reports the law of this bind, even after
        // the row is reused.
        final String lawName = lawList.get(position).getName();
        viewHolder.textView.setText(lawName);
        final List<MediaHomeFragmentEntity.PhaseListBean.LawListBean.TeacherListBean> teacherList = lawList.get(position).getTeacherList();
        // A new adapter and listener replace whatever a recycled row carried, so the grid always
        // shows this row's teachers.
        viewHolder.gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return teacherList.size();
            }

            @Override
            public Object getItem(int position) {
                return teacherList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            // Inside the grid, position is the teacher index, shadowing the outer row position.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GransonViewHolder gransonViewHolder;
                if (convertView == null) {
                    gransonViewHolder = new GransonViewHolder();
                    convertView = View.inflate(mContext, R.layout.media_home_elv_grandson_item, null);
                    gransonViewHolder.imageView = (ImageView) convertView.findViewById(R.id.teacher_pic);
                    gransonViewHolder.name = (TextView) convertView.findViewById(R.id.teacher_name);
                    gransonViewHolder.days = (TextView) convertView.findViewById(R.id.teacher_days);
                    convertView.setTag(gransonViewHolder);
                } else {
                    gransonViewHolder = (GransonViewHolder) convertView.getTag();
                }
                GlideUtils.imageLoader(mContext, teacherList.get(position).getShowImage(), gransonViewHolder.imageView);
                gransonViewHolder.name.setText(StringEmptyUtils.isEmptyResuleString(teacherList.get(position).getTeacherName()));
                // Builds the uploaded/total line, e.g. uploadDays 5 and days 30 give 5天/共30天.
                gransonViewHolder.days.setText(teacherList.get(position).getUploadDays() + "天/共" + teacherList.get(position).getDays() + "天");

                return convertView;
            }
        });
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // from tags the source screen for the opened page; the day counts are turned into
                // strings by concatenation with an empty string.
                bundle.putString("from", "home_objective");
                bundle.putString("uploadDays", teacherList.get(position).getUploadDays() + "");
                bundle.putString("days", teacherList.get(position).getDays() + "");
                bundle.putString("classId", teacherList.get(position).getId());
                bundle.putString("lawName",  lawName);
                bundle.putString("phaseName", phaseName);
                bundle.putString("year", year);
                bundle.putString("teacherName", teacherList.get(position).getTeacherName());
                // Opened by route through UIRouter rather than an explicit Intent, with the bundle
                // passed as its arguments.
                UIRouter.getInstance().openUri(mContext, "DDComp://media/MediaObjectivesNew", bundle);
            }
        });
        return convertView;
    }

    /**
     * Caches a grid cell's image and two text views, stored as the cell's tag.
     */
    class GransonViewHolder {
        ImageView imageView;
        TextView name;
        TextView days;
    }

    /**
     * Caches a law row's name view and teacher grid, stored as the row's tag.
     */
    class ViewHolder {
        TextView textView;
        GridView gridView;
    }
}
