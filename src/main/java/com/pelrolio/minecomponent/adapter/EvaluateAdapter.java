/*
 * Binds each self-evaluation chart entry of a report: its count, its rate as a percentage, and a
 * mastery grade with a matching colour.
 */
package com.pelrolio.minecomponent.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.ReportListEntity;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

/**
 * 描述：学测报告 - 答题情况 - 自评
 */
public class EvaluateAdapter extends BaseQuickAdapter<ReportListEntity.ReportChartEntity, BaseViewHolder> {
    public EvaluateAdapter(@Nullable List<ReportListEntity.ReportChartEntity> data) {
        super(R.layout.mine_fragment_learn_report_self_top_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportListEntity.ReportChartEntity item) {
        helper.setText(R.id.tv_num, "" + item.getNum());
        helper.setText(R.id.tv_percent, item.getRate() + "%");

        // Entries named 未学 show 未学 as the label and make the grade text invisible while keeping
        // its space; all others are labelled 掌握度, with the name as the grade.
        if ("未学".equals(item.getName())) {
            helper.setText(R.id.tv_rate_name, "未学");
            helper.setText(R.id.tv_rate, "未学");
            helper.setVisible(R.id.tv_rate, false);
        } else {
            helper.setText(R.id.tv_rate_name, "掌握度");
            helper.setText(R.id.tv_rate, item.getName());
            helper.setVisible(R.id.tv_rate, true);
        }

        DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(DensityUtils.dip2px(mContext, 3.5f));
        // 优, 良 and 差 map to green, orange and red for both the grade text and the 3.5dp-rounded
        // flag; anything else, 未学 included, is light grey.
        if ("优".equals(item.getName())) {
            helper.setTextColor(R.id.tv_rate, Color.parseColor("#7BD68C"));
            builder.setSolidColor(Color.parseColor("#7BD68C"));
        } else if ("良".equals(item.getName())) {
            helper.setTextColor(R.id.tv_rate, Color.parseColor("#FF9733"));
            builder.setSolidColor(Color.parseColor("#FF9733"));
        } else if ("差".equals(item.getName())) {
            helper.setTextColor(R.id.tv_rate, Color.parseColor("#F36969"));
            builder.setSolidColor(Color.parseColor("#F36969"));
        } else {
            helper.setTextColor(R.id.tv_rate, Color.parseColor("#E8EBEC"));
            builder.setSolidColor(Color.parseColor("#E8EBEC"));
        }
        helper.getView(R.id.flag).setBackground(builder.build());
    }
}
