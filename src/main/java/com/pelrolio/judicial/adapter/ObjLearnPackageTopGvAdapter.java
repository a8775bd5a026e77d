/*
 * Feeds a grid with package products, each shown with its name, price and image. The products are
 * held in an internal list that setData replaces. getView inflates item_obj_learn_package_top_gv
 * only when no recycled view is offered. It keeps the found views in a ViewHolder stored as the
 * view's tag, so reused views skip the lookups.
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

public class ObjLearnPackageTopGvAdapter extends BaseAdapter {

    private Context mContext;
    private List<ObjLearnPackageEntity.ProductListDTO> mList;

    public ObjLearnPackageTopGvAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list; a
     * null or empty argument leaves the grid empty, and notifyDataSetChanged then redraws it.
     */
    public void setData(List<ObjLearnPackageEntity.ProductListDTO> data) {
        mList.clear();
        if (!CollectionUtils.isEmpty(data)) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so edits through it change what getCount and getView read.
     */
    public List<ObjLearnPackageEntity.ProductListDTO> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a product, and can point
        // elsewhere after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_obj_learn_package_top_gv, null);
            mViewHolder.tvTitle = (FontTextView) convertView.findViewById(R.id.tv_title);
            mViewHolder.tvPrice = (FontTextView) convertView.findViewById(R.id.tv_price);
            mViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Names and prices go through StrUtil.isEmptyResultString before display, so null or empty
        // values are handled by that helper.
        mViewHolder.tvTitle.setText(StrUtil.isEmptyResultString(mList.get(position).getProdName()));
        mViewHolder.tvPrice.setText(StrUtil.isEmptyResultString(mList.get(position).getProdPrice()));
        GlideUtils.imageLoader(mContext, mList.get(position).getImage(), mViewHolder.imageView);
        return convertView;
    }

    class ViewHolder {
        FontTextView tvTitle;
        FontTextView tvPrice;
        ImageView imageView;
    }
}
