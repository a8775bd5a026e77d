/*
 * Binds one row per question type in a report. The row shows the type's percentage as a circular
 * progress bar and a label, and the share of people beaten as text. The level name chooses the
 * level icon and the win-rate text's background and colour. Every branch sets all three of those,
 * so a recycled row never keeps another row's look.
 */
package com.pelrolio.minecomponent.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.widgets.CircleProgressBar;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.utils.ZxxReportUtil;

import java.util.List;

public class ZxxReportRvAdapter extends BaseRecycleViewAdapter<ZxxReportUtil.ResultEntity.WinEntity> {

    public ZxxReportRvAdapter(List<ZxxReportUtil.ResultEntity.WinEntity> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.mine_item_zxx_report_rv;
    }

    @Override
    public void convert(BaseRVViewHolder h, ZxxReportUtil.ResultEntity.WinEntity d, int position) {

        CircleProgressBar pb_rate = (CircleProgressBar) h.getView(R.id.pb_rate);
        FontTextView tv_rate = (FontTextView) h.getView(R.id.tv_rate);
        TextView tv_name = (TextView) h.getView(R.id.tv_name);
        ImageView iv_level = (ImageView) h.getView(R.id.iv_level);
        TextView tv_win_rate = (TextView) h.getView(R.id.tv_win_rate);

        // The same percent drives both the bar and the label; for example, 72 sets progress 72 and
        // shows 72%.
        pb_rate.setProgress(d.getPercent());
        tv_rate.setText(d.getPercent() + "%");
        tv_name.setText(d.getQtypeName());

        // For example, a defeat value of 60 reads 你已战胜60%的人.
        tv_win_rate.setText("你已战胜" + d.getQuestionDefeat() + "%的人");
        // TextUtils.equals accepts null, so a null level name falls through to the last branch, as
        // does any name other than the three matched.
        if (TextUtils.equals(d.getLevelName(), "优")) {
            iv_level.setImageResource(R.mipmap.icon_report_you);
            tv_win_rate.setBackgroundResource(R.drawable.bg_report_win_rate_you);
            tv_win_rate.setTextColor(Color.parseColor("#7BD68C"));
        } else if (TextUtils.equals(d.getLevelName(), "良")) {
            iv_level.setImageResource(R.mipmap.icon_report_liang);
            tv_win_rate.setBackgroundResource(R.drawable.bg_report_win_rate_liang);
            tv_win_rate.setTextColor(Color.parseColor("#FF9733"));
        } else if (TextUtils.equals(d.getLevelName(), "中")) {
            iv_level.setImageResource(R.mipmap.icon_report_zhong);
            tv_win_rate.setBackgroundResource(R.drawable.bg_report_win_rate_zhong);
            tv_win_rate.setTextColor(Color.parseColor("#4D99F5"));
        } else {
            iv_level.setImageResource(R.mipmap.icon_report_cha);
            tv_win_rate.setBackgroundResource(R.drawable.bg_report_win_rate_cha);
            tv_win_rate.setTextColor(Color.parseColor("#F36969"));
        }
    }
}
