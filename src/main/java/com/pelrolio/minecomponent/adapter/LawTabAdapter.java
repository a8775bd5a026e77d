/*
 * Shows a row of law tabs with one marked selected. convert writes each tab's name into both a
 * checked view and an unchecked view, and the entity's selected flag picks which one shows.
 * setSelected rewrites those flags across the whole list.
 */
package com.pelrolio.minecomponent.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.ReportLawEntity;

import java.util.List;

public class LawTabAdapter extends BaseQuickAdapter<ReportLawEntity.LawTabEntity, BaseViewHolder> {

    public LawTabAdapter(@Nullable List<ReportLawEntity.LawTabEntity> data) {
        super(R.layout.mine_activity_learn_report_self_tab_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ReportLawEntity.LawTabEntity lawTabBean) {
        baseViewHolder.setText(R.id.tv_name_check, lawTabBean.getName());
        baseViewHolder.setText(R.id.tv_name_uncheck, lawTabBean.getName());

        // The two calls pass opposite flags, so each tab shows exactly one of its checked
        // container and its unchecked label.
        baseViewHolder.setGone(R.id.ll_check, lawTabBean.isSelected());
        baseViewHolder.setGone(R.id.tv_name_uncheck, !lawTabBean.isSelected());
    }

    public void setSelected(int position) {
        List<ReportLawEntity.LawTabEntity> tabEntityList = getData();
        // Selection goes by id, not index: every entry whose id equals the id at this position is
        // selected and the rest are cleared. A position outside the list throws. Every row is then
        // rebound, because the previously selected tab must redraw too.
        String lawId = tabEntityList.get(position).getId();

        for (ReportLawEntity.LawTabEntity lawTabEntity: tabEntityList) {
            lawTabEntity.setSelected(lawId.equals(lawTabEntity.getId()));
        }
        notifyDataSetChanged();
    }
}
