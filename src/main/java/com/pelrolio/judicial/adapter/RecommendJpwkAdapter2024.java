/*
 * Feeds a grid from a final list: addData swaps the entries in, getView fills a cell through a
 * ViewHolder kept in the view's tag, and each cell's click hands its entry to whichever OnWsClick
 * is set at tap time. setContext must run before the grid draws, since inflating and image loading
 * both use mContext.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RecommendBannerEntity;
import com.pelrolio.library.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the recommend page's course sections: each cell shows an entry's picture and
 * name, and a tap hands the entry to the OnWsClick listener.
 */
public class RecommendJpwkAdapter2024 extends BaseAdapter {

    /**
     * Null until setContext runs; no constructor takes a context.
     */
    private Context mContext;
    private final List<RecommendBannerEntity> mList = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private OnWsClick onWsClick;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setOnWsClick(OnWsClick onWsClick) {
        this.onWsClick = onWsClick;
    }

    /**
     * Hands over a load's entries: they replace the shown ones (each load of the page calls this
     * again), and a null list empties the grid.
     */
    public void addData(List<RecommendBannerEntity> data) {
        mList.clear();
        if (!CollectionUtils.isEmpty(data)) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_recommend_course, null);
            holder.imageView = convertView.findViewById(R.id.iv_img);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            // The holder rides on the view's tag so a reused cell skips the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured by the listener set below; each bind attaches a new listener holding this
        // entry, so a reused cell reports the entry it shows now, not the one it first showed.
        final RecommendBannerEntity entity = mList.get(position);
        holder.tvName.setText(entity.getName());
        GlideUtils.imageLoader(mContext, entity.getImgUrl(), holder.imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, not at bind time, so a listener set after the grid draws still
                // gets taps.
                if (onWsClick != null) {
                    onWsClick.OnCommodityClick(entity);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView tvName;
    }

    public interface OnWsClick {
        void OnCommodityClick(RecommendBannerEntity entity);
    }
}
