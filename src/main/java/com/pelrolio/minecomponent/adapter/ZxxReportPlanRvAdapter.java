/*
 * Binds one question-type row of a report plan list: the type name, its count, and a coloured tag
 * chosen by a keyword in the name. Every position uses the same layout.
 */
package com.pelrolio.minecomponent.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.utils.ZxxReportUtil;

import java.util.List;

public class ZxxReportPlanRvAdapter extends BaseRecycleViewAdapter<ZxxReportUtil.ResultEntity.OughtEntity> {

    public ZxxReportPlanRvAdapter(List<ZxxReportUtil.ResultEntity.OughtEntity> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int pos) {
        return R.layout.mine_item_zxx_report_plan_rv;
    }

    @Override
    public void convert(BaseRVViewHolder h, ZxxReportUtil.ResultEntity.OughtEntity d, int position) {

        View iv_tag = h.getView(R.id.iv_tag);
        FontTextView tv_num = (FontTextView) h.getView(R.id.tv_num);
        TextView tv_name = (TextView) h.getView(R.id.tv_name);

        tv_name.setText(d.getQtypeName());
        // String.valueOf is needed because TextView.setText with a bare int treats the value as a
        // string resource id.
        tv_num.setText(String.valueOf(d.getCount()));

        // Keywords are checked in this order, so a name containing several of them takes the first
        // match. With no match, the tag background is cleared. A null name throws here.
        if (d.getQtypeName().contains("测试")) {
            iv_tag.setBackgroundResource(R.drawable.icon_report_oval_ff9733);
        } else if (d.getQtypeName().contains("真")) {
            iv_tag.setBackgroundResource(R.drawable.icon_report_oval_f36969);
        } else if (d.getQtypeName().contains("模拟")) {
            iv_tag.setBackgroundResource(R.drawable.icon_report_oval_7bd68c);
        } else {
            iv_tag.setBackgroundResource(0);
        }
    }
}
