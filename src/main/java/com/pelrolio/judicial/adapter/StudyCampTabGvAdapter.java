package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.StudyCampDetailListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the study camp's stage tabs; the selected stage is drawn selected.
 */
public class StudyCampTabGvAdapter extends BaseAdapter {
    private Context mContext;
    private List<StudyCampDetailListEntity> mList;

    public StudyCampTabGvAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
    }

    /**
     * The stages are copied into this adapter's own list; a null or empty input clears the grid.
     */
    public void setData(List<StudyCampDetailListEntity> data) {
        mList.clear();
        if (!CollectionUtils.isEmpty(data)) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The live internal list; changes show after notifyDataSetChanged.
     */
    public List<StudyCampDetailListEntity> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_study_camp_tab_gv, null);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(mList.get(position).getName());
        tvName.setSelected(mList.get(position).isSelect());
        return convertView;
    }
}
