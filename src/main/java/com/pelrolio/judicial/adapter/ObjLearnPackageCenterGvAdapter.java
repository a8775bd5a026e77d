/*
 * Drives a grid from a list the adapter owns: setData copies the icons in and redraws, getView
 * turns a cell position into its icon's name and picture, and getData hands out that same list.
 * Cells are reused when the grid passes one back, but their inner views are looked up again on
 * each call.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.ObjLearnPackageEntity;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the package icons: an image with its name under it.
 */
public class ObjLearnPackageCenterGvAdapter extends BaseAdapter {

    /**
     * Used both to inflate cells and to load images.
     */
    private Context mContext;
    private List<ObjLearnPackageEntity.IconListDTO> mList;

    public ObjLearnPackageCenterGvAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Copies the items into this adapter's own list; null or empty clears the grid.
     */
    public void setData(List<ObjLearnPackageEntity.IconListDTO> data) {
        mList.clear();
        if (!CollectionUtils.isEmpty(data)) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<ObjLearnPackageEntity.IconListDTO> getData() {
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
            // Inflated with no parent, so the layout params of the item layout's root are dropped.
            convertView = View.inflate(mContext, R.layout.item_obj_learn_package_center_gv, null);
        }
        FontTextView tvTitle = (FontTextView) convertView.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_img);
        tvTitle.setText(StrUtil.isEmptyResultString(mList.get(position).getName()));
        GlideUtils.imageLoader(mContext, mList.get(position).getImage(), imageView);
        return convertView;
    }
}
