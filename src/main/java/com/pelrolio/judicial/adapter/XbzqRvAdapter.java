/*
 * Lists items by name in rows of item_xbzq, each with a completion label derived from its status;
 * no Context or image loading is needed.
 */
package com.pelrolio.judicial.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.XbzqEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

public class XbzqRvAdapter extends BaseRecycleViewAdapter<XbzqEntity> {
    public XbzqRvAdapter(List<XbzqEntity> data) {
        super(data);
    }

    @Override
    public void convert(BaseRVViewHolder holder, XbzqEntity twoMenuListBean, int position) {
        FontTextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_status = holder.getView(R.id.tv_status);
        FontTextView tv_start = holder.getView(R.id.tv_start);

        tv_title.setText(twoMenuListBean.getName());
        // Only status "1" reads "已完成" (completed); any other value, null or empty included, reads
        // "未完成" (not completed).
        tv_status.setText(TextUtils.equals(twoMenuListBean.getStatus(), "1") ? "已完成" : "未完成");

    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xbzq;
    }
}
