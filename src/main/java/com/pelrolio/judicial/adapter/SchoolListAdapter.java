/*
 * Shows a list of schools in school_list_item rows. Each row has an image loaded by GlideUtils,
 * the name, an ename line, a property label and a self-score label. The adapter owns its list:
 * addDataClear replaces the contents, addData appends, and clean empties it, each followed by
 * notifyDataSetChanged. getList hands back that same list. Property codes map to fixed label
 * texts, and selfScore chooses between two labels.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.SchoolListEntity;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StringEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolListAdapter extends BaseAdapter {

    List<SchoolListEntity.InfoListBean> list;
    Context context;

    public SchoolListAdapter(Context context) {
        this.list = new ArrayList<SchoolListEntity.InfoListBean>();
        this.context = context;
    }

    /**
     * Null input is ignored and the current rows stay; otherwise the list is replaced and the view
     * refreshed.
     */
    public void addDataClear(List<SchoolListEntity.InfoListBean> mList) {
        if (mList != null) {
            list.clear();
            list.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows, so 20 rows plus a batch of 20 gives 40; null input is
     * ignored.
     */
    public void addData(List<SchoolListEntity.InfoListBean> mList) {
        if (mList != null) {
            list.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes only when something was actually removed, so cleaning an already empty list
     * triggers no redraw.
     */
    public void clean() {
        if (list != null && list.size() > 0) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<SchoolListEntity.InfoListBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.school_list_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.school_list_name);
            viewHolder.ename = (TextView) convertView.findViewById(R.id.school_list_ename);
            viewHolder.property = (TextView) convertView.findViewById(R.id.school_list_property);
            viewHolder.selfscore = (TextView) convertView.findViewById(R.id.school_list_selfscore);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.school_list_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field goes through StringEmptyUtils first, so the comparisons below test its
        // result rather than the raw entity values.
        GlideUtils.imageLoader(context, StringEmptyUtils.isEmptyResuleString(list.get(position).getImage()), viewHolder.imageView);
        viewHolder.name.setText(StringEmptyUtils.isEmptyResuleString(list.get(position).getName()));
        viewHolder.ename.setText(StringEmptyUtils.isEmptyResuleString(list.get(position).getEName()));
        String property = StringEmptyUtils.isEmptyResuleString(list.get(position).getProperty());
        // "1" shows "985" and "2" shows "211"; "3" and any other value show "其他".
        if (TextUtils.equals("1", property)) {
            viewHolder.property.setText("985");
        } else if (TextUtils.equals("2", property)) {
            viewHolder.property.setText("211");
        } else if (TextUtils.equals("3", property)) {
            viewHolder.property.setText("其他");
        } else {
            viewHolder.property.setText("其他");
        }

        String selfScore = StringEmptyUtils.isEmptyResuleString(list.get(position).getSelfScore());
        // Only "1" gives "自主划线"; any other value gives "非自主划线".
        if (TextUtils.equals("1", selfScore)) {
            viewHolder.selfscore.setText("自主划线");
        } else {
            viewHolder.selfscore.setText("非自主划线");
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView name;
        TextView ename;
        TextView property;
        TextView selfscore;
    }
}
