/*
 * Lists past study-camp classes in rows of item_study_camp_his_class_rv, showing stage, class
 * name, study period, days studied and a percentage. It loads no images and so needs no Context.
 */
package com.pelrolio.judicial.adapter;

import android.widget.TextView;

import com.pelrolio.app.widgets.CircleProgressBar;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.StudyCampHistoryEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

public class StudyCampHisClassAdapter extends BaseRecycleViewAdapter<StudyCampHistoryEntity> {

    public StudyCampHisClassAdapter(List<StudyCampHistoryEntity> data) {
        super(data);
    }

    @Override
    public void convert(BaseRVViewHolder holder, StudyCampHistoryEntity twoMenuListBean, int position) {
        FontTextView tv_stage = holder.getView(R.id.tv_stage);
        FontTextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_date = holder.getView(R.id.tv_date);
        FontTextView tv_day = holder.getView(R.id.tv_day);
        FontTextView tv_rank = holder.getView(R.id.tv_rank);
        CircleProgressBar pb_rate = holder.getView(R.id.pb_rate);
        FontTextView tv_report = holder.getView(R.id.tv_report);

        // "阶段" (stage) is appended to the stage name, and the period line joins start and end
        // dates with a hyphen after the "学习周期" label.
        tv_stage.setText(twoMenuListBean.getStageName() + "阶段");
        tv_title.setText(twoMenuListBean.getName());
        tv_date.setText("学习周期 " + twoMenuListBean.getStartDate() + "-" + twoMenuListBean.getEndDate());
        // Appending an empty string turns the count into text, so a numeric count goes through
        // setText's CharSequence overload instead of being read as a string resource id.
        tv_day.setText(twoMenuListBean.getStudyDays() + "");
        // One getPer value drives both the label and the ring, so 75 shows "75%" and sets progress
        // to 75.
        tv_rank.setText(twoMenuListBean.getPer()+"%");
        pb_rate.setProgress(twoMenuListBean.getPer());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_study_camp_his_class_rv;
    }
}
