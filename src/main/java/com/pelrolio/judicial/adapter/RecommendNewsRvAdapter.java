/*
 * Shows recommended news items in rows of the item_news layout, each with a rounded picture, a
 * title and a date copied straight from the item. The Context arrives through the constructor, so
 * it is already set before any row binds.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RecommendEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;

import java.util.List;

public class RecommendNewsRvAdapter extends BaseRecycleViewAdapter<RecommendEntity.NewsEntity> {
    private Context context;

    public RecommendNewsRvAdapter(List<RecommendEntity.NewsEntity> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public void convert(BaseRVViewHolder holder, RecommendEntity.NewsEntity twoMenuListBean, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_date = holder.getView(R.id.tv_date);

        // The radius 8 is passed exactly as given, with no dp-to-pixel conversion.
        GlideUtils.loadCornerImage(context, twoMenuListBean.getPic(), iv_img, 8);
        tv_name.setText(twoMenuListBean.getTitle());
        tv_date.setText(twoMenuListBean.getDate());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_news;
    }
}
