/*
 * Feeds a RecyclerView from a private copy of products: setData replaces that copy and redraws,
 * onCreateViewHolder inflates a row whose views the ViewHolder finds once, and onBindViewHolder
 * writes the name and starts the picture load for the product at that position.
 */
package com.pelrolio.judicial.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.library.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommend page's free courses: each row shows a product's picture and name.
 */
public class Home360Adapter extends RecyclerView.Adapter<Home360Adapter.ViewHolder> {

    /**
     * Owned by the adapter; the caller's list is copied in, so later changes to it do not reach
     * the rows.
     */
    private final List<StoreCommodityEntity> mData = new ArrayList<>();

    /** The rows become the given products; null empties the list. */
    public void setData(List<StoreCommodityEntity> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Redraws every row, since old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreCommodityEntity entity = mData.get(position);
        holder.tvName.setText(entity.getName());
        // Takes the context from the item view, so the adapter needs no context of its own.
        GlideUtils.imageLoader(holder.itemView.getContext(), entity.getSmPic(), holder.ivImg);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Found once per holder, not on each bind.
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
