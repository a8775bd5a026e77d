/*
 * Binds LiveItemEntity items into live_item rows. The cover image is loaded with Glide, and the
 * title, creation date and teacher name are filled in. The Glide request uses the context field,
 * which only setContext assigns, so setContext has to be called before any row is bound.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.app.entity.live.LiveItemEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

public class LiveAdapter extends BaseRecycleViewAdapter<LiveItemEntity> {
    /**
     * Assigned only by setContext; the constructor does not take it.
     */
    private Context context;


    public void setContext(Context context) {
        this.context = context;
    }

    public LiveAdapter(List<LiveItemEntity> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.live_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, LiveItemEntity liveItemEntity, int position) {
        ImageView img = (ImageView) holder.getView(R.id.iv_icon);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView time = (TextView) holder.getView(R.id.tv_time);
        TextView name = (TextView) holder.getView(R.id.tv_name);

        // Glide loads the image from getShowImg asynchronously into img, using the context given
        // through setContext.
        Glide.with(context).load(liveItemEntity.getShowImg()).into(img);
        title.setText(liveItemEntity.getTitle());
        time.setText(liveItemEntity.getCreateDate());
        name.setText(liveItemEntity.getTeacherName());
    }
}
