/*
 * Binds the course entries of a learning tab into rows of item_learn_course_list. The base
 * recycler adapter supplies the holder and calls convert for each position. Each row shows the
 * name and an end date, and only the first position gets the top tag. A learned-percentage remark
 * appears only for two jump types.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnHomeEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.StrUtil;

import java.util.List;

public class LearnChildCourseListAdapter extends BaseRecycleViewAdapter<LearnHomeEntity.TabListBean.DataListBean> {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public LearnChildCourseListAdapter(List<LearnHomeEntity.TabListBean.DataListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void convert(BaseRVViewHolder holder, final LearnHomeEntity.TabListBean.DataListBean o, final int position) {
        View topTagView = holder.getView(R.id.item_top_tag);
        TextView name = (FontTextView) holder.getView(R.id.learn_item_title);
        TextView date = (TextView) holder.getView(R.id.learn_item_date);
        TextView remark = (TextView) holder.getView(R.id.learn_item_remark);
        // Both branches set visibility because holders are recycled; a holder reused away from
        // position 0 would otherwise keep its tag.
        if (position == 0) {
            topTagView.setVisibility(View.VISIBLE);
        } else {
            topTagView.setVisibility(View.GONE);
        }
        name.setText(o.getName());
        date.setText("有效期至：" + StrUtil.isEmptyResultString(o.getEndDate()));
        // Only jump types "ZB" and "SPT" show progress, e.g. learnedPer 40 becomes 已学习40%. Any
        // other type, null included, hides the remark.
        if (TextUtils.equals(o.getJumpType(), "ZB") || TextUtils.equals(o.getJumpType(), "SPT")) {
            remark.setVisibility(View.VISIBLE);
            remark.setText("已学习" + o.getLearnedPer() + "%");
        } else {
            remark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_learn_course_list;
    }

}
