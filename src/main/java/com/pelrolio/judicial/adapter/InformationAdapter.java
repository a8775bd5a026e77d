/*
 * Binds ActionInfoEntity items into experience_item rows. The BaseRecycleViewAdapter base takes
 * the layout from getLayoutId and calls convert for each row. Each row shows the title, the
 * creation date and the praise count. An unread marker dot is visible only for entries that are
 * not yet browsed.
 */
package com.pelrolio.judicial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

public class InformationAdapter extends BaseRecycleViewAdapter<ActionInfoEntity> {
    public InformationAdapter(List<ActionInfoEntity> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.experience_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, ActionInfoEntity informationEntity, int position) {
        TextView content = (TextView) holder.getView(R.id.tv_contnet);
        ImageView point = (ImageView) holder.getView(R.id.iv_point);
        ImageView view = (ImageView) holder.getView(R.id.iv_prise);
        TextView time = (TextView) holder.getView(R.id.tv_time);
        TextView priseNum = (TextView) holder.getView(R.id.tv_prise_num);
        content.setText(informationEntity.getTitle());
        time.setText(informationEntity.getCreateDate());
        // The praise count is an int, so it goes through String.valueOf; an int passed straight to
        // setText is read as a string resource id.
        priseNum.setText(String.valueOf(informationEntity.getPraiseNum()));
        // Both branches set visibility explicitly because holders are reused; setting only one
        // case would carry the dot state over from a previous row.
        if(informationEntity.isBrowse()) {
            point.setVisibility(View.GONE);
        } else {
            point.setVisibility(View.VISIBLE);
        }
    }
}
