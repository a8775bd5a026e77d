/*
 * Binds PreparationsEntity items into preparation_item rows. Each row shows title, content and
 * info text, plus two images taken from the entity through getIcon and getImg. The base adapter
 * takes the layout from getLayoutId and calls convert for each row.
 */
package com.pelrolio.judicial.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.PreparationsEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

public class PreparationsAdapter extends BaseRecycleViewAdapter<PreparationsEntity> {
    public PreparationsAdapter( List<PreparationsEntity> dataList) {
        super( dataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.preparation_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, PreparationsEntity preparationsEntity, int position) {
        ImageView icon = (ImageView) holder.getView(R.id.iv_icon);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView content = (TextView) holder.getView(R.id.tv_contnet);
        TextView info = (TextView) holder.getView(R.id.tv_info);
        ImageView img = (ImageView) holder.getView(R.id.img);

        // setImageResource takes a resource id, so getIcon and getImg supply drawable ids rather
        // than image URLs.
        icon.setImageResource(preparationsEntity.getIcon());
        title.setText(preparationsEntity.getTitle());
        content.setText(preparationsEntity.getContent());
        info.setText(preparationsEntity.getInfo());
        img.setImageResource(preparationsEntity.getImg());
    }
}
