/*
 * Binds each ExperienceEntity to a row: its title, an unread dot, its creation date and its praise
 * count.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.entity.experiences.ExperienceEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

public class ExperienceAdapter extends BaseRecycleViewAdapter<ExperienceEntity> {

    private Context context;

    public ExperienceAdapter(List<ExperienceEntity> dataList) {
        super(dataList);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.experience_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, ExperienceEntity experienceEntity, int position) {
        TextView tvcontent = (TextView) holder.getView(R.id.tv_contnet);
        ImageView ivPoint = (ImageView) holder.getView(R.id.iv_point);
        ImageView ivPrise = (ImageView) holder.getView(R.id.iv_prise);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvPriseNum = (TextView) holder.getView(R.id.tv_prise_num);

        tvcontent.setText(experienceEntity.getTitle());
        // The dot is shown only for entries not yet viewed. INVISIBLE keeps the dot's space, so
        // the row layout does not shift between the two states.
        if (!experienceEntity.isBrowse()) {
            //是否查看过
            ivPoint.setVisibility(View.VISIBLE);
        } else {
            ivPoint.setVisibility(View.INVISIBLE);
        }
        tvTime.setText(experienceEntity.getCreateDate());
        // String.valueOf makes the count display as text; an int passed to setText would be taken
        // as a string resource id.
        tvPriseNum.setText(String.valueOf(experienceEntity.getPraiseNum()));

    }
}
